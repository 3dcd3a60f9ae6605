/*
 * Connects VoucherReportActivity's report list view to its field when ButterKnife binds the
 * screen, and clears that field again on unbind.
 */
package com.calrafen.ssrapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.calrafen.ssrapp.R;

public class VoucherReportActivity$$ViewBinder<T extends VoucherReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the layout has no view with this
    // id, so a missing view is caught at bind time.
    view = finder.findRequiredView(source, R.id.recycler_view_report, "field 'recycler_view_report'");
    target.recycler_view_report = finder.castView(view, R.id.recycler_view_report, "field 'recycler_view_report'");
  }

  @Override public void unbind(T target) {
    // The activity's network callbacks read this null to learn that the screen has been torn down.
    target.recycler_view_report = null;
  }
}
