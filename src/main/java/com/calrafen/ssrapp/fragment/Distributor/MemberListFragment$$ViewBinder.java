/*
 * Connects a MemberListFragment to its layout. bind finds the member list and the search box by id
 * and stores them in the target's fields, failing if either id is missing from the view. unbind
 * sets both fields to null.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.calrafen.ssrapp.R;

public class MemberListFragment$$ViewBinder<T extends MemberListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_member, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_member, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
  }

  /**
   * Runs from the fragment's onDestroyView.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.txt_search = null;
  }
}
