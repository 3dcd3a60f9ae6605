/*
 * Landline bill payment screen. It takes an operator list through its arguments, shows it in a
 * spinner behind a placeholder entry, checks the form, asks for confirmation, then sends the
 * payment through the REST service and reports the outcome. Tapping the right-side icon of the
 * mobile field opens the contact picker, after the runtime contacts permission if needed, and
 * fills in that contact's number cut to 10 digits. The shared preference holder supplies the user
 * and password for the request. Views are bound in onCreateView and unbound in onDestroyView, so
 * the network callbacks first check that the view still exists.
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

public class LendLineRechargeFragment extends Fragment {


    /*STATIC FINAL*/
    private static final String ARGS_OPERATOR = "args_operator";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

    /*BIND VIEWS*/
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
     * Because it is static, all instances share it, and every onCreate replaces it with one built
     * on the current activity.
     */
    static SellRtPref pref;

    /**
     * Holds the placeholder at index 0 followed by the passed operators, so spinner positions map
     * straight to list indexes.
     */
    ArrayList<SubServiceModel> operators_list;
    SweetAlertDialog pDialog;

    /**
     * The list travels in the arguments Bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static LendLineRechargeFragment newInstance(ArrayList<SubServiceModel> operators_list) {
        LendLineRechargeFragment fragment = new LendLineRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_OPERATOR, operators_list);
        fragment.setArguments(args);
        return fragment;
    }

    public LendLineRechargeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        // The empty default makes sure the adapter in onCreateView always gets a list, even when
        // no arguments were set.
        operators_list = new ArrayList<>();
        if (getArguments() != null) {
            // Copying lets the placeholder be inserted without touching the Bundle's list.
            // Arguments must carry ARGS_OPERATOR, because a null list would make this constructor
            // throw. For example, 3 operators become 4 entries, with the placeholder at position
            // 0.
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            // isValid compares the spinner's selected text against this label to detect that no
            // operator was chosen.
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Company");
            operators_list.add(0, mobileOperatorModel);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lendline_recharge, container, false);
        // Binding must come first, because setFontstyle and the adapter setup below both use the
        // bound fields.
        ButterKnife.bind(this, view);
        setFontstyle();
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);

        edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // getCompoundDrawables returns left, top, right and bottom, so index 2 is the
                // right icon. The layout must give this field a right drawable, or getBounds below
                // hits a null entry.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A tap counts when its x lies within the icon's width of the right edge. For
                    // example, a 600 px field with a 48 px icon reacts to x of 552 or more;
                    // padding is not taken into account.
                    if (event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {

                        // Tap on the right drawable opens the contact picker
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            readContact();
                        } else {
                            requestContactPermission();
                        }
                        // Returning true consumes the touch, so the field does not also handle it.
                        // Touches anywhere else return false and behave normally.
                        return true;
                    }
                }
                return false;
            }
        });

        return view;
    }

    /**
     * The spinner is not restyled here because its cells come from OperatorAdapter.
     */
    private void setFontstyle() {
        Typeface open_sans = AndroidUtils.getFontstyle(getActivity());
        edittext_mobile_number.setTypeface(open_sans);
        edittext_amount.setTypeface(open_sans);
        edittext_name.setTypeface(open_sans);
        edittext_service_number.setTypeface(open_sans);
        edittext_email.setTypeface(open_sans);
        button_recharge.setTypeface(open_sans);
    }

    // button onclick event
    @OnClick(R.id.button_recharge)
    public void lendLineRecharge() {
        // The confirmation dialog appears only after every check passes. The rupee sign and the
        // selected spinner item's text make up its message.
        if (isValid()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is \u20B9" + edittext_amount.getText().toString() + " For " + spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The confirmation is dismissed before the request starts, so only the
                            // progress dialog stays on screen.
                            getLendlineRecharge();
                        }
                    })
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    }).showCancelButton(true)
                    .show();
        }
    }


    private void getLendlineRecharge() {
        // The position indexes operators_list directly, because the adapter was built from that
        // same list.
        int index = spinner_select_operator.getSelectedItemPosition();
        long subserviceid = operators_list.get(index).getSubServiceID();
        String pin = "YOUR_PIN";
        User user = pref.user();
        RestClient restClient = new RestClient();

         // Kept in a field so both callbacks can dismiss it. Making it non-cancelable keeps the
         // user from closing it while the request is pending.
         pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.lendlinerecharge), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        pDialog.setCancelable(false);
        // Arguments must follow the order of the service method's parameters. The amount and the
        // numbers are sent as the raw text of their fields.
        restClient.getApiService().InsertLandLineBill(pin, user.getMemberId(), user.getMemberTypeId(), pref.getPassword(),
                edittext_service_number.getText().toString(), edittext_mobile_number.getText().toString(), subserviceid, edittext_amount.getText().toString(),
                edittext_email.getText().toString(), edittext_name.getText().toString(), new Callback<RechargeModel>() {
                    @Override
                    public void success(RechargeModel rechargeModel, Response response) {
                        // The screen is gone (turned or left): its views are unbound.
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismiss();
                        AndroidUtils.showDialog("Success", "Your Tr No is " + rechargeModel.getTrnNo(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                        MainActivity.uppdateStatusBar(rechargeModel);
                        // Clearing runs only after a success, so the next payment starts from an
                        // empty form.
                        clear();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismiss();
                        // On failure the form is left filled in, so the user can try again.
                        AndroidUtils.showErrorDialog(error,getActivity());
                    }
                });
    }

    /**
     * Empties each field's text and drops its focus.
     */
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
        // A fresh adapter returns the spinner to position 0, the placeholder, so an operator must
        // be picked again.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
    }

    //Validation
    private boolean isValid() {
        // Checks run in a fixed order, and only the first one that fails shows a dialog. The
        // result becomes true only when none fail.
        boolean result = false;
        if (edittext_service_number.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_servicenumber), getActivity());
        } else if (spinner_select_operator.getSelectedItem().toString().trim().equalsIgnoreCase("Select Company")) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_operator), getActivity());
        } else if (edittext_name.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_name), getActivity());
        } else if (!AndroidUtils.validateLetters(edittext_name.getText().toString().trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_validname), getActivity());
        } else if (edittext_mobile_number.getText().toString().length() == 0 ||
                edittext_mobile_number.getText().toString().length() < 10) {

            // Reached when the mobile number has fewer than 10 characters, for example 9 digits.
            // There is no upper limit, so 12 characters pass.
            AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber), getActivity());
        } else if (edittext_email.getText().toString().length() == 0) {

            AndroidUtils.showValidationDialog(getString(R.string.text_error_email), getActivity());
        } else if (!AndroidUtils.isValidEmail(edittext_email.getText().toString().trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_valid_email), getActivity());
        } else if (edittext_amount.getText().toString().length() == 0) {
            // The amount only has to be non-empty here; no numeric or range check is made at this
            // point.
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
        } else {
            result = true;
        }

        return result;
    }

    private void readContact() {

        // ACTION_PICK on the contacts URI returns the chosen contact's URI in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 is the value onActivityResult tests for.
        startActivityForResult(intent, 1);
    }

    /*HANDLE RUNTIME PERMISSIONS*/
    protected void requestContactPermission() {
        // requestPermissions is called only when no rationale is due, which includes the first
        // time the permission is asked for.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the contacts request is handled, and a grant opens the picker straight away.
        switch (requestCode) {
            case REQUEST_READ_CONTACTS:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readContact();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A cancelled pick usually returns null data, which the next
        // test skips.
        if (requestCode == 1) {

            if (data != null) {
                Uri contactData = data.getData();
                // managedQuery hands the cursor's lifecycle to the activity, which is why this
                // cursor is never closed here.
                Cursor c = getActivity().managedQuery(contactData, null, null, null,
                        null);
                if (c.moveToFirst()) {
                    // getColumnIndexOrThrow throws if the _ID column is missing from the result.
                    String id = c.getString(c
                            .getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    String hasPhone = c
                            .getString(c
                                    .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // The provider stores HAS_PHONE_NUMBER as "1" or "0", read here as text.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // Selects the phone rows of the picked contact by its id.
                        Cursor phones = getActivity().getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                        null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                                + " = ?", new String[]{id}, null);
                        // Only the first phone row is used when the contact has several numbers.
                        phones.moveToFirst();
                        String number = phones
                                .getString(phones
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.close();
                        // Everything but digits is removed, such as spaces, '-' or '+'. Example:
                        // "+91 98765 43210" becomes "919876543210", 12 characters, and the
                        // last-10 cut below leaves "9876543210".
                        number = number.replaceAll("\\D", "");
                        Log.e("number", number);
                        // Keep only the last 10 digits (drops country code)
                        if (number.length() > 10) {

                            number = number.substring(number.length() - 10);
                            Log.e("number", number);
                        }
                        // A number with 10 or fewer digits is set unchanged, and isValid later
                        // rejects one shorter than 10.
                        edittext_mobile_number.setText(number);

                    }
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
        // Unbinding sets the view fields to null, so a request still pending must check getView
        // before it touches them.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }
}
