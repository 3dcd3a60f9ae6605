/*
 * ButterKnife binder for the Choose dialog. bind looks up each view by id in the inflated layout,
 * stores it in the matching dialog field and wires the two buttons to the dialog's click methods.
 * unbind clears the same fields when the view is destroyed.
 */
package com.calrafen.ssrapp.Dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class Choose$$ViewBinder<T extends Choose> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description if the layout lacks the id, so a missing view
    // fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.btnTransfer, "field 'btnTransfer' and method 'onTransferClick'");
    target.btnTransfer = finder.castView(view, R.id.btnTransfer, "field 'btnTransfer'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot call onTransferClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onTransferClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnVoucher, "field 'btnVoucher' and method 'onVoucher'");
    target.btnVoucher = finder.castView(view, R.id.btnVoucher, "field 'btnVoucher'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onVoucher();
        }
      });
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tvWallet, "field 'tvWallet'");
    target.tvWallet = finder.castView(view, R.id.tvWallet, "field 'tvWallet'");
    view = finder.findRequiredView(source, R.id.tvCommision, "field 'tvCommision'");
    target.tvCommision = finder.castView(view, R.id.tvCommision, "field 'tvCommision'");
    view = finder.findRequiredView(source, R.id.tvOutStanding, "field 'tvOutStanding'");
    target.tvOutStanding = finder.castView(view, R.id.tvOutStanding, "field 'tvOutStanding'");
  }

  /**
   * Nulls every field that bind set, so the dialog holds no views after Choose.onDestroyView calls
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.btnTransfer = null;
    target.btnVoucher = null;
    target.tvHeader = null;
    target.tvName = null;
    target.tvWallet = null;
    target.tvCommision = null;
    target.tvOutStanding = null;
  }
}
