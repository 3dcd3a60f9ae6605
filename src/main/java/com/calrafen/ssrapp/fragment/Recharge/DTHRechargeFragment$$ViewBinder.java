/*
 * Connects the DTH recharge screen's layout to its fragment. bind looks up five views by id and
 * stores them in the fragment's fields, and it routes taps on the recharge button to dthRecharge.
 * unbind sets those fields back to null.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

/**
 * T is bounded by DTHRechargeFragment, and this class sits in the same package, so it can assign
 * the fragment's package-private fields directly.
 */
public class DTHRechargeFragment$$ViewBinder<T extends com.calrafen.ssrapp.fragment.Recharge.DTHRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted description when the id is missing from source, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    target.edittext_mobile_number = finder.castView(view, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    view = finder.findRequiredView(source, R.id.edittext_name, "field 'edittext_name'");
    target.edittext_name = finder.castView(view, R.id.edittext_name, "field 'edittext_name'");
    view = finder.findRequiredView(source, R.id.edittext_amount, "field 'edittext_amount'");
    target.edittext_amount = finder.castView(view, R.id.edittext_amount, "field 'edittext_amount'");
    // One lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'dthRecharge'");
    target.button_recharge = finder.castView(view, R.id.button_recharge, "field 'button_recharge'");
    // ButterKnife's debouncing listener collapses taps that arrive in quick succession, which
    // limits repeated calls to dthRecharge.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View view
        ) {
          target.dthRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = finder.castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroyView, so after that point these fields are null.
    target.edittext_mobile_number = null;
    target.edittext_name = null;
    target.edittext_amount = null;
    target.button_recharge = null;
    target.spinner_select_operator = null;
  }
}
