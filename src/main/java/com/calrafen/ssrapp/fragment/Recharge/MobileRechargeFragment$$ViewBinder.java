/*
 * Attaches the recharge screen's widgets to the fragment's fields and wires two click handlers,
 * then detaches them again. bind looks up each view by id in the inflated layout, casts it to the
 * field's type and stores it on the target fragment; the recharge button and the browse-plan image
 * also get listeners that call mobileRecharge and browsePlan. unbind sets the same twelve fields
 * back to null. ButterKnife.bind in the fragment's onCreateView runs bind, and ButterKnife.unbind
 * in onDestroyView runs unbind, so the fields hold views only while the layout exists.
 */
package com.calrafen.ssrapp.fragment.Recharge;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

/**
 * The type bound lets the binder fill any MobileRechargeFragment, including a subclass, since
 * every write goes through fields declared on the fragment itself.
 */
public class MobileRechargeFragment$$ViewBinder<T extends MobileRechargeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view passed to ButterKnife.bind, so the layout must already be inflated;
   * findRequiredView throws if an id is absent, and the description string names the field in that
   * error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of lines finds a view and then casts that
    // same view into its field.
    View view;
    view = finder.findRequiredView(source, R.id.input_layout_mobilerecharge, "field 'textInputLayout_mobile_recharge'");
    target.textInputLayout_mobile_recharge = finder.<TextInputLayout>castView(view, R.id.input_layout_mobilerecharge, "field 'textInputLayout_mobile_recharge'");
    view = finder.findRequiredView(source, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    target.edittext_mobile_number = finder.<EditText>castView(view, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    view = finder.findRequiredView(source, R.id.input_layout_amount, "field 'textInputLayout_amount'");
    target.textInputLayout_amount = finder.<TextInputLayout>castView(view, R.id.input_layout_amount, "field 'textInputLayout_amount'");
    view = finder.findRequiredView(source, R.id.input_layout_name, "field 'textInputLayout_name'");
    target.textInputLayout_name = finder.<TextInputLayout>castView(view, R.id.input_layout_name, "field 'textInputLayout_name'");
    view = finder.findRequiredView(source, R.id.edittext_name, "field 'edittext_name'");
    target.edittext_name = finder.<EditText>castView(view, R.id.edittext_name, "field 'edittext_name'");
    view = finder.findRequiredView(source, R.id.radiogroup_rechargetype, "field 'radiogroup_rechargetype'");
    target.radiogroup_rechargetype = finder.<RadioGroup>castView(view, R.id.radiogroup_rechargetype, "field 'radiogroup_rechargetype'");
    view = finder.findRequiredView(source, R.id.radiobutton_topup, "field 'radiobutton_topup'");
    target.radiobutton_topup = finder.<RadioButton>castView(view, R.id.radiobutton_topup, "field 'radiobutton_topup'");
    view = finder.findRequiredView(source, R.id.radiobutton_special, "field 'radiobutton_special'");
    target.radiobutton_special = finder.<RadioButton>castView(view, R.id.radiobutton_special, "field 'radiobutton_special'");
    // This view serves both a field and a click method, so the description names both; the single
    // lookup supplies the cast and the listener below.
    view = finder.findRequiredView(source, R.id.button_recharge, "field 'button_recharge' and method 'mobileRecharge'");
    target.button_recharge = finder.<Button>castView(view, R.id.button_recharge, "field 'button_recharge'");
    // The debouncing listener swallows a second tap that arrives before the first has been
    // handled, so a quick double tap opens one confirmation dialog, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mobileRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    target.spinner_select_operator = finder.<Spinner>castView(view, R.id.spinner_select_operator, "field 'spinner_select_operator'");
    view = finder.findRequiredView(source, R.id.spinner_select_state, "field 'spinner_select_state'");
    target.spinner_select_state = finder.<Spinner>castView(view, R.id.spinner_select_state, "field 'spinner_select_state'");
    view = finder.findRequiredView(source, R.id.imageview_browseplan, "field 'imageview_browseplan' and method 'browsePlan'");
    target.imageview_browseplan = finder.<ImageView>castView(view, R.id.imageview_browseplan, "field 'imageview_browseplan'");
    // Same debouncing as the recharge button, so a double tap starts one plan fetch, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.browsePlan();
      }
    });
  }

  /**
   * Clears every field set in bind; the amount field is absent because the fragment finds it
   * itself, outside this binder.
   */
  @Override public void unbind(T target) {
    target.textInputLayout_mobile_recharge = null;
    target.edittext_mobile_number = null;
    target.textInputLayout_amount = null;
    target.textInputLayout_name = null;
    target.edittext_name = null;
    target.radiogroup_rechargetype = null;
    target.radiobutton_topup = null;
    target.radiobutton_special = null;
    target.button_recharge = null;
    target.spinner_select_operator = null;
    target.spinner_select_state = null;
    target.imageview_browseplan = null;
  }
}
