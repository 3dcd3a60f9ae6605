/*
 * Connects the forgot-password screen's views to a ForgotPasswordtActivity. Each view is found by
 * id in the source and cast into its field, and the two buttons get click listeners. unbind nulls
 * all eight fields again. The views for both steps are bound together, because they live in one
 * layout and only their visibility changes.
 */
package com.calrafen.ssrapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class ForgotPasswordtActivity$$ViewBinder<T extends ForgotPasswordtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtMno, "field 'edtMno'");
    target.edtMno = finder.castView(view, R.id.edtMno, "field 'edtMno'");
    view = finder.findRequiredView(source, R.id.edtOTP, "field 'edtOTP'");
    target.edtOTP = finder.castView(view, R.id.edtOTP, "field 'edtOTP'");
    view = finder.findRequiredView(source, R.id.edtnewpaswrd, "field 'edtnewpaswrd'");
    target.edtnewpaswrd = finder.castView(view, R.id.edtnewpaswrd, "field 'edtnewpaswrd'");
    view = finder.findRequiredView(source, R.id.edtconfirmpaswrd, "field 'edtconfirmpaswrd'");
    target.edtconfirmpaswrd = finder.castView(view, R.id.edtconfirmpaswrd, "field 'edtconfirmpaswrd'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // btnSubmit starts the OTP request through submit. The debouncing listener drops a click that
    // comes before the previous one was handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
    view = finder.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'submitNewPassword'");
    target.button_submit = finder.castView(view, R.id.button_submit, "field 'button_submit'");
    // button_submit, in the second group, sends the OTP and the new password through
    // submitNewPassword.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submitNewPassword();
      }
    });
    // These are the two layouts whose visibility hideShowView swaps.
    view = finder.findRequiredView(source, R.id.llotp, "field 'llotp'");
    target.llotp = finder.castView(view, R.id.llotp, "field 'llotp'");
    view = finder.findRequiredView(source, R.id.llnewpassword, "field 'llnewpassword'");
    target.llnewpassword = finder.castView(view, R.id.llnewpassword, "field 'llnewpassword'");
  }

  @Override public void unbind(T target) {
    target.edtMno = null;
    target.edtOTP = null;
    target.edtnewpaswrd = null;
    target.edtconfirmpaswrd = null;
    target.btnSubmit = null;
    target.button_submit = null;
    target.llotp = null;
    target.llnewpassword = null;
  }
}
