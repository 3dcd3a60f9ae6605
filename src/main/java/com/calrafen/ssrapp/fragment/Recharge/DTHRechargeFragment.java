/*
 * Provides the DTH recharge form. It takes an operator list from its arguments, puts a placeholder
 * in front and shows the result in a spinner. When the number field reaches 10 characters, a
 * lookup fills the name and selects the matching operator. Picking a contact also fills the
 * number. The recharge button validates the form and asks for confirmation, then submits. On
 * success it shows the transaction number, passes the result to MainActivity and resets the form.
 * Every network callback first checks getView(), because onDestroyView unbinds the fields.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.calrafen.ssrapp.model.OperatorAndName;
import com.calrafen.ssrapp.model.RechargeModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.SubServiceModel;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DTHRechargeFragment extends Fragment{
    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String ARGS_OPERATOR = "args_operator";

    @Bind(R.id.spinner_select_operator)
    public Spinner spinner_select_operator;
    @Bind(R.id.edittext_mobile_number)
    EditText edittext_mobile_number;
    @Bind(R.id.edittext_name)
    EditText edittext_name;
    @Bind(R.id.edittext_amount)
    EditText edittext_amount;
    @Bind(R.id.button_recharge)
    Button button_recharge;
    /**
     * Static, and reassigned in each onCreate, so every instance uses the most recently created
     * one.
     */
    static SellRtPref pref;
    /**
     * Progress dialog opened by getDTHRecharge and dismissed by its callbacks.
     */
    SweetAlertDialog pDialog;
    /**
     * Spinner positions map one-to-one onto this list's indexes. getDTHRecharge and the lookup
     * loop both rely on that.
     */
    ArrayList<SubServiceModel> operators_list;

    public DTHRechargeFragment() {

    }

    /**
     * Passing the list through arguments lets the framework restore it when it recreates the
     * fragment through the empty constructor.
     */
    public static DTHRechargeFragment newInstance(ArrayList<SubServiceModel> operators_list) {
        DTHRechargeFragment fragment = new DTHRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_OPERATOR, operators_list);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        // Empty default, so the adapter still gets a non-null list when there are no arguments.
        operators_list = new ArrayList<SubServiceModel>();
        if (getArguments() != null) {
            // Copied into a new ArrayList, so the insert below changes this copy and not the list
            // returned from the arguments.
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            // Placeholder entry shown before an operator is chosen
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Company");
            // After this insert, server entries sit at positions 1 to n. isValid rejects the
            // selection by matching this same text, and the lookup loop starts at 1 to skip it.
            operators_list.add(0, mobileOperatorModel);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dth_recharge, container, false);
        // Must run before setFontstyle and the adapter setup, because both use the bound fields.
        ButterKnife.bind(this, view);
        setFontstyle();
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
        // Only afterTextChanged does any work.
        edittext_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Once a full 10-digit number is entered, look up the customer name and operator
                if (s.length() == 10) {
                    Log.v("Operators---", String.valueOf(s.length()));
                    // A request goes out each time the length becomes exactly 10. Typing an 11th
                    // character sends nothing, but deleting back to 10 sends again.
                    RestClient restClient = new RestClient();
                    restClient.getApiService().AutoNumberDetail("API_KEY_PLACEHOLDER", "2",edittext_mobile_number.getText().toString()
                            , new Callback<OperatorAndName>() {
                        @Override
                        public void success(OperatorAndName operatorAndName, Response response) {
                            // The screen is gone (turned or left): its views are unbound.
                            if (getView() == null) {
                                return;
                            }
                            // Overwrites whatever name the user had typed.
                            edittext_name.setText(operatorAndName.getFullName());
                            // setSelection runs on every match, so the last match wins, and a
                            // nonzero id with no match leaves the selection alone. Example: for
                            // [placeholder, id 5, id 7], a returned id of 7 selects position 2. A
                            // returned id of 0 resets to the placeholder.
                            for(int i=1;i<operators_list.size();i++){
                                if (operatorAndName.getSubServiceID()==(operators_list.get(i).getSubServiceID())){
                                    spinner_select_operator.setSelection(i);
                                    Log.v("Operators---", String.valueOf(operatorAndName.getSubServiceID()));
                                }
                                else if(operatorAndName.getSubServiceID()==0){
                                    spinner_select_operator.setSelection(0);
                                    Log.v("Operators---", String.valueOf(operatorAndName.getSubServiceID()));
                                }
                            }

                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // Same early return as in success, for the same reason.
                            if (getView() == null) {
                                return;
                            }
                            AndroidUtils.showErrorDialog(error, getActivity());
                        }
                    });
                }
            }
        });
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Called right after bind, because it reads the bound fields.
     */
    private void setFontstyle() {
        Typeface typeface = AndroidUtils.getFontstyle(getActivity());
        edittext_mobile_number.setTypeface(typeface);
        edittext_amount.setTypeface(typeface);
        edittext_name.setTypeface(typeface);
        button_recharge.setTypeface(typeface);
    }

    /**
     * Wired to the button by the generated binder. Submission happens only after the form is valid
     * and the user confirms.
     */
    @OnClick(R.id.button_recharge)
    public void dthRecharge() {
        if(isValid()){
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is ₹" + edittext_amount.getText().toString() +" For "+spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            // The confirmation dialog is dismissed before the request starts.
                            getDTHRecharge();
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

    public void getDTHRecharge(){
        // Indexes directly by spinner position, which is valid because the adapter is built on
        // this same list. isValid has already ruled out the placeholder at position 0.
        long subserviceid=operators_list.get(spinner_select_operator.getSelectedItemPosition()).getSubServiceID();
        // Member ids come from the stored user, and the password comes from the stored
        // preferences.
        User user = pref.user();
        RestClient restClient = new RestClient();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.dthrecharge), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        // Cannot be cancelled by the user, so it stays up until one of the callbacks below
        // dismisses it.
        pDialog.setCancelable(false);
        restClient.getApiService().InsertDTHRecharge("API_KEY_PLACEHOLDER",
                user.getMemberId(),
                user.getMemberTypeId(),
                pref.getPassword(),
                edittext_mobile_number.getText().toString(),
                subserviceid,
                edittext_amount.getText().toString(),
                edittext_name.getText().toString(),
                new Callback<RechargeModel>() {
            @Override
            public void success(RechargeModel rechargeModel, Response response) {
                // After onDestroyView the bound fields are null, so the callback returns before
                // touching any view.
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showDialog("Success","Your Tr No is "+rechargeModel.getTrnNo(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                MainActivity.uppdateStatusBar(rechargeModel);
                // Resets the fields, and the spinner goes back to the placeholder, ready for
                // another recharge.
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
     * Checks run in order, and only the first failure shows its dialog. Example: if both number
     * and amount are empty, only the number message appears.
     */
    private boolean isValid() {
        boolean result = false;
        if (edittext_mobile_number.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_servicenumber), getActivity());
        } else if((spinner_select_operator.getSelectedItem().toString().trim().equalsIgnoreCase("Select Company"))) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_operator), getActivity());
        } else if (edittext_amount.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

    /**
     * Request code 1 is the value onActivityResult checks for.
     */
    private void readContact() {
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(contactPickerIntent, 1);
    }
    protected void requestContactPermission() {
        // Permission is requested only when no rationale is due. When a rationale is due, this
        // method does nothing.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_CONTACTS},
                    REQUEST_READ_CONTACTS);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                // An empty results array, which the platform gives when the request is
                // interrupted, is treated the same as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   readContact();
                }
                return;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Only a non-null data intent leads on to reading the
        // contact.
        if (requestCode == 1) {
            if (data != null) {
                Uri contactData = data.getData();
                Cursor cursor = getActivity().managedQuery(contactData, null, null, null, null);
                if (cursor.moveToFirst()) {
                    // The contact id selects that contact's rows in the phone table below.
                    String id =
                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone =
                            cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                    // The contacts provider stores HAS_PHONE_NUMBER as "1" when the contact has at
                    // least one number.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = getActivity().getContentResolver().query
                                (ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract
                                        .CommonDataKinds.Phone.CONTACT_ID +
                                        " = ?", new String[]{id}, null);
                        // Only the first phone row is read, even if the contact has several
                        // numbers.
                        phones.moveToFirst();
                        String s = phones.getString(phones.getColumnIndex(ContactsContract
                                .CommonDataKinds.Phone.NUMBER));
                        phones.close();
                        // Everything but digits is removed, so characters like '-' or '+' don't
                        // count toward the length.
                        s = s.replaceAll("\\D", "");
                        Log.e("number", s);
                        // Keep only the last 10 digits, dropping any country prefix
                        if (s.length() > 10){
                            // Example: "+91 98765 43210" becomes "919876543210" (12 chars), then
                            // "9876543210". The result has 10 characters, which triggers the name
                            // lookup.
                            s = s.substring(s.length() - 10);
                            Log.e("number", s);
                        }

                        // Setting the text fires the watcher, so a 10-digit result starts the name
                        // and operator lookup. Shorter numbers are filled in without a lookup.
                        edittext_mobile_number.setText(s);
                    }
                }
            }
        }


    }

    /**
     * Clearing the number also fires the watcher, but at length 0 no lookup runs.
     */
    private void clear() {
        edittext_mobile_number.getText().clear();
        edittext_mobile_number.clearFocus();
        edittext_amount.getText().clear();
        edittext_amount.clearFocus();
        edittext_name.getText().clear();
        edittext_name.clearFocus();
        // A fresh adapter on the same list puts the spinner back on position 0, the placeholder.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(), R.layout.layout_cell_operator, operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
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
        super.onDestroyView();
        // Sets the bound fields to null through the generated binder. This is why the late network
        // callbacks check getView() before using any field.
        ButterKnife.unbind(this);
    }
}
