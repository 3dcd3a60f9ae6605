/*
 * Connects the dashboard fragment's layout to its fields and click handlers. bind looks up each
 * view by id in source, casts it, and stores it in the matching public field of target. For the
 * twelve image tiles, bind also installs a listener that calls the target's navigation method.
 * unbind clears the same sixteen fields to null. The fragment's calls to ButterKnife.bind and
 * ButterKnife.unbind drive both methods.
 */
package com.calrafen.ssrapp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calrafen.ssrapp.R;

/**
 * ButterKnife finds this class by the fragment's class name plus the $$ViewBinder suffix. Bounding
 * T by DashBoardFragment lets one binder serve any subclass of it.
 */
public class DashBoardFragment$$ViewBinder<T extends DashBoardFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object that holds the views, here the inflated root passed to
   * ButterKnife.bind(this, view), and finder knows how to search it. bind must run after inflation
   * and before any bound field is read.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup, before view is reassigned to the next id.
    View view;
    // findRequiredView throws with this description if the id is missing from the layout, so every
    // id here must exist in fragment_dashboard. The message names both the field and the click
    // method that depend on the view.
    view = finder.findRequiredView(source, R.id.imageview_mobile, "field 'imageView_mobile' and method 'goTokMobileRecharge'");
    // castView checks that the found view really is an ImageView and fails with the field
    // description otherwise, rather than leaving a wrong type in the field.
    target.imageView_mobile = finder.<ImageView>castView(view, R.id.imageview_mobile, "field 'imageView_mobile'");
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // triggers the handler once. The same lookup, cast and listener pattern repeats for each of
    // the twelve tiles below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Calls the fragment method that the fragment's @OnClick annotation ties to this id.
        target.goTokMobileRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_dth, "field 'imageView_dth' and method 'goToDTHRecharge'");
    target.imageView_dth = finder.<ImageView>castView(view, R.id.imageview_dth, "field 'imageView_dth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToDTHRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_internet, "field 'imageview_internet' and method 'goToInternetRecharge'");
    target.imageview_internet = finder.<ImageView>castView(view, R.id.imageview_internet, "field 'imageview_internet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToInternetRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_insurance, "field 'imageview_insurance' and method 'goToInsuranceRecharge'");
    target.imageview_insurance = finder.<ImageView>castView(view, R.id.imageview_insurance, "field 'imageview_insurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToInsuranceRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_electricity, "field 'imageview_electricity' and method 'goToElectricityBillRecharge'");
    target.imageview_electricity = finder.<ImageView>castView(view, R.id.imageview_electricity, "field 'imageview_electricity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToElectricityBillRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_gas, "field 'imageview_gas' and method 'goToGasBillRecharge'");
    target.imageview_gas = finder.<ImageView>castView(view, R.id.imageview_gas, "field 'imageview_gas'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToGasBillRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_postpaid, "field 'imageview_postpaid' and method 'goToPostPaidRecharge'");
    target.imageview_postpaid = finder.<ImageView>castView(view, R.id.imageview_postpaid, "field 'imageview_postpaid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToPostPaidRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_lendline, "field 'imageview_lendline' and method 'goToLendLineRecharge'");
    target.imageview_lendline = finder.<ImageView>castView(view, R.id.imageview_lendline, "field 'imageview_lendline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToLendLineRecharge();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_add, "field 'imageview_add' and method 'goToAddMember'");
    target.imageview_add = finder.<ImageView>castView(view, R.id.imageview_add, "field 'imageview_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToAddMember();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_member, "field 'imageview_member' and method 'goToMemberList'");
    target.imageview_member = finder.<ImageView>castView(view, R.id.imageview_member, "field 'imageview_member'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToMemberList();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_request, "field 'imageview_request' and method 'goToBalanceRequest'");
    target.imageview_request = finder.<ImageView>castView(view, R.id.imageview_request, "field 'imageview_request'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToBalanceRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.imageview_transfer, "field 'imageview_transfer' and method 'goToBalanceTransfer'");
    target.imageview_transfer = finder.<ImageView>castView(view, R.id.imageview_transfer, "field 'imageview_transfer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToBalanceTransfer();
      }
    });
    // The three row containers and the ticker text have no click handlers. They are only looked
    // up, cast and stored, so the fragment can show, hide or fill them.
    view = finder.findRequiredView(source, R.id.llfirst, "field 'llfirst'");
    target.llfirst = finder.<LinearLayout>castView(view, R.id.llfirst, "field 'llfirst'");
    view = finder.findRequiredView(source, R.id.llsecond, "field 'llsecond'");
    target.llsecond = finder.<LinearLayout>castView(view, R.id.llsecond, "field 'llsecond'");
    view = finder.findRequiredView(source, R.id.llthird, "field 'llthird'");
    target.llthird = finder.<LinearLayout>castView(view, R.id.llthird, "field 'llthird'");
    view = finder.findRequiredView(source, R.id.tvAdvertise, "field 'tvAdvertise'");
    target.tvAdvertise = finder.<TextView>castView(view, R.id.tvAdvertise, "field 'tvAdvertise'");
  }

  /**
   * Nulls exactly the sixteen fields that bind assigns, so the fragment keeps no reference to a
   * torn-down view. Any field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.imageView_mobile = null;
    target.imageView_dth = null;
    target.imageview_internet = null;
    target.imageview_insurance = null;
    target.imageview_electricity = null;
    target.imageview_gas = null;
    target.imageview_postpaid = null;
    target.imageview_lendline = null;
    target.imageview_add = null;
    target.imageview_member = null;
    target.imageview_request = null;
    target.imageview_transfer = null;
    target.llfirst = null;
    target.llsecond = null;
    target.llthird = null;
    target.tvAdvertise = null;
  }
}
