/*
 * Connects the electricity recharge fragment to the views in its layout. bind looks up each
 * required view by id and stores it, cast to the field's type, in the matching field of the
 * target. It also gives the recharge button a click listener that calls electricityRecharge.
 * unbind sets the same seven fields back to null. The quoted description passed with each lookup
 * names the field, or the field and method, that the view is required for.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class ElectricityRechargeFragment$$ViewBinder<T extends ElectricityRechargeFragment> implements ButterKnife.ViewBinder<T> {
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
    // The description names both the field and the method because this one lookup supplies the
    // button field and the click handler.
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'electricityRecharge'");
    target.button_recharge = finder.castView(view, R.id.button_recharge, "field 'button_recharge'");
    // DebouncingOnClickListener drops a click that follows too closely on one it has just handled,
    // so a double tap starts electricityRecharge only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.electricityRecharge();
        }
      });
    view = finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = finder.castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
  }

  /**
   * Only the field references are cleared here; the click listener stays on the button view.
   */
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
