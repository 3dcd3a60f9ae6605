/*
 * Collects an insurance payment (service number, name, mobile number, email, amount and company)
 * and submits it to the server. newInstance stores the company list in the fragment arguments;
 * onCreate copies it and inserts a "Select Company" placeholder at index 0, and onCreateView binds
 * the views and fills the spinner from that list. The recharge button runs isValid, then a
 * confirmation dialog, then getInsuranceBillPayment, which maps the spinner position back into the
 * list and sends the request with credentials from SellRtPref. A reply shows a result dialog, and
 * success also updates MainActivity's status bar and clears the form. Tapping the right-hand icon
 * of the mobile field picks a contact, asking for READ_CONTACTS first if needed, and
 * onActivityResult writes that contact's last ten digits into the field.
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link InsuranceRechargeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class InsuranceRechargeFragment extends Fragment {
    /**
     * Spinner data; once arguments are present, index 0 is the placeholder, so spinner positions
     * and list indexes match.
     */
    ArrayList<SubServiceModel> operators_list;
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
    private static final String ARGS_OPERATOR = "args_operator";
    SweetAlertDialog pDialog;
    /**
     * Shared by all instances; each onCreate replaces it with one built on the current activity,
     * and getInsuranceBillPayment reads the user and password from it.
     */
    static SellRtPref  pref;
    /**
     * Passed with the permission request and matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_READ_CONTACTS = 79;

    public InsuranceRechargeFragment() {
        // Required empty public constructor
    }
    /**
     * Keeping the list in the arguments Bundle rather than a field lets it be read back in
     * onCreate when the framework recreates the fragment.
     */
    public static InsuranceRechargeFragment newInstance(ArrayList<SubServiceModel> operators) {
        InsuranceRechargeFragment fragment = new InsuranceRechargeFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARGS_OPERATOR, operators);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        operators_list = new ArrayList<SubServiceModel>();
        if (getArguments() != null) {
            // The copy lets the placeholder be inserted without changing the list held in the
            // arguments. With no arguments the list stays empty and has no placeholder.
            operators_list = new ArrayList<>(getArguments().<SubServiceModel>getParcelableArrayList(ARGS_OPERATOR));
            // Example: companies [A, B] become [Select Company, A, B], so spinner position 2
            // selects B and position 0 means nothing is chosen.
            SubServiceModel mobileOperatorModel = new SubServiceModel("Select Company");
            operators_list.add(0,mobileOperatorModel);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_insurance_recharge, container, false);
        // Must run before setFontstyle and the adapter setup, which both use the bound fields.
        ButterKnife.bind(this,view);
        setFontstyle();
        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(),R.layout.layout_cell_operator,operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);

        edittext_mobile_number.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // icon. A tap counts when x lies within the icon's width of the right edge, e.g. a
                // 600-pixel field with a 48-pixel icon accepts x from 552.
                final int DRAWABLE_RIGHT = 2;
                // Only the down event is examined; every other event returns false so normal
                // editing goes on.
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // Touch on the right-hand drawable opens the contact picker
                    if(event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width()))
                    {
                        // With the permission already granted the picker opens at once; otherwise
                        // the request is made and a grant reopens the picker from
                        // onRequestPermissionsResult.
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            readContact();

                        } else {
                            // Request permission from the user
                            requestContactPermission();
                        }



                        // Returning true consumes the down event, so the field's own touch
                        // handling does not run for an icon tap.
                        return true;
                    }
                    else
                        return false;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Gives the five text fields and the button the app typeface; the spinner's cells are left to
     * OperatorAdapter.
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
    public void insuranceRecharge()
    {
        // isValid shows its own dialog for the first failed check, so a false result needs nothing
        // more here.
        if(isValid())
        {
            // The title shows the mobile number and the text shows the amount and the selected
            // company's toString; only the confirm button leads to a request.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Your recharge amount is \u20b9" +edittext_amount.getText().toString()+" For "+spinner_select_operator.getSelectedItem().toString())
                    .setConfirmText("Yes do it!")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            // Closing this dialog first leaves the progress dialog as the only one
                            // on screen.
                            sDialog.dismissWithAnimation();
                            getInsuranceBillPayment();

                        }
                    })
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Cancelling sends nothing and leaves the form as typed.
                            sDialog.cancel();
                        }
                    }).showCancelButton(true)
                    .show();
        }
    }

    private void getInsuranceBillPayment() {
        // The spinner position maps straight into operators_list because the placeholder sits at
        // index 0 of both; isValid has already rejected position 0.
        long subserviceid = operators_list.get(spinner_select_operator.getSelectedItemPosition()).getSubServiceID();
        User user = pref.user();
        RestClient restClient = new RestClient();
        // Kept in a field so the callbacks can dismiss it; making it non-cancelable stops the user
        // closing it while the request runs.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.lendlinerecharge),SweetAlertDialog.PROGRESS_TYPE,getActivity());
        pDialog.setCancelable(false);

        // Arguments are positional: security constant, member id, member type, password, service
        // number, mobile, company id, amount, email, name. Amount is sent as the typed text.
        restClient.getApiService().InsertInsurance(StringConstants.SECURITY_STRING,
                user.getMemberId(),
                user.getMemberTypeId(),
                pref.getPassword(),
                edittext_service_number.getText().toString(),
                edittext_mobile_number.getText().toString(),
                subserviceid,
                edittext_amount.getText().toString(),
                edittext_email.getText().toString(),
                edittext_name.getText().toString(),new Callback<RechargeModel>() {
                    @Override
                    public void success(RechargeModel rechargeModel, Response response) {
                        // The screen is gone (turned or left): its views are unbound.
                        if (getView() == null) {
                            return;
                        }

                        // Success dismisses the progress dialog, shows the transaction number,
                        // passes the reply to MainActivity's status bar and resets the form.
                        pDialog.dismiss();
                        AndroidUtils.showDialog("Success",
                                "Your Tr No is " +rechargeModel.getTrnNo(),
                                SweetAlertDialog.SUCCESS_TYPE,getActivity());
                        MainActivity.uppdateStatusBar(rechargeModel);
                        // Only success clears the form; a failure keeps the input so the user can
                        // try again.
                        clear();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getView() == null) {
                            return;
                        }
                        // The error dialog is built from the RetrofitError, and the form stays
                        // filled.
                        pDialog.dismiss();
                        AndroidUtils.showErrorDialog(error,getActivity());
                    }
                });
    }

    /**
     * Besides emptying the five fields, it sets a fresh adapter, which puts the spinner back at
     * position 0, the placeholder.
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

        OperatorAdapter operatorAdapter = new OperatorAdapter(getActivity(),R.layout.layout_cell_operator,operators_list);
        spinner_select_operator.setAdapter(operatorAdapter);
    }

    /**
     * The else-if chain stops at the first failing check, so at most one dialog appears; checks
     * run in the order service number, name, name letters, mobile, email, email format, amount,
     * company.
     */
    private boolean isValid() {
        boolean isValid = true;
        if(edittext_service_number.getText().toString().length()==0)
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_servicenumber),getActivity());
            isValid = false;
        }
       else
        if(edittext_name.getText().toString().length()==0)
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_name),getActivity());
            isValid = false;

        }
        else
        if(!AndroidUtils.validateLetters(edittext_name.getText().toString().trim()))
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_validname),getActivity());
            isValid = false;

        }
        else
        if(edittext_mobile_number.getText().toString().length()==0 || edittext_mobile_number.getText().toString().length()<10 )
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber),getActivity());
            isValid = false;

        }
        else
        if(edittext_email.getText().toString().length()==0)
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_email),getActivity());
            isValid = false;

        }
        else
        if(!AndroidUtils.isValidEmail(edittext_email.getText().toString().trim()))
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_valid_email),getActivity());
            isValid = false;

        }
        else
        if(edittext_amount.getText().toString().length()==0)
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount),getActivity());
            isValid = false;

        }
        else
        if(spinner_select_operator.getSelectedItemPosition()==0)
        {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_operator),getActivity());
            isValid = false;

        }
        return isValid;

    }

    /**
     * Opens the system contact picker; request code 1 is the case handled in onActivityResult.
     */
    private void readContact() {

        Intent i = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(i, 1);
    }

    /**
     * Asks only when shouldShowRequestPermissionRationale is false; when it is true the method
     * returns without asking.
     */
    protected void requestContactPermission()
    {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),Manifest.permission.READ_CONTACTS) )
        {
            // Contact permissions have not been granted yet. Request them directly.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS},REQUEST_READ_CONTACTS);
        }

    }

    /**
     * An empty grantResults array, as for an interrupted request, opens nothing; only a grant for
     * REQUEST_READ_CONTACTS reopens the picker.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_CONTACTS: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    readContact();

                }
                return;
            }
        }
    }
    /**
     * Null data, as when the picker is left without a choice, changes nothing.
     */
    public void onActivityResult(int reqCode, int resultCode, Intent data) {

        super.onActivityResult(reqCode, resultCode, data);

        switch (reqCode)
        {

            case (1): {

                if (data != null) {

                    Uri contactData = data.getData();
                    // The picked contact's row supplies its _ID and HAS_PHONE_NUMBER, used to look
                    // up its numbers.
                    Cursor c =  getActivity().managedQuery(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        String contactId =c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                        String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        String num = "";

                        // When HAS_PHONE_NUMBER is "1", the phone table is queried by CONTACT_ID
                        // and the first number found is used.
                        if (hasNumber.equalsIgnoreCase("1"))
                        {
                            Cursor numbers = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,null,ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",new String[]{contactId}, null);
                            numbers.moveToFirst();
                            num = numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            numbers.close();


                            // Everything but digits is removed. Example: "+12 3456 789012"
                            // becomes "123456789012" (12 chars), then its last 10, "3456789012".
                            num = num.replaceAll("\\D","");
                            Log.e("number",num);

                            // Keep only the last 10 digits
                            if(num.length()>10)
                            {
                                num = num.substring(num.length()-10);
                                Log.e("number",num);
                            }

                            // A number shorter than ten digits is written as is, and isValid then
                            // rejects it.
                            edittext_mobile_number.setText(num);


                        }



                    }

                }
                break;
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
        // Unbinding first nulls the view fields; the getView() null checks in the callbacks cover
        // replies arriving after this.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

}
