/*
 * A form where a distributor adds a member by firm name and mobile number. onCreateView binds the
 * views and loads the preferences. The add button runs callAddMemberAPI, which validates the
 * fields and asks for confirmation. Only then does addMember post the values, with the logged-in
 * user's id, type and stored password, and show the server's message. Touching the right-hand icon
 * of the mobile field opens the contact picker, or asks for READ_CONTACTS first. onActivityResult
 * then puts the chosen contact's digits into the field. Network callbacks check getView() because
 * they may arrive after onDestroyView has unbound the views.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.StatusModel;
import com.calrafen.ssrapp.model.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddMemberFragment extends Fragment implements View.OnTouchListener {
    /**
     * The request code passed to ActivityCompat.requestPermissions with the host activity, so the
     * permission result is delivered to that activity.
     */
    public static final int REQUEST_READ_CONTACTS = 79;
    /**
     * Static, so all instances share it, and each onCreateView replaces it with one built on the
     * current activity.
     */
    static SellRtPref pref;
    /**
     * Set by addMember, and dismissed by whichever network callback runs while the view still
     * exists.
     */
    SweetAlertDialog pDialog;

    @Bind(R.id.edittext_firmname)
    EditText edittext_firmname;
    @Bind(R.id.edittext_mobile_number)
    EditText edittext_mobile_number;

    @Bind(R.id.button_add)
    Button button_add;

    public AddMemberFragment() {
    }

    public static AddMemberFragment newInstance() {
        AddMemberFragment fragment = new AddMemberFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addmember, container, false);
        ButterKnife.bind(this, view);
        // Must be set before addMember, which reads the user and password from it.
        pref = new SellRtPref(getActivity());
        setListener();
        return view;
    }

    private void setListener() {
        // The fragment itself is the listener; onTouch picks out this field by its id.
        edittext_mobile_number.setOnTouchListener(this);
    }


    /**
     * Shows one dialog, for the first field that fails, and returns false. The name is checked
     * before the number. Any number shorter than 10 characters is rejected, including an empty
     * one: "98765" has length 5 and fails. Longer values pass.
     */
    private boolean isValid() {
        if ((edittext_firmname.getText().toString()).length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_name), getActivity());
            return false;
        } else if ((edittext_mobile_number.getText().toString()).length() == 0 ||
                (edittext_mobile_number.getText().toString()).length() < 10) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_mobilenumber), getActivity());
            return false;
        }
        return true;
    }


    /**
     * Both this annotation and the ViewBinder's debounced listener lead the add button here.
     */
    @OnClick(R.id.button_add)
    public void callAddMemberAPI() {
        // Nothing is sent until the user presses Confirm on the dialog that shows the typed
        // number. Cancel only closes that dialog.
        if (isValid()) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(edittext_mobile_number.getText().toString())
                    .setContentText("Please confirm above number")
                    .setConfirmText("Confirm")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            addMember();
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


    public void addMember() {
        User user = pref.user();
        RestClient restClient = new RestClient();
        // The progress dialog cannot be cancelled, so it stays up until a callback dismisses it.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.addmember), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        pDialog.setCancelable(false);
        restClient.getApiService().QuickInsertMemberFromApp(StringConstants.SECURITY_STRING, user.getMemberId(),
                user.getMemberTypeId(), pref.getPassword(),
                edittext_firmname.getText().toString().trim(),
                edittext_mobile_number.getText().toString().trim(),
                new Callback<StatusModel>() {
                    @Override
                    public void success(StatusModel statusModel, Response response) {
                        // The screen is gone (turned or left): its views are unbound.
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        // On success the form is cleared for the next entry. On failure the input
                        // is kept so the user can retry. The server's message is shown in both
                        // cases.
                        if (statusModel.isStatus()) {
                            AndroidUtils.showDialog("Success", statusModel.getMsg(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                            clear();
                        } else {
                            AndroidUtils.showDialog("Failed", statusModel.getMsg(), SweetAlertDialog.ERROR_TYPE, getActivity());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        // Network and HTTP errors both end here and go to
                        // AndroidUtils.showErrorDialog.
                        AndroidUtils.showErrorDialog(error, getActivity());
                    }
                });
    }

    /**
     * Empties both fields and removes their focus.
     */
    private void clear() {
        edittext_firmname.getText().clear();
        edittext_firmname.clearFocus();
        edittext_mobile_number.getText().clear();
        edittext_mobile_number.clearFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is why the network callbacks check
        // getView() before touching them.
        ButterKnife.unbind(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the mobile field is registered, so every other id falls through and returns false.
        switch (v.getId()) {
            case R.id.edittext_mobile_number:
                // getCompoundDrawables returns left, top, right, bottom in that order, so index 2
                // is the right-hand icon.
                final int DRAWABLE_RIGHT = 2;

                // A touch on the right-hand drawable opens the contact picker
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // x is within the field. Hit region example: width 720 and drawable width 48
                    // means x must be at least 672.
                    if (event.getX() >= (edittext_mobile_number.getWidth() - edittext_mobile_number.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                            readContact();
                        } else {
                            requestContactPermission();
                        }
                        // Returning true consumes the touch, so the EditText does not also handle
                        // it as a normal tap.
                        return true;
                    }
                }
                break;
        }
        // Touches outside the icon return false, so the field keeps its normal focus and typing
        // behavior.
        return false;
    }

    private void readContact() {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1);
    }


    protected void requestContactPermission() {
        // The permission request is made only when no rationale should be shown. After permission
        // is granted, the user has to touch the icon again, because readContact is not called from
        // here.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.READ_CONTACTS)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When data is null, as when the picker returns nothing, the whole block is skipped.
        if (requestCode == 1 && data != null) {
            Uri contactData = data.getData();
            Cursor c = getActivity().managedQuery(contactData, null, null, null, null);
            if (c.moveToFirst()) {
                String id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                // HAS_PHONE_NUMBER is read as text. "1" means the contact has at least one number.
                String hasPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                if (hasPhone.equalsIgnoreCase("1")) {
                    // Queries the phone rows for this contact id. Only the first row's number is
                    // used when the contact has several.
                    Cursor phones = getActivity().getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);
                    phones.moveToFirst();
                    String cNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    phones.close();
                    // Example: "+91 (98765) 43210" becomes "919876543210".
                    cNumber = cNumber.replaceAll("\\D", "");
                    Log.e("number", cNumber);
                    // Keep only the last 10 digits (drops country prefix)
                    if (cNumber.length() > 10) {
                        // Example: 12 characters, substring(2), gives "9876543210". Shorter
                        // numbers are kept as they are and fail isValid if under 10.
                        cNumber = cNumber.substring(cNumber.length() - 10);
                        Log.e("number", cNumber);
                    }
                    edittext_mobile_number.setText(cNumber);
                }
                String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            }
        }
    }

}
