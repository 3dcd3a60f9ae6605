/*
 * Lets the signed-in user change their password. The three fields are checked on the device first.
 * The old and new password are then sent to the server along with the member ids read from the
 * stored preferences. A progress dialog that cannot be cancelled stays up until the server
 * answers; on success the new password is saved to the preferences and the form is emptied. Views
 * and helpers are set up in onCreate and nulled in onDestroy, and the callbacks test sellRtPref
 * for null to tell whether the screen still exists.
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

public class ChangePasswordActivity extends AppCompatActivity {

    @Bind(R.id.edtoldpswrd)
    public EditText edtoldpswrd;

    @Bind(R.id.edtnewpaswrd)
    public EditText edtnewpaswrd;

    @Bind(R.id.edtconfirmpaswrd)
    public EditText edtconfirmpaswrd;

    @Bind(R.id.button_submit)
    public Button button_submit;

    //Manual objects
    Toolbar toolbar;
    TextView toolbarTitle;
    Typeface open_sans;
    RestClient restClient;
    SellRtPref sellRtPref;
    User user;
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // This has to run before setFonts, which sets the typeface on the edit texts filled in
        // here.
        ButterKnife.bind(this);
        bindView();
        setFonts();
        initToolbar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindView();
    }

    private void bindView() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        open_sans = AndroidUtils.getFontstyle(getApplicationContext());
        restClient = new RestClient();
        sellRtPref = new SellRtPref(this);
        // The user is read once, when the screen opens; its member id and member type id go with
        // every update request.
        user = sellRtPref.user();

    }

    private void setFonts() {
        toolbarTitle.setTypeface(open_sans);
        edtoldpswrd.setTypeface(open_sans);
        edtnewpaswrd.setTypeface(open_sans);
        edtconfirmpaswrd.setTypeface(open_sans);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        // The title is shown by the custom TextView in the toolbar, so the action bar's own title
        // is hidden; the up arrow is handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    @OnClick(R.id.button_submit)
    public void submit() {
        if (isValid())
            callUpdatePasswordAPI();
    }

    private void callUpdatePasswordAPI() {

        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.update_password), SweetAlertDialog.PROGRESS_TYPE, ChangePasswordActivity.this);
        pDialog.setCancelable(false);

        // Kept for the answer, which may come after onDestroy unbound the fields.
        final String newPassword = edtnewpaswrd.getText().toString().trim();
        // Both passwords are trimmed before they are sent. The confirm field is only compared and
        // is never sent.
        restClient.getApiService().UpdatePasswordForApp(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), edtoldpswrd.getText().toString().trim(), newPassword, new Callback<StatusModel>() {
            @Override
            public void success(StatusModel statusModel, Response response) {
                // The screen is gone (turned or closed), but the new password is the one to send
                // from now on.
                if (sellRtPref == null) {
                    if (statusModel.isStatus()) {
                        // A new SellRtPref on the application context is used here because the
                        // activity's own SellRtPref was nulled in onDestroy.
                        new SellRtPref(getApplicationContext()).setPassword(newPassword);
                    }
                    return;
                }
                pDialog.dismissWithAnimation();
                if (statusModel.isStatus()) {

                    AndroidUtils.showDialog(getString(R.string.success), getString(R.string.success_changepassword), SweetAlertDialog.SUCCESS_TYPE, ChangePasswordActivity.this);
                    // This runs before clear, which empties the field the value is read from.
                    sellRtPref.setPassword(edtnewpaswrd.getText().toString().trim());
                    clear();
                } else {
                    AndroidUtils.showDialog(getString(R.string.failed), getString(R.string.failed_changepassword), SweetAlertDialog.ERROR_TYPE, ChangePasswordActivity.this);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (sellRtPref == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                // Retrofit calls failure for errors such as a lost connection or an unsuccessful
                // reply, and the whole error is passed to AndroidUtils.showErrorDialog.
                AndroidUtils.showErrorDialog(error, ChangePasswordActivity.this);
            }
        });
    }

    private void clear() {
        edtoldpswrd.getText().clear();
        edtnewpaswrd.getText().clear();
        edtconfirmpaswrd.getText().clear();
    }

    /*Form Validation*/
    private boolean isValid() {
        // Checking stops at the first field that fails. That field gets the error and the fields
        // above it have theirs cleared. For example, old "abc", new "x" and confirm "y" mark only
        // the confirm field.
        boolean flag = false;
        if (edtoldpswrd.getText().toString().trim().length() == 0) {
            edtoldpswrd.setError(getString(R.string.error_empty_password));
        } else if (edtnewpaswrd.getText().toString().trim().length() == 0) {
            edtnewpaswrd.setError(getString(R.string.error_empty_password));
            edtoldpswrd.setError(null);
        } else if (!edtconfirmpaswrd.getText().toString().equals(edtnewpaswrd.getText().toString())) {
            edtconfirmpaswrd.setError(getString(R.string.error_confirm_password));
            edtoldpswrd.setError(null);
            edtnewpaswrd.setError(null);
        } else {
            flag = true;
        }
        return flag;
    }

    private void unbindView() {
        // This call runs the binder's unbind, which nulls the four views. sellRtPref has to be
        // nulled here so that the callbacks' null check works.
        ButterKnife.unbind(this);
        toolbar = null;
        toolbarTitle = null;
        open_sans = null;
        sellRtPref = null;
        user = null;
        pDialog = null;
        restClient = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //Click for back button
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the toolbar arrow simply finish the screen.
        finish();
    }
}
