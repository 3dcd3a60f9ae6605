/*
 * Collects and submits an electricity bill payment. onCreate copies the operator list from the
 * arguments and puts a "Select Company" placeholder at index 0. onCreateView binds the views,
 * fills the spinner from that list, and makes a tap on the mobile field's right-hand icon open a
 * contact picker. onActivityResult writes the picked contact's number into the mobile field. The
 * recharge button runs validation, then a confirmation dialog, then the network call, whose
 * callbacks show the outcome and clear the form. Views exist only between onCreateView and
 * onDestroyView, so the network callbacks check getView first.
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

public class ElectricityRechargeFragment extends Fragment {


    /**
     * Bundle key used by both newInstance and onCreate.
     */
    private static final String ARGS_OPERATOR = "args_operator";
    /**
     * Request code for the contacts permission, compared in onRequestPermissionsResult; the
     * contact picker itself uses request code 1.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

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

    @Bind(R.id.spinner_select_operator)
    public Spinner spinner_select_operator;

    /**
     * Because the adapter is built on this same list, spinner positions equal list indices, with
     * the placeholder at 0.
     */
    ArrayList<SubServiceModel> operators_list;

    /**
     * Held in a field so the network callbacks can dismiss the progress dialog that
     * getElectricityBillRecharge opened.
     */
    SweetAlertDialog pDialog;

    /**
     * Static, so every instance shares the one created by the latest onCreate.
     */
    static SellRtPref pref;

    /**
     * Passes the operators as fragment arguments, which are kept when the framework recreates the
     * fragment.
     */
    public static ElectricityRechargeFragment newInstance(ArrayList<SubServiceModel> operators) {
        ElectricityRechargeFragment fragment = new ElectricityRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_OPERATOR, operators);
        fragment.setArguments(args);
        return fragment;
    }

    public ElectricityRechargeFragment() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        operators_list = new ArrayList<>();
        // Without arguments the list stays empty and gets no placeholder.
        if (getArguments() != null) {
            // Copying means the placeholder goes into a fresh list each time onCreate runs, so the
            // list stored in the arguments never gains it.
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Company");
            operators_list.add(0, mobileOperatorModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_electricity_recharge, container, false);
        ButterKnife.bind(this, view);
        setFontstyle();
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
        edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand drawable.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A touch counts as on the icon when x falls within the last icon-width pixels
                    // of the field; for a field 600 wide with a 48-wide icon, that means x of 552
                    // or more.
                    if (event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            readContact();
                        } else {
                            requestContactPermission();
                        }
                        // Returning true consumes the touch so the EditText does not handle it;
                        // touches elsewhere return false and reach the field as usual.
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Gives the five text fields and the button one shared typeface; the spinner is left
     * unchanged.
     */
    private void setFontstyle() {
        Typeface typeface = AndroidUtils.getFontstyle(getActivity());
        edittext_mobile_number.setTypeface(typeface);
        edittext_amount.setTypeface(typeface);
        edittext_name.setTypeface(typeface);
        edittext_service_number.setTypeface(typeface);
        edittext_email.setTypeface(typeface);
        button_recharge.setTypeface(typeface);
    }

    @OnClick(R.id.button_recharge)
    public void electricityRecharge() {
        // isValid shows its own dialog when a check fails, so nothing else is needed on the false
        // branch.
        if (isValid()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is \u20B9" + edittext_amount.getText().toString() + " For " + spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The confirmation closes first, and the progress dialog opened by
                            // getElectricityBillRecharge takes its place.
                            sDialog.dismissWithAnimation();
                            getElectricityBillRecharge();
                        }
                    })
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {

                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                        }
                    })
                    .showCancelButton(true)
                    .show();
        }
    }

    private void getElectricityBillRecharge() {
        // This is a list index because the adapter uses the same list. Position 0, the
        // placeholder, has already been rejected by isValid.
        long position = operators_list.get(spinner_select_operator.getSelectedItemPosition()).getSubServiceID();
        User user = pref.user();
        RestClient restClient = new RestClient();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.electricitybillpayment), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        // Because the progress dialog cannot be cancelled, the user cannot start a second request
        // while this one is running.
        pDialog.setCancelable(false);
        // The form fields are sent as raw text, the amount included; the operator is sent as the
        // selected entry's sub-service id.
        restClient.getApiService().InsertElectricity(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), pref.getPassword(), edittext_service_number.getText().toString(), edittext_mobile_number.getText().toString(), position, edittext_amount.getText().toString(), edittext_email.getText().toString(), edittext_name.getText().toString(), new Callback<RechargeModel>() {
            @Override
            public void success(RechargeModel rechargeModel, Response response) {
                // The screen is gone (turned or left): its views are unbound.
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showDialog("Success", "Your Tr No is " + rechargeModel.getTrnNo(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                // Hands the result to MainActivity's static uppdateStatusBar.
                MainActivity.uppdateStatusBar(rechargeModel);
                // The form is cleared only on success, so after a failure the entries stay for a
                // retry.
                clear();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                // The progress dialog is closed before the error dialog opens, so the two never
                // stack.
                AndroidUtils.showErrorDialog(error, getActivity());
            }
        });
    }

    private void clear() {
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
        // Setting a new adapter moves the spinner back to position 0, the placeholder.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
    }

    /**
     * The checks run in a fixed order and stop at the first failure, so at most one dialog
     * appears. The order is service number, name present, name letters, mobile, email present,
     * email format, amount, and then operator.
     */
    private boolean isValid() {
        boolean ret = true;
        if (edittext_service_number.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_servicenumber), getActivity());
            ret = false;
        } else if (edittext_name.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_name), getActivity());
            ret = false;
        } else if (!AndroidUtils.validateLetters(edittext_name.getText().toString().trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_validname), getActivity());
            ret = false;
        } else if (edittext_mobile_number.getText().toString().length() == 0 || edittext_mobile_number.getText().toString().length() < 10) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber), getActivity());
            ret = false;
        } else if (edittext_email.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_email), getActivity());
            ret = false;
        } else if (!AndroidUtils.isValidEmail(edittext_email.getText().toString()
                .trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_valid_email), getActivity());
            ret = false;
        } else if (edittext_amount.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
            ret = false;
        } else if (spinner_select_operator.getSelectedItemPosition() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_operator), getActivity());
            ret = false;
        }
        return ret;
    }

    private void readContact() {
        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(i, 1);
    }

    protected void requestContactPermission() {

        // The permission is requested only when the system does not call for a rationale.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                // An empty result array means the request was interrupted; only a grant opens the
                // picker.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readContact();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A cancelled pick brings back no data and is skipped by this check.
        if (requestCode == 1 && data != null) {
            Uri result = data.getData();

            // get the contact id from the Uri
            Cursor c = getActivity().managedQuery(result, null, null, null, null);

            // moveToFirst returns false when the picked Uri matches no row, and nothing is filled
            // in.
            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                String hasNumberString = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                // HAS_PHONE_NUMBER is "1" when the contact has at least one number.
                if (hasNumberString.equalsIgnoreCase("1")) {

                    // Looks up the phone rows whose contact id matches the picked contact; only
                    // the first row's number is used.
                    Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    phones.moveToFirst();
                    String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.close();

                    // Strips every non-digit, including spaces, dashes and a leading plus.
                    cNumber = cNumber.replaceAll("\\D", "");
                    Log.e("number", cNumber);
                    // keep only the last 10 digits (drops country code prefixes)
                    if (cNumber.length() > 10) {
                        // Example: "+44 7700 900123" becomes "447700900123" (12 characters) after
                        // non-digit removal, then "7700900123".
                        cNumber = cNumber.substring(cNumber.length() - 10);
                        Log.e("number", cNumber);
                    }
                    // A number shorter than 10 digits is written as it is, and isValid rejects it
                    // later.
                    edittext_mobile_number.setText(cNumber);

                }
            }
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
        // Clears the bound view fields before the view goes away; a network callback that arrives
        // later sees getView return null and returns early.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
