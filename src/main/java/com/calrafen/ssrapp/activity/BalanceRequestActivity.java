/*
 * Screen where a member asks for a balance top-up. The user enters an amount and an optional
 * remark, taps request and confirms the amount in a warning dialog. The app then sends the request
 * with the member id, type id and stored password read from SellRtPref. A non-cancelable progress
 * dialog covers the wait, and the server's StatusModel decides between a success dialog that
 * clears the fields and a failure dialog that keeps them.
 */
package com.calrafen.ssrapp.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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

public class BalanceRequestActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate and set back to null in onDestroy.
     */
    @Bind(R.id.edittext_amount)
    EditText edittext_amount;
    @Bind(R.id.edittext_remark)
    EditText edittext_remark;
    @Bind(R.id.button_request)
    Button button_request;
    /**
     * Progress dialog for the request in flight, set to null once the reply arrives.
     */
    SweetAlertDialog pDialog;
    SellRtPref pref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance_request);
        // Must follow setContentView, since the views are looked up in the layout it inflated.
        ButterKnife.bind(this);
        pref = new SellRtPref(this);
        initToolbar();
    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The built-in title is hidden because toolbar_report_title shows it in the app font, and
        // home-as-up adds the back arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        toolbarTitle.setText("Balance Request");
        Typeface open_sans = AndroidUtils.getFontstyle(getApplicationContext());
        toolbarTitle.setTypeface(open_sans);

    }

    /**
     * Only the amount is required: an empty amount shows the amount error and stops the request,
     * while the remark may be blank.
     */
    private boolean isValid() {
        boolean flag = true;
        if (edittext_amount.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), this);
            flag = false;

        }
        return flag;
    }

    @OnClick(R.id.button_request)
    public void callBalanceRequestAPI(){
        if (isValid()){

            // Nothing is sent yet. The title repeats the trimmed amount after the R.string.rs
            // prefix, so an input of " 500 " shows that prefix followed by "500", and only Confirm
            // leads on to balancerequest.
            new SweetAlertDialog(BalanceRequestActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.rs) + edittext_amount.getText()
                            .toString().trim())
                    .setContentText("Please confirm above amount")
                    .setConfirmText("Confirm")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // Closes the confirmation before balancerequest opens the progress
                            // dialog.
                            sDialog.dismissWithAnimation();
                            balancerequest();
                        }
                    }).setCancelText("Cancel").setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    dialog.cancel();
                }
            })
                    .showCancelButton(true)
                    .show();

        }
    }

    public void balancerequest() {
        // pref.user() returns null when no user is saved, so this screen needs a signed-in user
        // stored in SellRtPref.
        final User user = pref.user();
        RestClient restClient = new RestClient();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.balancerequest), SweetAlertDialog.PROGRESS_TYPE, BalanceRequestActivity.this);
        // Made non-cancelable right after showDialog set it cancelable, so the user can't dismiss
        // it and send a second request while one is pending.
        pDialog.setCancelable(false);
        // Arguments in order are SECURITY_STRING, member id, member type id, stored password,
        // trimmed amount and trimmed remark. Retrofit delivers the reply to success or failure on
        // the main thread.
        restClient.getApiService().InsertRequestBalanceFromApp(StringConstants.SECURITY_STRING,
                user.getMemberId(), user.getMemberTypeId(), pref.getPassword(), edittext_amount.getText().toString().trim(),
                edittext_remark.getText().toString().trim(), new Callback<StatusModel>() {
                    @Override
                    public void success(StatusModel statusModel, Response response) {
                        // The screen is gone (turned or closed): onDestroy unbound its views.
                        if (edittext_amount == null) {
                            return;
                        }
                        // Reached only while the screen is alive, and the field is cleared
                        // afterwards so no finished dialog is kept.
                        pDialog.dismissWithAnimation();
                        pDialog = null;
                        // isStatus() true means the server accepted the request, and in both cases
                        // the server's own message is shown.
                        if (statusModel.isStatus()) {
                            AndroidUtils.showDialog("Success", statusModel.getMsg(), SweetAlertDialog.SUCCESS_TYPE, BalanceRequestActivity.this);

                            // Fields are cleared only on success, so a failed request keeps the
                            // input for another try.
                            clear();
                        } else {
                            AndroidUtils.showDialog("Failed", statusModel.getMsg(), SweetAlertDialog.ERROR_TYPE, BalanceRequestActivity.this);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // Same check as in success.
                        if (edittext_amount == null) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        pDialog = null;
                        // showErrorDialog turns the RetrofitError into a timeout, not-found or
                        // server message.
                        AndroidUtils.showErrorDialog(error, BalanceRequestActivity.this);
                    }
                });


    }

    private void clear() {
        edittext_amount.getText().clear();
        edittext_amount.clearFocus();
        edittext_remark.getText().clear();
        edittext_remark.clearFocus();
    }

    private void goBack() {
        finish();
    }

    /**
     * Back goes through goBack, the same as the toolbar up arrow.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in initToolbar.
        if (item.getItemId() == android.R.id.home) {
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the bound fields to null, so a reply that arrives later sees edittext_amount as
        // null and returns without touching the views.
        ButterKnife.unbind(this);
    }
}
