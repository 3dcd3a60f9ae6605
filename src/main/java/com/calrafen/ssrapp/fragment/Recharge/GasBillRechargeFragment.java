/*
 * Shows a gas bill payment form that takes a service number, name, mobile number, email, amount
 * and a gas company, and sends them to the recharge API. The company list comes in through the
 * fragment arguments and gets a placeholder at its head in onCreate. That list feeds the spinner
 * in onCreateView, and the chosen spinner position indexes the same list when the request is
 * built. A tap on recharge runs isValid, then a confirmation dialog, then getGasBillRecharge,
 * whose callbacks report the outcome and clear the form. A tap on the mobile field's right icon
 * fills the number from a picked contact, asking for contacts permission first when it is not yet
 * granted.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.activity.MainActivity;
import com.calrafen.ssrapp.adapter.OperatorAdapter;
import com.calrafen.ssrapp.model.RechargeModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.SubServiceModel;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GasBillRechargeFragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which stores the list, and onCreate, which reads it back.
     */
    private static final String ARGS_OPERATOR = "args_operator";
    /**
     * Request code for the contacts permission; onRequestPermissionsResult matches on it, and it
     * differs from the code 1 used for the contact picker.
     */
    public static final int REQUEST_READ_CONTACTS = 79;
    /**
     * Position i in the spinner is element i here, so index 0 is the placeholder added in onCreate
     * and the rest are real companies.
     */
    ArrayList<SubServiceModel> operators_list;
    @Bind(R.id.spinner_select_operator)
    public Spinner spinner_select_operator;
    @Bind(R.id.edittext_mobile_number)
    EditText edittext_mobile_number;
    @Bind(R.id.edittext_service_number)
    EditText edittext_service_number;
    @Bind(R.id.edittext_amount)
    EditText edittext_amount;
    @Bind(R.id.edittext_name)
    EditText edittext_name;
    @Bind(R.id.edittext_email)
    EditText edittext_email;
    @Bind(R.id.button_recharge)
    Button button_recharge;
    /**
     * Static, so every instance of this fragment shares the one created by the latest onCreate.
     */
    static SellRtPref pref;
    /**
     * Kept in a field so the network callbacks can dismiss it.
     */
    SweetAlertDialog pDialog;

    public GasBillRechargeFragment() {
        // Required empty public constructor
    }

    /**
     * The list travels in the arguments bundle rather than a constructor, so the system can
     * rebuild the fragment with the empty constructor and still find it.
     */
    public static GasBillRechargeFragment newInstance(ArrayList<SubServiceModel> operators_list) {
        GasBillRechargeFragment fragment = new GasBillRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_OPERATOR, operators_list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        operators_list = new ArrayList<>();
        if (getArguments() != null) {
            // The list is copied before the placeholder is inserted, so the list kept in the
            // arguments is not changed. For example, companies [A, B] become [Select Company, A,
            // B].
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Company");
            operators_list.add(0, mobileOperatorModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gasbill_recharge, container, false);
        // Must run before setFontstyle and the listener setup, since those read the fields this
        // call fills.
        ButterKnife.bind(this, view);
        setFontstyle();
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
        edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index of the right drawable in getCompoundDrawables, which returns them in the
                // order left, top, right, bottom.
                final int DRAWABLE_RIGHT = 2;
                // Only a press on the icon starts the picker; returning true consumes it so the
                // field does not react, while other touches return false and edit normally. With a
                // 600 px wide field and a 48 px icon, a press at x 552 or more counts.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touch on the right-hand drawable opens the contact picker
                    if(event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                                == PackageManager.PERMISSION_GRANTED) {
                            readContact();
                        } else {
                            requestContactPermission();
                        }

                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    private void setFontstyle() {
        // One typeface is applied to every text widget of the form except the spinner.
        Typeface open_sans = AndroidUtils.getFontstyle(getActivity());
        edittext_mobile_number.setTypeface(open_sans);
        edittext_amount.setTypeface(open_sans);
        edittext_name.setTypeface(open_sans);
        edittext_service_number.setTypeface(open_sans);
        edittext_email.setTypeface(open_sans);
        button_recharge.setTypeface(open_sans);
    }


    @OnClick(R.id.button_recharge)
    public void gasBillRecharge() {
        // Nothing is sent here; the request only goes out when the user confirms in the dialog,
        // which shows the number, amount and selected company.
        if (isValid()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is \u20b9" + edittext_amount.getText().toString() + " For " + spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            getGasBillRecharge();
                        }
                    })
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.cancel();
                        }
                    })
                    .showCancelButton(true)
                    .show();
        }
    }

    private void getGasBillRecharge() {
        // isValid has already rejected position 0, so this reads a real company's sub service id.
        long subserviceid = operators_list.get(spinner_select_operator.getSelectedItemPosition()).getSubServiceID();
        User user = pref.user();
        RestClient restClient = new RestClient();
        // The dialog cannot be cancelled, so the form stays blocked until a callback dismisses it.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.gasbillpayment), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        pDialog.setCancelable(false);
        // Arguments go by position, so their order must match the InsertGasBill declaration; the
        // service number comes before the mobile number, and the amount is sent as text.
        restClient.getApiService().InsertGasBill(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId()
                , pref.getPassword(), edittext_service_number.getText().toString(), edittext_mobile_number.getText().toString(),
                subserviceid, edittext_amount.getText().toString(), edittext_email.getText().toString(),
                edittext_name.getText().toString(), new Callback<RechargeModel>() {
                    @Override
                    public void success(RechargeModel rechargeModel, Response response) {
                        // The screen is gone (turned or left): its views are unbound.
                        if (getView() == null) {
                            return;
                        }
                        // Reached only while the view exists, so the bound fields that clear uses
                        // are not null.
                        pDialog.dismiss();
                        AndroidUtils.showDialog("Success", "Your Tr No is " + rechargeModel.getTrnNo(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                        // Passes the whole response to MainActivity through a static method, so no
                        // reference to the activity instance is needed here.
                        MainActivity.uppdateStatusBar(rechargeModel);
                        clear();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Same guard as in success: after onDestroyView the view is gone, so
                        // nothing is shown.
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismiss();
                        // The form keeps its input so the user can try again.
                        AndroidUtils.showErrorDialog(error, getActivity());
                    }
                });
    }

    private void clear() {
        // Each field is emptied and loses focus, so after a successful payment the form starts
        // blank.
        edittext_mobile_number.getText().clear();
        edittext_mobile_number.clearFocus();
        edittext_amount.getText().clear();
        edittext_amount.clearFocus();
        edittext_name.getText().clear();
        edittext_name.clearFocus();
        edittext_service_number.getText().clear();
        edittext_service_number.clearFocus();
        edittext_email.getText().clear();
        edittext_email.clearFocus();
        // A new adapter over the same list puts the spinner back on its first item, the
        // placeholder, so the next payment needs a fresh company choice.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
    }

    /**
     * Checks run in this order and stop at the first failure, so only one dialog shows per tap.
     * The mobile number needs at least 10 characters; the name must pass validateLetters; the
     * email must pass isValidEmail. The other fields only need to be non-empty, and an operator
     * other than the placeholder must be chosen.
     */
    private boolean isValid() {
        // Starts false so any failed branch returns false; only the final else sets true.
        boolean result = false;
        if (edittext_service_number.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_servicenumber), getActivity());
        } else if (edittext_name.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_name), getActivity());
        } else if (!AndroidUtils.validateLetters(edittext_name.getText().toString().trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_validname), getActivity());
        } else if (edittext_mobile_number.getText().toString().length() == 0
                || edittext_mobile_number.getText().toString().length() < 10) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber), getActivity());
        } else if (edittext_email.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_email), getActivity());
        } else if (!AndroidUtils.isValidEmail(edittext_email.getText().toString().trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_valid_email), getActivity());
        } else if (edittext_amount.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
        } else if (spinner_select_operator.getSelectedItemPosition() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_operator), getActivity());
        } else {
            result = true;
        }
        return result;
    }

    private void readContact() {
        // Request code 1 is matched in onActivityResult, where the picker returns the chosen
        // contact's URI.
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }

    protected void requestContactPermission() {
        // When the system would show a rationale, nothing is requested and the tap has no effect.
        // The request goes through the host activity, so this fragment's
        // onRequestPermissionsResult runs only when that activity passes the result on.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                // An empty result array means the request was interrupted; on a grant the picker
                // opens at once, so the user need not tap again.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readContact();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode) {
            case (1):
                // data is null when the picker returns nothing, as when the user backs out without
                // choosing.
                if (data != null) {
                    Uri contactData = data.getData();
                    // The query returns the picked contact's row, whose _ID and HAS_PHONE_NUMBER
                    // columns are read next.
                    Cursor c = getActivity().managedQuery(contactData, null, null,
                            null, null);
                    if (c.moveToFirst()) {
                        String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        // HAS_PHONE_NUMBER is "1" when the contact has at least one number;
                        // otherwise the field is left as it was.
                        if (hasPhone.equalsIgnoreCase("1")) {
                            Cursor phones = getActivity().getContentResolver().query(
                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                            // Only the first phone row is used when the contact has several
                            // numbers.
                            phones.moveToFirst();
                            String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            phones.close();
                            // Everything but digits is removed, such as spaces, '+' or '-'.
                            cNumber = cNumber.replaceAll("\\D", "");
                            Log.e("number", cNumber);
                            // Keep only the last 10 digits (drops country code prefixes)
                            if (cNumber.length() > 10) {
                                // For example, "919876543210" has 12 characters, so substring(2)
                                // gives "9876543210".
                                cNumber = cNumber.substring(cNumber.length() - 10);
                                Log.e("number", cNumber);
                            }
                            // The result is plain digits, at most 10, so it passes isValid's
                            // length test only when exactly 10 remain.
                            edittext_mobile_number.setText(cNumber);
                        }
                    }

                }
                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields, which is why the network callbacks check getView first.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
