/*
 * Binds the login layout to Login_Activity. Each required view is found by id, cast to its field
 * type and stored, and three of them also get listeners that call the activity's handlers. Clicks
 * on the login button and the reset-password text go through a debouncing listener, and a change
 * to the remember-me box calls setCheck. unbind clears every field to null, which the activity's
 * login callback checks so that it can ignore a late reply.
 */
package com.calrafen.ssrapp.activity;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class Login_Activity$$ViewBinder<T extends com.calrafen.ssrapp.activity.Login_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field named for a mobile number is bound to the view with id email; the description
    // string names the field in the error raised if the id is missing.
    view = finder.findRequiredView(source, R.id.email, "field 'mMobileNoView'");
    target.mMobileNoView = finder.castView(view, R.id.email, "field 'mMobileNoView'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.password, "field 'mPasswordView'");
    view = finder.findRequiredView(source, R.id.login_form, "field 'mLoginFormView'");
    // mLoginFormView is declared as a plain View, so it is stored without a cast.
    target.mLoginFormView = view;
    view = finder.findRequiredView(source, R.id.button_login, "field 'button_login' and method 'attemptLogin'");
    target.button_login = finder.castView(view, R.id.button_login, "field 'button_login'");
    // The debouncing listener ignores further clicks until a task it posts to the main thread
    // re-enables it, so a quick double tap starts one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.attemptLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.input_layout_email, "field 'minputLayoutEmail'");
    target.minputLayoutEmail = finder.castView(view, R.id.input_layout_email, "field 'minputLayoutEmail'");
    view = finder.findRequiredView(source, R.id.input_layout_password, "field 'minputLayoutPassword'");
    target.minputLayoutPassword = finder.castView(view, R.id.input_layout_password, "field 'minputLayoutPassword'");
    view = finder.findRequiredView(source, R.id.textview_resetpassword, "field 'textview_resetpassword' and method 'forgotPassword'");
    target.textview_resetpassword = finder.castView(view, R.id.textview_resetpassword, "field 'textview_resetpassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.checkbox_rememberme, "field 'checkbox_rememberme' and method 'setCheck'");
    target.checkbox_rememberme = finder.castView(view, R.id.checkbox_rememberme, "field 'checkbox_rememberme'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // The new checked state p1 is not passed on; setCheck reads it back from the checkbox,
        // which was stored on the target just above.
        target.setCheck();
      }
    });
  }

  /**
   * The listeners stay on the views; only the fields are cleared.
   */
  @Override public void unbind(T target) {
    target.mMobileNoView = null;
    target.mPasswordView = null;
    target.mLoginFormView = null;
    target.button_login = null;
    target.minputLayoutEmail = null;
    target.minputLayoutPassword = null;
    target.textview_resetpassword = null;
    target.checkbox_rememberme = null;
  }
}
