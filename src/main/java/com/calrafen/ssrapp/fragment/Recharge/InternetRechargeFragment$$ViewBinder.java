/*
 * Binds the fragment's views for ButterKnife. `bind` looks up each required view in `source` by
 * id, casts it, and stores it in the matching field of `target`. It also routes the recharge
 * button's clicks to `internetRecharge`. `unbind` nulls the same seven fields so the fragment
 * keeps no references to views once its layout is gone.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class InternetRechargeFragment$$ViewBinder<T extends com.calrafen.ssrapp.fragment.Recharge.InternetRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an error that quotes the given description when the layout
    // lacks the id, so a renamed or removed view shows up at bind time rather than later as a null
    // field.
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
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'internetRecharge'");
    target.button_recharge = finder.castView(view, R.id.button_recharge, "field 'button_recharge'");
    // The listener goes on the same view that was stored in `button_recharge`.
    // `DebouncingOnClickListener` filters out clicks arriving in quick succession, so a fast
    // double tap starts one confirmation rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.internetRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = finder.castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
  }

  /**
   * The click listener is left on the button; only the fields are cleared.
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
