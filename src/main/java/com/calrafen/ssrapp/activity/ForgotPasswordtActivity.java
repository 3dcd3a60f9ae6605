/*
 * Resets a forgotten password in two steps on one screen. First the mobile number is checked and
 * sent to request an OTP. When the server accepts it, its hdn value is kept in a field and llotp
 * is swapped out for llnewpassword. The second step sends the OTP, the new password and that hdn,
 * so it depends on the first step having succeeded in the same activity instance. The callbacks
 * compare pDialog to null, which onDestroy sets, and skip their work once the screen is gone.
 */
package com.calrafen.ssrapp.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.StatusModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ForgotPasswordtActivity extends AppCompatActivity {
    @Bind(R.id.edtMno)
    public EditText edtMno;

    @Bind(R.id.edtOTP)
    public EditText edtOTP;

    @Bind(R.id.edtnewpaswrd)
    public EditText edtnewpaswrd;

    @Bind(R.id.edtconfirmpaswrd)
    public EditText edtconfirmpaswrd;

    @Bind(R.id.btnSubmit)
    public Button btnSubmit;

    @Bind(R.id.button_submit)
    public Button button_submit;

    @Bind(R.id.llotp)
    public LinearLayout llotp;

    @Bind(R.id.llnewpassword)
    public LinearLayout llnewpassword;

    SweetAlertDialog pDialog;
    Typeface typeface;
    /**
     * This is set only by a successful OTP request and is kept only in memory while this instance
     * lives.
     */
    String hdn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpassword);
        ButterKnife.bind(this);
        // Setting reference to Objects.
        bindObjects();
        setFont();
        initToolbar();
    }

    private void bindObjects() {
        // Only the typeface is prepared here. A new RestClient is created for each request.
        typeface = AndroidUtils.getFontstyle(ForgotPasswordtActivity.this);
    }

    private void unbindObjects() {
        typeface = null;
        pDialog = null;
    }

    private void setFont() {
        edtMno.setTypeface(typeface);
        edtOTP.setTypeface(typeface);
        edtnewpaswrd.setTypeface(typeface);
        edtconfirmpaswrd.setTypeface(typeface);
        btnSubmit.setTypeface(typeface);
        button_submit.setTypeface(typeface);

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        // The title is set in code and uses the same typeface as the fields.
        toolbarTitle.setText("Forgot Password");
        toolbarTitle.setTypeface(typeface);
    }

    private void hideShowView() {
        // The visibility of llnewpassword serves as the state. If it is GONE, llotp is hidden and
        // llnewpassword is shown; otherwise the reverse happens. Only a successful OTP request
        // calls this.
        if (llnewpassword.getVisibility() == View.GONE) {
            llotp.setVisibility(View.GONE);
            llnewpassword.setVisibility(View.VISIBLE);
        } else {
            llnewpassword.setVisibility(View.GONE);
            llotp.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btnSubmit)
    public void submit() {
        if (isValid())
            callGetOTPAPI();

    }

    @OnClick(R.id.button_submit)
    public void submitNewPassword() {
        if (isNewPasswordValid())
            callNewPasswordAPI();
    }

    private void callNewPasswordAPI() {
        // The progress dialog cannot be cancelled, so it stays until one of the callbacks
        // dismisses it.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.update_password), SweetAlertDialog.PROGRESS_TYPE, this);
        pDialog.setCancelable(false);

        RestClient client = new RestClient();
        // The text of the confirm field is what gets sent. Validation has already made it equal to
        // the new password before trimming.
        client.getApiService().PasswordChangeForApp(edtOTP.getText().toString().trim(), edtconfirmpaswrd.getText().toString().trim(), hdn, new Callback<StatusModel>() {
            @Override
            public void success(StatusModel statusModel, Response response) {
                // The screen is gone (turned or closed): onDestroy unbound its views and dialog.
                if (pDialog == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                if (statusModel.isStatus()) {
                    // clear empties all four fields, including the mobile number, while
                    // llnewpassword stays visible.
                    clear();
                    AndroidUtils.showDialog(getString(R.string.forgotpassword_title), "You'r Password has been changed, Please login", SweetAlertDialog.SUCCESS_TYPE, ForgotPasswordtActivity.this);

                } else {
                    AndroidUtils.showDialog(getString(R.string.forgotpassword_title), "Some thing went wrong, Please try again", SweetAlertDialog.ERROR_TYPE, ForgotPasswordtActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (pDialog == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error, ForgotPasswordtActivity.this);
            }
        });
    }

    private void callGetOTPAPI() {
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.fetching_otp), SweetAlertDialog.PROGRESS_TYPE, this);
        pDialog.setCancelable(false);

        RestClient client = new RestClient();
        client.getApiService().GetOTPForApp(edtMno.getText().toString().trim(), new Callback<StatusModel>() {
            @Override
            public void success(StatusModel statusModel, Response response) {
                // The screen is gone (turned or closed): onDestroy unbound its views and dialog.
                if (pDialog == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                // When the status is false, the number step stays visible so the user can try
                // again, and hdn is left as it was.
                if (!statusModel.isStatus()) {

                    AndroidUtils.showDialog(getString(R.string.forgotpassword_title), "Some thing went wrong, Please try again", SweetAlertDialog.ERROR_TYPE, ForgotPasswordtActivity.this);
                } else {
                    // This is stored for callNewPasswordAPI, which sends it back together with the
                    // OTP and the new password.
                    hdn = statusModel.getHdn();
                    clear();
                    hideShowView();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (pDialog == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error, ForgotPasswordtActivity.this);
            }
        });
    }


    /*Form Validation*/
    private boolean isValid() {
        boolean flag = true;
        // The length is counted without trimming, so spaces count toward the 10 characters. For
        // example, "98765 432" has 9 characters and fails, while "9876543210" passes. The trimmed
        // text is what gets sent.
        if (edtMno.getText().toString().length() == 0) {
            flag = false;
            edtMno.setError(getString(R.string.text_error_mobilenumber));
        } else if (edtMno.getText().toString().length() < 10) {
            flag = false;
            edtMno.setError(getString(R.string.text_error_mobilenumber));
        }
        return flag;
    }

    /*Form Validation*/
    private boolean isNewPasswordValid() {
        // Checking stops at the first field that fails. That field gets the error and the fields
        // above it have theirs cleared. Lengths here are counted without trimming.
        boolean flag = false;
        if (edtOTP.getText().toString().length() == 0) {
            edtOTP.setError(getString(R.string.text_error_otp));
        } else if (edtnewpaswrd.getText().toString().length() == 0) {
            edtnewpaswrd.setError(getString(R.string.error_empty_password));
            edtOTP.setError(null);
        } else if (!edtconfirmpaswrd.getText().toString().equals(edtnewpaswrd.getText().toString())) {
            edtconfirmpaswrd.setError(getString(R.string.error_confirm_password));
            edtOTP.setError(null);
            edtnewpaswrd.setError(null);
        } else {
            flag = true;
        }
        return flag;
    }

    private void clear() {
        edtMno.getText().clear();
        edtOTP.getText().clear();
        edtnewpaswrd.getText().clear();
        edtconfirmpaswrd.getText().clear();
    }

    private void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, just as goBack does.
        super.onBackPressed();
        goBack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Click for back button
        if (id == android.R.id.home) {
            // The toolbar arrow goes straight to finish and does not pass through onBackPressed.
            goBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the views, and unbindObjects nulls pDialog, which is the value the
        // pending callbacks check.
        ButterKnife.unbind(this);
        unbindObjects();
    }


}
