/*
 * Logs a member in by mobile number and password. The form is checked locally, the values are
 * saved to preferences and sent to the Login service, and a successful reply stores the returned
 * user and opens MainActivity. When remember-me is set in preferences, onCreate sends the stored
 * number and password at once without using the form. The remember-me checkbox writes its state to
 * preferences on each change, and reply callbacks return early once unbind has nulled the fields.
 */
package com.calrafen.ssrapp.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Login_Activity extends AppCompatActivity {

    @Bind(R.id.email)
    public EditText mMobileNoView;
    @Bind(R.id.password)
    public EditText mPasswordView;
    @Bind(R.id.login_form)
    public View mLoginFormView;
    @Bind(R.id.button_login)
    public Button button_login;
    @Bind(R.id.input_layout_email)
    public TextInputLayout minputLayoutEmail;
    @Bind(R.id.input_layout_password)
    public TextInputLayout minputLayoutPassword;
    @Bind(R.id.textview_resetpassword)
    public TextView textview_resetpassword;
    @Bind(R.id.checkbox_rememberme)
    public CheckBox checkbox_rememberme;
    SellRtPref sellRtPref;

    SweetAlertDialog pDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_login_);

        ButterKnife.bind(this);
        setFontstyle();

        // Must be set before any checkbox change, since setCheck writes through this field.
        sellRtPref = new SellRtPref(this);
        if (sellRtPref.getRememberMe()) {
            // String.valueOf turns the stored values into the strings the request takes; no form
            // validation runs on this path.
            callLoginAPI(String.valueOf(sellRtPref.getMobileNumber()), String.valueOf(sellRtPref.getPassword()));
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding nulls mMobileNoView, which the login callback checks.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void setFontstyle() {

        Typeface open_sans = AndroidUtils.getFontstyle(this);
        mMobileNoView.setTypeface(open_sans);
        mPasswordView.setTypeface(open_sans);
        textview_resetpassword.setTypeface(open_sans);
    }

    @OnClick(R.id.textview_resetpassword)
    public void forgotPassword()
    {
        Intent intent=new Intent(this,ForgotPasswordtActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.button_login)
    public void attemptLogin() {

        if (checkLogin()) {
            // Both values are trimmed here; checkLogin has already stored the number and the
            // untrimmed password.
            callLoginAPI(mMobileNoView.getText().toString().trim(), mPasswordView.getText().toString().trim());
        }
    }

    //API Call for Authenticate Login
    private void callLoginAPI(String mobno,String password) {

        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.login),SweetAlertDialog.PROGRESS_TYPE,this);
        // The user cannot dismiss the progress dialog; only the reply dismisses it.
        pDialog.setCancelable(false);

        RestClient restClient = new RestClient();
        restClient.getApiService().Login(mobno,password, new Callback<User>() {
            @Override
            public void success(User user, Response response) {
                // The screen is gone (turned or closed): onDestroy unbound its views.
                if (mMobileNoView == null) {
                    return;
                }
                pDialog.dismissWithAnimation();

                // Success means the returned user's password field holds the text Successfully;
                // any other value is shown as invalid credentials.
                if (user.getPassword().equals("Successfully")) {

                    // The fields are emptied before MainActivity opens, since this activity stays
                    // on the back stack.
                    clear();

                    //Set User Object in Preference
                    SellRtPref sellRtPref = new SellRtPref(getApplicationContext());
                    // Stored so that later screens, such as the ledger report, can read it through
                    // user().
                    sellRtPref.setUser(user);
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(i);

                } else {
                    AndroidUtils.showDialog("Invalid Credentials","Please enter correct MobileNumber and Password.",SweetAlertDialog.ERROR_TYPE,Login_Activity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (mMobileNoView == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error,Login_Activity.this);
            }
        });
    }

    private void clear() {

        mMobileNoView.getText().clear();
        mPasswordView.getText().clear();
    }

    @OnCheckedChanged(R.id.checkbox_rememberme)
    public void setCheck() {

        // Runs on every change, so the stored preference follows the box.
        if (checkbox_rememberme.isChecked()) {
            sellRtPref.setRememberMe(true);
        } else {
            sellRtPref.setRememberMe(false);
        }
    }

    //Validate Mobile Number And Password
    private boolean checkLogin() {

        boolean result = false;
        // The checks run in order and only the first failure sets an error and focus: an empty
        // number, then a number shorter than 10 characters or containing non-digits, then an empty
        // password. Example: 12345 fails the second check.
        if (mMobileNoView.getText().length() == 0) {
            mMobileNoView.setError(getString(R.string.error_empty_mobileNo));
            mMobileNoView.requestFocus();
        } else if (mMobileNoView.getText().length() < 10 || !TextUtils.isDigitsOnly(mMobileNoView.getText().toString().trim())) {
            mMobileNoView.setError(getString(R.string.error_incorrect_mobileNo));
            mMobileNoView.requestFocus();
        } else if (mPasswordView.getText().length() == 0) {
            mPasswordView.setError(getString(R.string.error_empty_password));
            mPasswordView.requestFocus();
        } else {

            // Reached only with digits-only text; the number and password are saved before the
            // request is sent.
            Long mobileNumber = Long.parseLong(mMobileNoView.getText().toString().trim());
            SellRtPref sellRtPref = new SellRtPref(getApplicationContext());
            sellRtPref.setMobileNumber(mobileNumber);
            sellRtPref.setPassword(mPasswordView.getText().toString());

            result = true;
        }

        return result;
    }
}
