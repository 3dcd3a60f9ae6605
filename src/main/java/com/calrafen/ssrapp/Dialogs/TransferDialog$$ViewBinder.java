/*
 * Connects the transfer dialog's layout to its seven fields. bind finds each required view by id,
 * stores it in the target, and routes Submit taps to onSubmit; unbind nulls the same fields. The
 * dialog runs bind from onCreateView and unbind from onDestroyView.
 */
package com.calrafen.ssrapp.Dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class TransferDialog$$ViewBinder<T extends TransferDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * If the layout lacks any of these ids, findRequiredView fails with the quoted description
   * instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // Clicks are debounced, so a burst of taps reaches onSubmit once rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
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
   * Drops every reference to the destroyed view tree; the fields stay null until the next bind.
   */
  @Override public void unbind(T target) {
    target.btnSubmit = null;
    target.edtAmount = null;
    target.tvHeader = null;
    target.tvName = null;
    target.tvWallet = null;
    target.tvCommision = null;
    target.tvOutStanding = null;
  }
}
