/*
 * Connects the change-password screen's views to the fields of a ChangePasswordActivity and clears
 * them again. bind finds each view by id in the source and casts it into its field, and unbind
 * nulls those same fields. The description string names the field in the error the finder raises
 * when a view is missing or has the wrong type.
 */
package com.calrafen.ssrapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtoldpswrd, "field 'edtoldpswrd'");
    target.edtoldpswrd = finder.castView(view, R.id.edtoldpswrd, "field 'edtoldpswrd'");
    view = finder.findRequiredView(source, R.id.edtnewpaswrd, "field 'edtnewpaswrd'");
    target.edtnewpaswrd = finder.castView(view, R.id.edtnewpaswrd, "field 'edtnewpaswrd'");
    view = finder.findRequiredView(source, R.id.edtconfirmpaswrd, "field 'edtconfirmpaswrd'");
    target.edtconfirmpaswrd = finder.castView(view, R.id.edtconfirmpaswrd, "field 'edtconfirmpaswrd'");
    view = finder.findRequiredView(source, R.id.button_submit, "field 'button_submit' and method 'submit'");
    target.button_submit = finder.castView(view, R.id.button_submit, "field 'button_submit'");
    // The listener is debouncing, so a click that comes before the previous one was handled is
    // dropped and submit does not run twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit();
      }
    });
  }

  /**
   * Every field that bind sets is nulled here.
   */
  @Override public void unbind(T target) {
    target.edtoldpswrd = null;
    target.edtnewpaswrd = null;
    target.edtconfirmpaswrd = null;
    target.button_submit = null;
  }
}
