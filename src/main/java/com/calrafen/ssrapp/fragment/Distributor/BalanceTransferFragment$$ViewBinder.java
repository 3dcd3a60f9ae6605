/*
 * Connects a BalanceTransferFragment to its inflated layout. bind finds the request list and the
 * date label by id, stores them in the target's fields and sends label taps to selectDate. unbind
 * clears both fields once the view is gone.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

public class BalanceTransferFragment$$ViewBinder<T extends BalanceTransferFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_balance_request_member, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_balance_request_member, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'selectDate'");
    target.tvDate = finder.castView(view, R.id.tvDate, "field 'tvDate'");
    // The debouncing listener drops further taps until the one being handled has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.selectDate();
      }
    });
  }

  /**
   * Called from onDestroyView through ButterKnife.unbind, after which any use of these fields in
   * the target finds null.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.tvDate = null;
  }
}
