/*
 * Screen for paying a postpaid bill. The operator list comes in through the fragment arguments and
 * gets a "Select Operator" placeholder at index 0. When exactly 10 digits are in the mobile field,
 * the server is asked for the customer's name and operator, and the form is filled in. Tapping the
 * right icon of the mobile field opens the contact picker, asking for permission first if needed.
 * The recharge button validates the form and asks for confirmation. It then sends the payment with
 * the stored user and password, shows the transaction number, and resets the form.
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
import android.text.Editable;
import android.text.TextWatcher;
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
import com.calrafen.ssrapp.model.OperatorAndName;
import com.calrafen.ssrapp.model.RechargeModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.SubServiceModel;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A simple {@link Fragment} subclass for paying postpaid bills.
 */
public class PostPaidRechargeFragment extends Fragment {


    /**
     * Static, so every instance shares it; each onCreate replaces it with a new SellRtPref.
     */
    static SellRtPref pref;

    @Bind(R.id.edittext_mobile_number)
    EditText edittext_mobile_number;
    @Bind(R.id.edittext_name)
    EditText edittext_name;
    @Bind(R.id.edittext_amount)
    EditText edittext_amount;
    @Bind(R.id.button_recharge)
    Button button_recharge;
    @Bind(R.id.spinner_select_operator)
    public Spinner spinner_select_operator;

    /**
     * Progress dialog opened by getPostPaidRecharge and dismissed by its callbacks.
     */
    SweetAlertDialog pDialog;
    /**
     * Stays empty if no arguments were set. Otherwise index 0 is the placeholder and real
     * operators start at 1, so spinner positions and list indexes match.
     */
    ArrayList<SubServiceModel> operators_list;

    /**
     * Bundle key used by both newInstance and onCreate.
     */
    private static final String ARGS_OPERATOR = "args_operator";

    /**
     * Request code that onRequestPermissionsResult matches to know the contacts permission request
     * has finished.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

    /**
     * Use this instead of the constructor so the operator list is saved in the arguments and is
     * there again when the fragment is recreated.
     */
    public static PostPaidRechargeFragment newInstance(ArrayList<SubServiceModel> operators_list) {
        PostPaidRechargeFragment fragment = new PostPaidRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_OPERATOR,operators_list);
        fragment.setArguments(args);
        return fragment;
    }

    public PostPaidRechargeFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        operators_list = new ArrayList<>();
        if (getArguments() != null) {
            // Copying the list means adding the placeholder changes only this fragment's list, not
            // the one stored in the arguments.
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Operator");
            operators_list.add(0, mobileOperatorModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_postpaid_recharge, container, false);
        ButterKnife.bind(this, view);
        setFontstyle();

        // The adapter shows operators_list directly. This keeps spinner position i equal to list
        // index i, which getPostPaidRecharge relies on.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(),R.layout.layout_cell_operator,operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
        edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Compound drawable index 2 is the right-hand icon. For example, with a field 600
                // px wide and a 48 px icon, a touch at x ≥ 552 counts as a tap on the icon.
                // Returning true uses up the touch; returning false leaves normal editing alone.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Touch on the right compound drawable opens the contact picker
                    if(event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[2].getBounds().width()))
                    {
                        int permissionCheck = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS);

                        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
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

        edittext_mobile_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit that leaves exactly 10 characters, including setText from the
                // contact picker. Typing an 11th digit does not start a lookup, but deleting back
                // to 10 does.
                if (s.length() == 10) {
                    Log.v("Operators---", String.valueOf(s.length()));
                    RestClient restClient = new RestClient();
                    restClient.getApiService().AutoNumberDetail(StringConstants.SECURITY_STRING,"3", edittext_mobile_number.getText().toString() ,new Callback<OperatorAndName>() {

                        @Override
                        public void success(OperatorAndName operatorAndName, Response response) {
                            // The screen is gone (turned or left): its views are unbound.
                            if (getView() == null) {
                                return;
                            }
                            edittext_name.setText(operatorAndName.getFullName());
                            // Starts at 1 so the placeholder is never matched by id. Without a
                            // break, the last matching entry is the one selected. An id of 0 puts
                            // the spinner back on the placeholder.
                            for (int i = 1; i < operators_list.size(); i++) {
                                if (operatorAndName.getSubServiceID() == operators_list.get(i).getSubServiceID()) {
                                    spinner_select_operator.setSelection(i);
                                    Log.v("Operators---", String.valueOf(operatorAndName.getSubServiceID()));
                                }
                                 else if(operatorAndName.getSubServiceID() == 0)
                                {
                                    spinner_select_operator.setSelection(0);
                                    Log.v("Operators---", String.valueOf(operatorAndName.getSubServiceID()));
                                }
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // A lookup that finishes after the view is destroyed is ignored, so no
                            // dialog is shown for a screen that is gone.
                            if (getView() == null) {
                                return;
                            }
                            AndroidUtils.showErrorDialog(error,getActivity());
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

    private void setFontstyle()
    {
        Typeface open_sans = AndroidUtils.getFontstyle(getActivity());
        edittext_mobile_number.setTypeface(open_sans);
        edittext_amount.setTypeface(open_sans);
        edittext_name.setTypeface(open_sans);
        button_recharge.setTypeface(open_sans);
    }

    /**
     * Reached through the ViewBinder's debounced listener. Only the confirm button of the dialog
     * sends the payment; cancel just closes the dialog.
     */
    @OnClick(R.id.button_recharge)
    public void postPaidRecharge()
    {
        if(isValid()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is \u20b9" +edittext_amount.getText().toString()+" For " + spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            getPostPaidRecharge();
                        }
                    })
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.cancel();
                        }
                    }).showCancelButton(true)
                    .show();
        }
    }

    public void getPostPaidRecharge()
    {
        // Reads the list by spinner position, which matches because the adapter shows
        // operators_list unchanged. isValid has already rejected position 0.
        SubServiceModel operator = operators_list.get(spinner_select_operator.getSelectedItemPosition());
        long subserviceid = operator.getSubServiceID();
        // The member id, member type and password all come from the preferences saved for the
        // logged-in user.
        User user = pref.user();
        RestClient restClient = new RestClient();
        // Cannot be cancelled, so it stays up until one of the callbacks below dismisses it.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.postpaidrecharge), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        pDialog.setCancelable(false);
        restClient.getApiService().InsertPostPaidBillPayment(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), pref.getPassword(), edittext_mobile_number.getText().toString(), subserviceid, edittext_amount.getText().toString(), edittext_name.getText().toString(), new Callback<RechargeModel>() {
            @Override
            public void success(RechargeModel rechargeModel, Response response) {
                // When the view is already destroyed this returns before dismissing pDialog and
                // before clear(), which would touch unbound fields.
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                    AndroidUtils.showDialog("Success", "Your Tr No is " + rechargeModel.getTrnNo(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                MainActivity.uppdateStatusBar(rechargeModel);
                // Resets the form only after a successful payment. On failure the entered values
                // stay so the user can try again.
                clear();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showErrorDialog(error,getActivity());
            }
        });
    }

    private boolean isValid()
    {
        // Checks run in order: number, then operator, then amount. Only the first failing check
        // shows a dialog. For example, "98765" fails at the number check, while 10 or more
        // characters pass. The amount is only checked for being non-empty.
        if(edittext_mobile_number.getText().toString().length() != 0 && edittext_mobile_number.getText().toString().length() >= 10)
        {
            // Recognises the placeholder by its text, not its position, so the check depends on
            // how the selected item turns into a string.
            if(spinner_select_operator.getSelectedItem().toString().trim().equalsIgnoreCase("Select Operator"))
            {
                AndroidUtils.showValidationDialog(getString(R.string.text_error_operator),getActivity());
            }else
            {
                if(edittext_amount.getText().toString().length() != 0)
                {
                    return true;
                }else
                {
                    AndroidUtils.showValidationDialog(getString(R.string.text_error_amount),getActivity());
                }
            }
        }else {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber),getActivity());
        }
        return false;
    }

    private void readContact()
    {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    protected void requestContactPermission() {
        // When the system says a rationale should be shown, no request is made and the icon tap
        // does nothing.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    private void clear()
    {
        // Clearing the mobile field makes the text watcher run with length 0, so no lookup starts.
        edittext_mobile_number.getText().clear();
        edittext_mobile_number.clearFocus();
        edittext_amount.getText().clear();
        edittext_amount.clearFocus();
        edittext_name.getText().clear();
        edittext_name.clearFocus();

        // Setting a new adapter puts the spinner back on its first item, the placeholder.
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(),R.layout.layout_cell_operator ,operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                // The results array can be empty if the permission request was interrupted, so its
                // length is checked before index 0 is read.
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
        if (requestCode == 1) {
            if (data != null) {
                Uri uri = data.getData();
                // Cursor over the chosen contact; its _ID is used below to find that contact's
                // phone rows.
                Cursor c = getActivity().managedQuery(uri, null, null, null, null);
                if (c.moveToFirst()) {
                    String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // The column holds "1" when the contact has at least one phone number; other
                    // contacts are ignored.
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = getActivity().getContentResolver()
                                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id},
                                        null);
                        // Only the first phone row is used when a contact has several numbers.
                        phones.moveToFirst();
                        // Everything but digits is removed before the length check. For example,
                        // "+1 555 010 1234" becomes "15550101234" (11 characters) and then
                        // "5550101234".
                        String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)).replaceAll("\\D","");
                        phones.close();
                        Log.e("number", cNumber);
                        // Keep only the last 10 digits (drops country code prefixes)
                        if(cNumber.length()>10){
                            cNumber = cNumber.substring(cNumber.length()-10);
                            Log.e("number", cNumber);
                        }
                        // Setting the text fires the watcher, so a trimmed 10-digit number starts
                        // the operator and name lookup right away.
                        edittext_mobile_number.setText(cNumber);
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
        // Sets the bound fields to null. The getView() checks in the network callbacks keep late
        // responses from using them afterwards.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
