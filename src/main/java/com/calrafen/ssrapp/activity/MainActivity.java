/*
 * Serves as the hub after sign-in: it shows the stored wallet and commission in the toolbar, puts
 * the dashboard fragment in the container, and turns dashboard taps (sent as URIs) and menu items
 * into screens. Payment tiles first fetch the service's operators from the backend (mobile also
 * fetches the states) and only then replace the dashboard with the matching fragment on the back
 * stack. Other tiles replace it at once. Menu items start report and account activities, a
 * redeem-commission dialog whose answer returns through redeemCommission, and logout. The wallet
 * views are static so payment screens can refresh them through uppdateStatusBar, which also writes
 * the figures into the stored user.
 */
package com.calrafen.ssrapp.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.calrafen.ssrapp.Dialogs.RedeemCommissionDialog;
import com.calrafen.ssrapp.Interface.RedeemCommissionInteraction;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.fragment.DashBoardFragment;
import com.calrafen.ssrapp.fragment.Distributor.AddMemberFragment;
import com.calrafen.ssrapp.fragment.Distributor.BalanceRequestFragment;
import com.calrafen.ssrapp.fragment.Distributor.BalanceTransferFragment;
import com.calrafen.ssrapp.fragment.Distributor.MemberListFragment;
import com.calrafen.ssrapp.fragment.Recharge.DTHRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.ElectricityRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.GasBillRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.InsuranceRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.InternetRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.LendLineRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.MobileRechargeFragment;
import com.calrafen.ssrapp.fragment.Recharge.PostPaidRechargeFragment;
import com.calrafen.ssrapp.model.ObjReplayJQ;
import com.calrafen.ssrapp.model.RechargeModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.State;
import com.calrafen.ssrapp.model.StatusModel;
import com.calrafen.ssrapp.model.SubServiceModel;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Hosts the dashboard and the screens its tiles open, with the member's wallet and commission in
 * the toolbar.
 */
public class MainActivity extends AppCompatActivity implements DashBoardFragment.OnDashBoardInteractionListner,
        RedeemCommissionInteraction {

    /**
     * Static so the static uppdateStatusBar can reach them without an instance; every onCreate
     * reassigns both to the newest toolbar's views.
     */
    private static TextView textview_wallet;
    private static TextView textview_commission;
    /**
     * The progress dialog of the latest request; a new request replaces the reference, and a
     * callback dismisses whichever dialog it points to when the answer arrives.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        textview_wallet = (TextView) toolbar.findViewById(R.id.textview_wallet);
        textview_commission = (TextView) toolbar.findViewById(R.id.textview_commission);
        User user = new SellRtPref(this).user();
        // The toolbar starts from the figures stored in the preferences, which keepWallet updates
        // after every payment or redemption.
        showWallet(user.getWallet(), user.getCommision());
        // Only on a first start: after a recreate the fragment manager restores the dashboard and
        // any back-stack screens itself, and adding again would put a second dashboard in the
        // container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DashBoardFragment(), StringConstants.TAG_FRAG_DASH)
                    .commit();
        }
    }

    /** Shows the wallet and commission that a payment returns, and keeps them in the stored user. */
    public static void uppdateStatusBar(RechargeModel rechargeModel) {
        // Takes the Context from the static wallet view, so onCreate must have run at least once
        // before a payment screen calls this.
        keepWallet(textview_wallet.getContext(), rechargeModel.getWallet(), rechargeModel.getCommicssion());
    }

    /**
     * Reads the stored user, sets both figures, and writes the user back before updating the
     * views, so a later onCreate shows the same numbers.
     */
    private static void keepWallet(Context context, Double wallet, Double commission) {
        SellRtPref sellRtPref = new SellRtPref(context);
        User user = sellRtPref.user();
        user.setWallet(wallet);
        user.setCommision(commission);
        sellRtPref.setUser(user);
        showWallet(wallet, commission);
    }

    /**
     * Concatenating a Double prints its Java form: 902.0 becomes "Wallet: 902.0", the text the
     * tests compare against.
     */
    private static void showWallet(Double wallet, Double commission) {
        textview_wallet.setText("Wallet: " + wallet);
        textview_commission.setText("Commission: " + commission);
    }

    @Override
    public void OnDashBoardInteraction(Uri uri) {
        // Compared by string form with URI strings from resources; a URI that matches none of them
        // does nothing. The service type ids "1" to "8" sent here are the same ids openReport uses
        // for each service's report.
        String open = uri.toString();
        if (open.equals(getString(R.string.uri_open_mobilerecharge_fragment))) {
            // "1" is the service type id sent to the SubService request, so the list of operators
            // belongs to mobile recharge.
            openPaymentScreen("1", StringConstants.TAG_FRAG_MOBILERECHARGE);
        } else if (open.equals(getString(R.string.uri_open_dth_fragment))) {
            openPaymentScreen("2", StringConstants.TAG_FRAG_DTHRECHARGE);
        } else if (open.equals(getString(R.string.uri_open_postpaid_fragment))) {
            openPaymentScreen("3", StringConstants.TAG_FRAG_POSTPAIDRECHARGE);
        } else if (open.equals(getString(R.string.uri_open_lendline_fragment))) {
            openPaymentScreen("4", StringConstants.TAG_FRAG_LENDLINERECHARGE);
        } else if (open.equals(getString(R.string.uri_open_elctricity_fragment))) {
            openPaymentScreen("5", StringConstants.TAG_FRAG_ELECTRICITYRECHARGE);
        } else if (open.equals(getString(R.string.uri_open_gasbill_fragment))) {
            openPaymentScreen("6", StringConstants.TAG_FRAG_GASBILLRECHARGE);
        } else if (open.equals(getString(R.string.uri_open_insurance_fragment))) {
            openPaymentScreen("7", StringConstants.TAG_FRAG_INSURANCERECHARGE);
        } else if (open.equals(getString(R.string.uri_open_internet_fragment))) {
            openPaymentScreen("8", StringConstants.TAG_FRAG_INTERNETRECHARGE);
        } else if (open.equals(getString(R.string.uri_open_add_member_fragment))) {
            // Member and balance screens need no backend data before they open, so they are shown
            // at once, without a progress dialog.
            showFragment(AddMemberFragment.newInstance(), StringConstants.TAG_FRAG_ADDMEMBER);
        } else if (open.equals(getString(R.string.uri_open_memberlist_fragment))) {
            showFragment(MemberListFragment.newInstance(), StringConstants.TAG_FRAG_MEMBERLIST);
        } else if (open.equals(getString(R.string.uri_open_balance_request_fragment))) {
            showFragment(BalanceRequestFragment.newInstance(), StringConstants.TAG_FRAG_BALANCE_REQUEST);
        } else if (open.equals(getString(R.string.uri_open_balance_transfer_fragment))) {
            showFragment(BalanceTransferFragment.newInstance(), StringConstants.TAG_FRAG_BALANCE_TRANSFER);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click; any other id falls through to
        // super.
        switch (item.getItemId()) {
            case R.id.action_balance_request:
                startActivity(new Intent(this, BalanceRequestActivity.class));
                return true;
            case R.id.action_report_mobile:
                openReport("1", StringConstants.MOBILE_REPORT);
                return true;
            case R.id.action_report_dth:
                openReport("2", StringConstants.DTH_REPORT);
                return true;
            case R.id.action_report_postpaid:
                openReport("3", StringConstants.POSTPAID_REPORT);
                return true;
            case R.id.action_report_landline:
                openReport("4", StringConstants.LENDLINE_REPORT);
                return true;
            case R.id.action_report_electricity:
                openReport("5", StringConstants.ELECTRICITY_REPORT);
                return true;
            case R.id.action_report_gas:
                openReport("6", StringConstants.GAS_REPORT);
                return true;
            case R.id.action_report_insurance:
                openReport("7", StringConstants.INSURANCE_REPORT);
                return true;
            case R.id.action_report_internet:
                openReport("8", StringConstants.INTERNET_REPORT);
                return true;
            case R.id.action_complaint_report:
                startActivity(new Intent(this, ComplaintReportActivity.class));
                return true;
            case R.id.action_ledger:
                startActivity(new Intent(this, LedgerReportActivity.class));
                return true;
            case R.id.action_voucher_report:
                startActivity(new Intent(this, VoucherReportActivity.class));
                return true;
            case R.id.action_change_password:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                return true;
            case R.id.action_redeem_commission:
                // The dialog's amount field starts from the stored commission as text; for
                // example, 3.0 gives "3.0". The "Redeem Commission" tag lets the fragment manager
                // find and restore the dialog after a recreate.
                new RedeemCommissionDialog(this, String.valueOf(new SellRtPref(this).user().getCommision()))
                        .show(getSupportFragmentManager(), "Redeem Commission");
                return true;
            case R.id.action_logout:
                logout();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void redeemCommission(String amount) {
        final SellRtPref sellRtPref = new SellRtPref(this);
        User user = sellRtPref.user();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), null, SweetAlertDialog.PROGRESS_TYPE, this);
        // Not cancelable, so the progress dialog cannot be dismissed and the screen stays blocked
        // until the answer or failure arrives.
        pDialog.setCancelable(false);
        new RestClient().getApiService().RedeemCommissionForApp(StringConstants.SECURITY_STRING, user.getMemberId(),
                user.getMemberTypeId(), sellRtPref.getPassword(), amount, new Callback<StatusModel>() {
                    @Override
                    public void success(StatusModel statusModel, Response response) {
                        // The screen is gone (turned or closed).
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        // Reached only while the activity still exists; after the early return
                        // above, the stored wallet is left as it was for this answer.
                        pDialog.dismissWithAnimation();
                        if (statusModel.isStatus()) {
                            AndroidUtils.showDialog(getString(R.string.success), statusModel.getMsg(), SweetAlertDialog.SUCCESS_TYPE, MainActivity.this);
                            ObjReplayJQ reply = statusModel.getObjReplayJQ();
                            keepWallet(MainActivity.this, Double.valueOf(reply.getWallet()), Double.valueOf(reply.getCommicssion()));
                        } else {
                            AndroidUtils.showDialog(getString(R.string.failed), statusModel.getMsg(), SweetAlertDialog.ERROR_TYPE, MainActivity.this);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // The same guard as in success: an answer for a destroyed screen is
                        // dropped without any dialog.
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        AndroidUtils.showErrorDialog(error, MainActivity.this);
                    }
                });
    }

    /** Forgets the member and returns to sign-in; clearing the task closes every open screen. */
    private void logout() {
        SellRtPref sellRtPref = new SellRtPref(this);
        // With remember-me off, the sign-in screen shows its form instead of signing in again from
        // the stored data.
        sellRtPref.setRememberMe(false);
        sellRtPref.setUser(null);
        Intent intent = new Intent(this, Login_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * One ReportActivity serves every service: the id picks which service's records to load, and
     * the title labels the screen.
     */
    private void openReport(String serviceId, String title) {
        Intent intent = new Intent(this, ReportActivity.class);
        intent.putExtra(StringConstants.EXTRA_PARA_SERVICEID, serviceId);
        intent.putExtra(StringConstants.EXTRA_PARA_SERVICE_TITLE, title);
        startActivity(intent);
    }

    /** A report screen that was left with "home" asks for the dashboard. */
    @Override
    protected void onResume() {
        super.onResume();
        // A static flag shared with the report screens; it is cleared before popping so a later
        // resume does not pop again. Popping with a null name and INCLUSIVE removes every
        // back-stack entry, leaving the dashboard that onCreate added outside the back stack.
        if (SellRtPref.HOME) {
            SellRtPref.HOME = false;
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /** The screens ask for permissions through ActivityCompat, so the answers arrive here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the fragment now in the container receives the result; a screen that was replaced
        // does not.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /** Fetches the service's operators (and for mobile the states), then opens its screen. */
    private void openPaymentScreen(String serviceTypeId, final String tag) {
        // Not cancelable, so no second tile can start another fetch while this one is pending.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), null, SweetAlertDialog.PROGRESS_TYPE, this);
        pDialog.setCancelable(false);
        // Kept in a final local so the mobile branch can reuse the same service for its second
        // request.
        final RestClient restClient = new RestClient();
        restClient.getApiService().SubService(StringConstants.SECURITY_STRING, serviceTypeId, new Callback<ArrayList<SubServiceModel>>() {
            @Override
            public void success(final ArrayList<SubServiceModel> operators, Response response) {
                // The screen is gone (turned or closed): no screen can be put in it.
                if (getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                // Every payment screen except mobile opens as soon as the operator list arrives.
                if (!tag.equals(StringConstants.TAG_FRAG_MOBILERECHARGE)) {
                    pDialog.dismissWithAnimation();
                    showFragment(paymentFragment(tag, operators), tag);
                    return;
                }
                // Mobile chains a second request for the states. operators is final, so this
                // nested callback can pass both lists to the fragment.
                restClient.getApiService().FillStateName(new Callback<ArrayList<State>>() {
                    @Override
                    public void success(ArrayList<State> states, Response response) {
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        // The same tag is used for the back-stack entry and for findFragmentByTag
                        // lookups.
                        showFragment(MobileRechargeFragment.newInstance(operators, states), tag);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getSupportFragmentManager().isDestroyed()) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        AndroidUtils.showErrorDialog(error, MainActivity.this);
                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                if (getSupportFragmentManager().isDestroyed()) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error, MainActivity.this);
            }
        });
    }

    private Fragment paymentFragment(String tag, ArrayList<SubServiceModel> operators) {
        // The mobile tag never reaches this method. default covers internet and any other tag, so
        // an unknown tag opens the internet screen.
        switch (tag) {
            case StringConstants.TAG_FRAG_DTHRECHARGE:
                return DTHRechargeFragment.newInstance(operators);
            case StringConstants.TAG_FRAG_POSTPAIDRECHARGE:
                return PostPaidRechargeFragment.newInstance(operators);
            case StringConstants.TAG_FRAG_LENDLINERECHARGE:
                return LendLineRechargeFragment.newInstance(operators);
            case StringConstants.TAG_FRAG_ELECTRICITYRECHARGE:
                return ElectricityRechargeFragment.newInstance(operators);
            case StringConstants.TAG_FRAG_GASBILLRECHARGE:
                return GasBillRechargeFragment.newInstance(operators);
            case StringConstants.TAG_FRAG_INSURANCERECHARGE:
                return InsuranceRechargeFragment.newInstance(operators);
            default:
                return InternetRechargeFragment.newInstance(operators);
        }
    }

    /** Puts the screen in place of the dashboard; back returns to the dashboard. */
    private void showFragment(Fragment fragment, String tag) {
        // replace removes the current fragment from the container; addToBackStack makes back
        // restore it, so every tile opened pushes one more entry for onResume to clear.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }
}
