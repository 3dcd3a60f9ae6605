/*
 * Connects the balance-request form's views to the fragment's fields and routes the request button
 * to the fragment. bind looks up each required view by id, casts it and stores it on the target. A
 * missing view makes the lookup fail during bind. unbind nulls the same three fields.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class BalanceRequestFragment$$ViewBinder<T extends com.calrafen.ssrapp.fragment.Distributor.BalanceRequestFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_amount, "field 'edittext_amount'");
    target.edittext_amount = finder.castView(view, R.id.edittext_amount, "field 'edittext_amount'");
    view = finder.findRequiredView(source, R.id.edittext_remark, "field 'edittext_remark'");
    target.edittext_remark = finder.castView(view, R.id.edittext_remark, "field 'edittext_remark'");
    view = finder.findRequiredView(source, R.id.button_request, "field 'button_request' and method 'callBalanceRequestAPI'");
    target.button_request = finder.castView(view, R.id.button_request, "field 'button_request'");
    // The debouncing listener keeps a quick double tap from calling callBalanceRequestAPI twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callBalanceRequestAPI();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroyView through ButterKnife.unbind, so no destroyed views
    // stay referenced.
    target.edittext_amount = null;
    target.edittext_remark = null;
    target.button_request = null;
  }
}
