/*
 * ButterKnife binder for the commission dialog. It finds the submit button, the amount field and
 * the header by id, and routes submit clicks to onSubmit through a debouncing listener that drops
 * a repeat click. unbind clears all three fields.
 */
package com.calrafen.ssrapp.Dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class RedeemCommissionDialog$$ViewBinder<T extends RedeemCommissionDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws with this description if the layout lacks the id, so a mismatch fails at bind time.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
  }

  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.edtAmount = null;
    target.tvHeader = null;
  }
}
