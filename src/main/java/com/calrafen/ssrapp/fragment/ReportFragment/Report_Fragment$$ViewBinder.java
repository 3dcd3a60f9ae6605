/*
 * Binds Report_Fragment's views from a layout by resource ID into its fields, and makes a tap on
 * the date text call the fragment's getdate. bind looks up each view and casts it to the field's
 * type. unbind clears the same eight fields.
 */
package com.calrafen.ssrapp.fragment.ReportFragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class Report_Fragment$$ViewBinder<T extends Report_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the layout lacks this ID, so
    // every ID here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recycler_view_mobilereport, "field 'recycler_view_mobilereport'");
    target.recycler_view_mobilereport = finder.castView(view, R.id.recycler_view_mobilereport, "field 'recycler_view_mobilereport'");
    view = finder.findRequiredView(source, R.id.spinner_operator, "field 'spinner_operator'");
    target.spinner_operator = finder.castView(view, R.id.spinner_operator, "field 'spinner_operator'");
    view = finder.findRequiredView(source, R.id.spinner_status, "field 'spinner_status'");
    target.spinner_status = finder.castView(view, R.id.spinner_status, "field 'spinner_status'");
    // The description names both the field and the method because this one view feeds the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.textview_date, "field 'textview_date' and method 'getdate'");
    target.textview_date = finder.castView(view, R.id.textview_date, "field 'textview_date'");
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not stack two start-date pickers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.getdate();
        }
      });
    view = finder.findRequiredView(source, R.id.textview_total_text, "field 'textview_total_text'");
    target.textview_total_text = finder.castView(view, R.id.textview_total_text, "field 'textview_total_text'");
    view = finder.findRequiredView(source, R.id.textview_total, "field 'textview_total'");
    target.textview_total = finder.castView(view, R.id.textview_total, "field 'textview_total'");
    view = finder.findRequiredView(source, R.id.textview_commision_text, "field 'textview_commision_text'");
    target.textview_commision_text = finder.castView(view, R.id.textview_commision_text, "field 'textview_commision_text'");
    view = finder.findRequiredView(source, R.id.textview_commision, "field 'textview_commision'");
    target.textview_commision = finder.castView(view, R.id.textview_commision, "field 'textview_commision'");
  }

  /**
   * Nulls each bound field so the fragment keeps no view references; code running after this must
   * not use them.
   */
  @Override public void unbind(T target) {
    target.recycler_view_mobilereport = null;
    target.spinner_operator = null;
    target.spinner_status = null;
    target.textview_date = null;
    target.textview_total_text = null;
    target.textview_total = null;
    target.textview_commision_text = null;
    target.textview_commision = null;
  }
}
