/*
 * Looks up the six views of the ledger layout by id in the source, casts each to its field's type
 * and stores it on the target activity; unbind later clears the same fields to null.
 * findRequiredView fails with the quoted field description if an id is missing from the layout, so
 * bind must run after setContentView. LedgerReportActivity relies on the null left by unbind to
 * spot a finished screen when a network reply arrives late.
 */
package com.calrafen.ssrapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calrafen.ssrapp.R;

public class LedgerReportActivity$$ViewBinder<T extends com.calrafen.ssrapp.activity.LedgerReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvCredit, "field 'tvCredit'");
    target.tvCredit = finder.castView(view, R.id.tvCredit, "field 'tvCredit'");
    view = finder.findRequiredView(source, R.id.tvDabit, "field 'tvDabit'");
    target.tvDabit = finder.castView(view, R.id.tvDabit, "field 'tvDabit'");
    view = finder.findRequiredView(source, R.id.tvProfit, "field 'tvProfit'");
    target.tvProfit = finder.castView(view, R.id.tvProfit, "field 'tvProfit'");
    view = finder.findRequiredView(source, R.id.tvBalance, "field 'tvBalance'");
    target.tvBalance = finder.castView(view, R.id.tvBalance, "field 'tvBalance'");
    view = finder.findRequiredView(source, R.id.tvBalanceValue, "field 'tvBalanceValue'");
    target.tvBalanceValue = finder.castView(view, R.id.tvBalanceValue, "field 'tvBalanceValue'");
    view = finder.findRequiredView(source, R.id.recycler_view_ledgerreport, "field 'recycler_view_ledgerreport'");
    target.recycler_view_ledgerreport = finder.castView(view, R.id.recycler_view_ledgerreport, "field 'recycler_view_ledgerreport'");
  }

  /**
   * Nulling tvCredit here is what makes the activity's reply callbacks return early.
   */
  @Override public void unbind(T target) {
    target.tvCredit = null;
    target.tvDabit = null;
    target.tvProfit = null;
    target.tvBalance = null;
    target.tvBalanceValue = null;
    target.recycler_view_ledgerreport = null;
  }
}
