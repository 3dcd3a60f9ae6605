/*
 * Connects the report screen's layout to its fields. bind looks up each view by id in the given
 * source, casts it to the field's type, stores it on the target, and makes a click on the date
 * text call the target's getdate. unbind sets the same eight fields back to null, so any code
 * using them after unbind must expect null.
 */
package com.calrafen.ssrapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class ReportActivity$$ViewBinder<T extends com.calrafen.ssrapp.activity.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails instead of returning null when the layout lacks the id, and the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.recycler_view_mobilereport, "field 'recycler_view_mobilereport'");
    target.recycler_view_mobilereport = finder.castView(view, R.id.recycler_view_mobilereport, "field 'recycler_view_mobilereport'");
    view = finder.findRequiredView(source, R.id.spinner_operator, "field 'spinner_operator'");
    target.spinner_operator = finder.castView(view, R.id.spinner_operator, "field 'spinner_operator'");
    view = finder.findRequiredView(source, R.id.spinner_status, "field 'spinner_status'");
    target.spinner_status = finder.castView(view, R.id.spinner_status, "field 'spinner_status'");
    // A single lookup serves both the field and the click handler, so the description names both.
    view = finder.findRequiredView(source, R.id.textview_date, "field 'textview_date' and method 'getdate'");
    target.textview_date = finder.castView(view, R.id.textview_date, "field 'textview_date'");
    // The debouncing listener drops rapid repeat clicks, so a double tap opens only one date
    // picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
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

  @Override
  public void unbind(T target) {
    // Clearing these lets the views be collected, and the report callbacks test spinner_operator
    // for null to tell that the screen is gone.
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
