/*
 * Connects an InsuranceRechargeFragment to the views of its inflated layout: bind looks up seven
 * views by id, casts each into the matching fragment field and makes the recharge button call
 * insuranceRecharge, while unbind clears the same seven fields. The fragment runs bind through
 * ButterKnife.bind in onCreateView and unbind through ButterKnife.unbind in onDestroyView, so the
 * fields hold views only between those two calls.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class InsuranceRechargeFragment$$ViewBinder<T extends InsuranceRechargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with its description string when the id is absent from source, so
   * a layout lacking any of these ids stops binding rather than leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    target.edittext_mobile_number = finder.castView(view, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    view = finder.findRequiredView(source, R.id.edittext_service_number, "field 'edittext_service_number'");
    target.edittext_service_number = finder.castView(view, R.id.edittext_service_number, "field 'edittext_service_number'");
    view = finder.findRequiredView(source, R.id.edittext_amount, "field 'edittext_amount'");
    target.edittext_amount = finder.castView(view, R.id.edittext_amount, "field 'edittext_amount'");
    view = finder.findRequiredView(source, R.id.edittext_name, "field 'edittext_name'");
    target.edittext_name = finder.castView(view, R.id.edittext_name, "field 'edittext_name'");
    view = finder.findRequiredView(source, R.id.edittext_email, "field 'edittext_email'");
    target.edittext_email = finder.castView(view, R.id.edittext_email, "field 'edittext_email'");
    // This description names both the field and the click method, since both depend on this one
    // lookup.
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'insuranceRecharge'");
    target.button_recharge = finder.castView(view, R.id.button_recharge, "field 'button_recharge'");
    // The debouncing listener ignores clicks that arrive before it re-enables itself on the view's
    // next frame, so a quick double tap runs insuranceRecharge once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.insuranceRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = finder.castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
  }

  @Override public void unbind(T target) {
    target.edittext_mobile_number = null;
    target.edittext_service_number = null;
    target.edittext_amount = null;
    target.edittext_name = null;
    target.edittext_email = null;
    target.button_recharge = null;
    target.spinner_select_operator = null;
  }
}
