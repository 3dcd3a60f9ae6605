/*
 * Connects the add-member form's views to the fragment's fields and routes the add button to the
 * fragment. bind looks up each required view by id, casts it and stores it on the target. A
 * missing view makes the lookup fail during bind instead of later. unbind nulls the same three
 * fields.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class AddMemberFragment$$ViewBinder<T extends com.calrafen.ssrapp.fragment.Distributor.AddMemberFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext_firmname, "field 'edittext_firmname'");
    target.edittext_firmname = finder.castView(view, R.id.edittext_firmname, "field 'edittext_firmname'");
    view = finder.findRequiredView(source, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    target.edittext_mobile_number = finder.castView(view, R.id.edittext_mobile_number, "field 'edittext_mobile_number'");
    view = finder.findRequiredView(source, R.id.button_add, "field 'button_add' and method 'callAddMemberAPI'");
    target.button_add = finder.castView(view, R.id.button_add, "field 'button_add'");
    // Clicks go through a debouncing listener, so a quick second tap on the add button does not
    // call callAddMemberAPI twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callAddMemberAPI();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fragment's onDestroyView reaches this through ButterKnife.unbind, so the fields stop
    // holding views of a destroyed layout.
    target.edittext_firmname = null;
    target.edittext_mobile_number = null;
    target.button_add = null;
  }
}
