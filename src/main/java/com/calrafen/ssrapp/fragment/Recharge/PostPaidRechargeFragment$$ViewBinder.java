/*
 * Connects the postpaid recharge screen's views to the fields of a PostPaidRechargeFragment
 * target. bind looks up each view by its id in the inflated layout, casts it, stores it in the
 * matching target field, and attaches the recharge button's click handler. unbind clears the same
 * five fields so the target stops holding views after they are gone.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class PostPaidRechargeFragment$$ViewBinder<T extends com.calrafen.ssrapp.fragment.Recharge.PostPaidRechargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a missing id fails with the quoted description instead of leaving
   * a field null. The button's listener goes on the same view object just stored in
   * button_recharge.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    target.edittext_mobile_number = finder.castView(view, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    view = finder.findRequiredView(source, R.id.edittext_name, "field 'edittext_name'");
    target.edittext_name = finder.castView(view, R.id.edittext_name, "field 'edittext_name'");
    view = finder.findRequiredView(source, R.id.edittext_amount, "field 'edittext_amount'");
    target.edittext_amount = finder.castView(view, R.id.edittext_amount, "field 'edittext_amount'");
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'postPaidRecharge'");
    target.button_recharge = finder.castView(view, R.id.button_recharge, "field 'button_recharge'");
    // DebouncingOnClickListener drops taps that arrive before the previous tap is handled, so a
    // fast double tap opens only one confirmation dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(android.view.View p0) {
          target.postPaidRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = finder.castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
  }

  /**
   * Sets exactly the fields that bind assigned back to null; the click listener stays on the
   * discarded button.
   */
  @Override public void unbind(T target) {
    target.edittext_mobile_number = null;
    target.edittext_name = null;
    target.edittext_amount = null;
    target.button_recharge = null;
    target.spinner_select_operator = null;
  }
}
