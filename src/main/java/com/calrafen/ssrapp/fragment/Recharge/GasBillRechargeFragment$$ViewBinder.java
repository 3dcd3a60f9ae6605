/*
 * Wires the gas bill form's views into a GasBillRechargeFragment after its layout is inflated, and
 * releases them when that view goes away. bind looks up each required view by id in the source,
 * casts it to the field's widget type and stores it on the target, then hooks the recharge
 * button's click to gasBillRecharge; unbind sets the same seven fields back to null.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class GasBillRechargeFragment$$ViewBinder<T extends com.calrafen.ssrapp.fragment.Recharge.GasBillRechargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, and castView fails when the
    // widget has another type; the quoted text names the field in that error.
    View view;
    view = (View) finder.findRequiredView(source, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    target.edittext_mobile_number = (EditText) finder.castView(view, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    view = (View) finder.findRequiredView(source, R.id.edittext_service_number, "field 'edittext_service_number'");
    target.edittext_service_number = (EditText) finder.castView(view, R.id.edittext_service_number, "field 'edittext_service_number'");
    view = (View) finder.findRequiredView(source, R.id.edittext_amount, "field 'edittext_amount'");
    target.edittext_amount = (EditText) finder.castView(view, R.id.edittext_amount, "field 'edittext_amount'");
    view = (View) finder.findRequiredView(source, R.id.edittext_name, "field 'edittext_name'");
    target.edittext_name = (EditText) finder.castView(view, R.id.edittext_name, "field 'edittext_name'");
    view = (View) finder.findRequiredView(source, R.id.edittext_email, "field 'edittext_email'");
    target.edittext_email = (EditText) finder.castView(view, R.id.edittext_email, "field 'edittext_email'");
    view = (View) finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'gasBillRecharge'");
    target.button_recharge = (Button) finder.castView(view, R.id.button_recharge, "field 'button_recharge'");
    // The debouncing listener makes a burst of taps on the button start one gasBillRecharge, not
    // several confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.gasBillRecharge();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = (Spinner) finder.castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field lets the old views be collected; code that reads these fields after
    // unbind sees null.
    target.edittext_mobile_number = null;
    target.edittext_service_number = null;
    target.edittext_amount = null;
    target.edittext_name = null;
    target.edittext_email = null;
    target.button_recharge = null;
    target.spinner_select_operator = null;
  }
}
