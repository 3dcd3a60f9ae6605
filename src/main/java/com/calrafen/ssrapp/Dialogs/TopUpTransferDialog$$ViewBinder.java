/*
 * Connects the top-up transfer dialog's inflated layout to its fields and click handlers. bind
 * looks up each required view by id, casts it into the matching field of the target, and attaches
 * listeners that route Accept, Reject and Submit taps to the dialog's methods. unbind clears those
 * same fields. The dialog calls bind through ButterKnife.bind in onCreateView, after inflation,
 * and unbind through ButterKnife.unbind in onDestroyView, so it keeps no views from a destroyed
 * layout.
 */
package com.calrafen.ssrapp.Dialogs;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

/**
 * The binder writes the target's package-private fields directly, so it must sit in the dialog's
 * package; T lets it serve the dialog or a subclass.
 */
public class TopUpTransferDialog$$ViewBinder<T extends TopUpTransferDialog> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the inflated root view that the finder searches. If the layout lacks any of these
   * ids, findRequiredView fails with the quoted description instead of leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is stored in btnAccept and also gets the click listener, hence the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onAccept'");
    target.btnAccept = finder.castView(view, R.id.btnAccept, "field 'btnAccept'");
    // Taps pass through a debouncing listener, so a burst of quick taps reaches onAccept once
    // rather than repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAccept();
      }
    });
    // Reject is bound the same way as Accept. Its handler later switches the form to remark only.
    view = finder.findRequiredView(source, R.id.btnReject, "field 'btnReject' and method 'onReject'");
    target.btnReject = finder.castView(view, R.id.btnReject, "field 'btnReject'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReject();
      }
    });
    view = finder.findRequiredView(source, R.id.tvHeader, "field 'tvHeader'");
    target.tvHeader = finder.castView(view, R.id.tvHeader, "field 'tvHeader'");
    view = finder.findRequiredView(source, R.id.tvFirmName, "field 'tvFirmName'");
    target.tvFirmName = finder.castView(view, R.id.tvFirmName, "field 'tvFirmName'");
    view = finder.findRequiredView(source, R.id.tvCurrentBalance, "field 'tvCurrentBalance'");
    target.tvCurrentBalance = finder.castView(view, R.id.tvCurrentBalance, "field 'tvCurrentBalance'");
    view = finder.findRequiredView(source, R.id.tvRequestedBalance, "field 'tvRequestedBalance'");
    target.tvRequestedBalance = finder.castView(view, R.id.tvRequestedBalance, "field 'tvRequestedBalance'");
    view = finder.findRequiredView(source, R.id.tvRequestedDateTime, "field 'tvRequestedDateTime'");
    target.tvRequestedDateTime = finder.castView(view, R.id.tvRequestedDateTime, "field 'tvRequestedDateTime'");
    view = finder.findRequiredView(source, R.id.tvMobileNo, "field 'tvMobileNo'");
    target.tvMobileNo = finder.castView(view, R.id.tvMobileNo, "field 'tvMobileNo'");
    // The two input layouts and the form container are bound so the dialog can show or hide them
    // when Accept or Reject is tapped.
    view = finder.findRequiredView(source, R.id.textinputlayout_amount, "field 'textinputlayout_amount'");
    target.textinputlayout_amount = finder.castView(view, R.id.textinputlayout_amount, "field 'textinputlayout_amount'");
    view = finder.findRequiredView(source, R.id.textinputlayout_remark, "field 'textinputlayout_remark'");
    target.textinputlayout_remark = finder.castView(view, R.id.textinputlayout_remark, "field 'textinputlayout_remark'");
    view = finder.findRequiredView(source, R.id.edtAmount, "field 'edtAmount'");
    target.edtAmount = finder.castView(view, R.id.edtAmount, "field 'edtAmount'");
    view = finder.findRequiredView(source, R.id.edtRemark, "field 'edtRemark'");
    target.edtRemark = finder.castView(view, R.id.edtRemark, "field 'edtRemark'");
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'");
    // onSubmit reads the isAccepted flag left by the last Accept or Reject tap to decide what to
    // send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout_form, "field 'linearlayout_form'");
    target.linearlayout_form = finder.castView(view, R.id.linearlayout_form, "field 'linearlayout_form'");
  }

  /**
   * Nulls exactly the fields set in bind. Using any of them after this, until the next bind,
   * throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.btnAccept = null;
    target.btnReject = null;
    target.tvHeader = null;
    target.tvFirmName = null;
    target.tvCurrentBalance = null;
    target.tvRequestedBalance = null;
    target.tvRequestedDateTime = null;
    target.tvMobileNo = null;
    target.textinputlayout_amount = null;
    target.textinputlayout_remark = null;
    target.edtAmount = null;
    target.edtRemark = null;
    target.btnSubmit = null;
    target.linearlayout_form = null;
  }
}
