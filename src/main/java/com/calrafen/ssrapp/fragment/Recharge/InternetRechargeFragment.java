/*
 * Collects an internet recharge request (service number, mobile number, amount, name, email and
 * operator) and sends it to the server. The operator list arrives through the arguments, and
 * `onCreate` puts a placeholder in front of it. That one list backs the spinner and is indexed by
 * the selected position when paying. The recharge button runs `isValid`, then a confirmation
 * dialog, then `getInternetBillPayment`, whose success path shows the transaction number, updates
 * the main status bar and clears the form. Tapping the right-hand icon of the mobile field opens
 * the contact picker, asking for the contacts permission first when needed, and fills the field
 * with the chosen number.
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

public class InternetRechargeFragment extends Fragment {

    /**
     * The bundle key `newInstance` writes the list under and `onCreate` reads it back from.
     */
    private static final String ARGS_OPERATOR = "args_operator";
    /**
     * Request code sent with the contacts permission request and matched in
     * `onRequestPermissionsResult`.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

    /**
     * Static, so it is shared by every instance and reassigned in each `onCreate`.
     * `getInternetBillPayment` reads the user and password from it.
     */
    static SellRtPref pref;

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
     * Kept as a field so the Retrofit callbacks can dismiss the progress dialog opened before the
     * request.
     */
    SweetAlertDialog pDialog;

    /**
     * The placeholder sits at index 0 and the operators follow. Without arguments the list stays
     * empty.
     */
    ArrayList<SubServiceModel> operators_list;


    /**
     * The list travels in the arguments bundle, which the framework restores when it recreates the
     * fragment, so `onCreate` can always read it back from there.
     */
    public static InternetRechargeFragment newInstance(ArrayList<SubServiceModel> operators_list) {
        InternetRechargeFragment fragment = new InternetRechargeFragment();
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
            // The bundle's list is copied before the insert. Putting the placeholder at index 0
            // shifts every operator up by one, so spinner position p always maps to
            // `operators_list.get(p)`.
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Company");
            operators_list.add(0, mobileOperatorModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_internet_recharge, container, false);
        // Must run before `setFontstyle` and the adapter setup, since both use the bound fields.
        ButterKnife.bind(this, view);
        setFontstyle();
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);

        edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // `getCompoundDrawables` returns the drawables in left, top, right, bottom order,
                // so index 2 is the right-hand icon.
                final int DRAWABLE_RIGHT = 2;

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A press counts as hitting the icon when its x is at or past getWidth() minus
                    // the drawable's width.
                    if (event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            readContact();
                        } else {
                            requestContactPermission();
                        }
                        // Consuming the press keeps the icon tap from also moving the cursor. Any
                        // other touch returns false so normal editing still works.
                        return true;
                    }
                }
                return false;
            }
        });

        return view;
    }

    private void setFontstyle() {
        Typeface open_sans = AndroidUtils.getFontstyle(getActivity());
        edittext_mobile_number.setTypeface(open_sans);
        edittext_amount.setTypeface(open_sans);
        edittext_name.setTypeface(open_sans);
        edittext_service_number.setTypeface(open_sans);
        edittext_email.setTypeface(open_sans);
        button_recharge.setTypeface(open_sans);
    }

    @OnClick(R.id.button_recharge)
    public void internetRecharge() {
        // On failure, `isValid` has already shown its own message, so nothing else happens here.
        if (isValid()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is ₹" + edittext_amount.getText().toString() + " For " + spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The confirmation closes before `getInternetBillPayment` opens its
                            // progress dialog.
                            sDialog.dismissWithAnimation();
                            getInternetBillPayment();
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


    private void getInternetBillPayment() {
        // The adapter was built from operators_list, so the selected position indexes it directly.
        // Position 0 is the "Select Company" entry, which isValid has already rejected.
        long subserviceid = operators_list.get(spinner_select_operator.getSelectedItemPosition()).getSubServiceID();
        User user = pref.user();
        RestClient restClient = new RestClient();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.internetrecharge), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        // Not cancelable, so the progress dialog stays up until one of the callbacks dismisses it.
        pDialog.setCancelable(false);
        // Arguments are positional and must follow the API method's parameter order. Amount, email
        // and name are sent as the raw field text, with no trimming.
        restClient.getApiService().InsertInternet("YOUR_API_KEY", user.getMemberId(), user.getMemberTypeId(), pref.getPassword(), edittext_service_number.getText().toString(), edittext_mobile_number.getText().toString(), subserviceid, edittext_amount.getText().toString(), edittext_email.getText().toString(), edittext_name.getText().toString(), new Callback<RechargeModel>() {
            @Override
            public void success(RechargeModel rechargeModel, Response response) {
                // The screen is gone (turned or left): its views are unbound.
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showDialog("Success", "Your Tr No is " + rechargeModel.getTrnNo(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                // Hands the server reply to `MainActivity` so it can refresh its status bar.
                MainActivity.uppdateStatusBar(rechargeModel);
                // Empties the form so the next recharge starts fresh.
                clear();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showErrorDialog(error, getActivity());
            }
        });
    }

    /**
     * Setting a fresh adapter returns the spinner to position 0, the placeholder, so the next
     * submit must pick an operator again.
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
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
    }

    /**
     * Checks run in a fixed order and stop at the first failure, showing only that message. For
     * example, with both the service number and the name empty, only the service number message
     * appears. The mobile number needs at least 10 characters, with no upper bound checked here,
     * and the amount only needs to be non-empty.
     */
    private boolean isValid() {
        boolean valid = false;
        if (edittext_service_number.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_servicenumber), getActivity());
        } else if (edittext_name.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_name), getActivity());
        } else if (!AndroidUtils.validateLetters(edittext_name.getText().toString().trim())) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_validname), getActivity());

        } else if (edittext_mobile_number.getText().toString().length() == 0 || edittext_mobile_number.getText().toString().length() < 10) {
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
            valid = true;
        }
        return valid;
    }

    private void readContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 is the one `onActivityResult` matches.
        startActivityForResult(intent, 1);
    }

    protected void requestContactPermission() {
        // A request is sent only when `shouldShowRequestPermissionRationale` returns false. The
        // answer comes back under `REQUEST_READ_CONTACTS`.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS:
                // An empty `grantResults` means the request was interrupted. The picker opens only
                // on an explicit grant.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    readContact();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        if (reqCode == 1) {
            if (data != null) {
                Uri contactData = data.getData();
                // The returned URI points at the picked contact, so the cursor's first row is that
                // contact.
                Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
                if (c.moveToFirst()) {
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // `HAS_PHONE_NUMBER` is "1" when the contact has at least one number.
                    // Otherwise the mobile field is left as it was.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        // The selection keeps only phone rows for this contact's id. Only the
                        // first row is read, so for a contact with several numbers just one is
                        // used.
                        Cursor phones = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                        phones.moveToFirst();
                        String number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        phones.close();
                        // Everything but digits is stripped, such as spaces, dashes or brackets.
                        String digitsOnlyNumber = number.replaceAll("\\D", "");
                        Log.e("number", digitsOnlyNumber);
                        // keep only the last 10 digits (drops a country prefix)
                        if (digitsOnlyNumber.length() > 10) {
                            // For example, "+91 98765 43210" becomes "919876543210" (12 chars),
                            // then "9876543210". Numbers of 10 or fewer characters are kept as
                            // they are.
                            digitsOnlyNumber = digitsOnlyNumber.substring(digitsOnlyNumber.length() - 10);
                            Log.e("number", digitsOnlyNumber);
                        }
                        // The field receives digits only, and at most 10 of them.
                        edittext_mobile_number.setText(digitsOnlyNumber);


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
        // Nulls the bound fields; the Retrofit callbacks test `getView()` before using them.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
