/*
 * Connects BalanceRequestActivity's @Bind fields and @OnClick method to its layout. bind looks up
 * the amount field, the remark field and the request button by id and assigns them, then routes
 * taps on the button to callBalanceRequestAPI. unbind clears the same three fields, and the
 * activity's request callbacks check for that to tell whether the screen is gone.
 */
package com.calrafen.ssrapp.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class BalanceRequestActivity$$ViewBinder<T extends BalanceRequestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so a renamed view
    // shows up as soon as bind runs.
    view = finder.findRequiredView(source, R.id.edittext_amount, "field 'edittext_amount'");
    target.edittext_amount = finder.castView(view, R.id.edittext_amount, "field 'edittext_amount'");
    view = finder.findRequiredView(source, R.id.edittext_remark, "field 'edittext_remark'");
    target.edittext_remark = finder.castView(view, R.id.edittext_remark, "field 'edittext_remark'");
    view = finder.findRequiredView(source, R.id.button_request, "field 'button_request' and method 'callBalanceRequestAPI'");
    target.button_request = finder.castView(view, R.id.button_request, "field 'button_request'");
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does
    // not open two confirmation dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.callBalanceRequestAPI();
        }
      });
  }

  @Override public void unbind(T target) {
    target.edittext_amount = null;
    target.edittext_remark = null;
    target.button_request = null;
  }
}
