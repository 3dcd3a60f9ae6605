package com.calrafen.ssrapp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.fragment.DashBoardFragment;
import com.calrafen.ssrapp.model.RechargeModel;
import com.calrafen.ssrapp.model.User;

/**
 * Hosts the dashboard and the screens its tiles open, with the member's wallet and commission in
 * the toolbar.
 */
public class MainActivity extends AppCompatActivity implements DashBoardFragment.OnDashBoardInteractionListner {

    private static TextView textview_wallet;
    private static TextView textview_commission;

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
        showWallet(user.getWallet(), user.getCommision());
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new DashBoardFragment(), StringConstants.TAG_FRAG_DASH)
                    .commit();
        }
    }

    /** Shows the wallet and commission that a payment returns, and keeps them in the stored user. */
    public static void uppdateStatusBar(RechargeModel rechargeModel) {
        SellRtPref sellRtPref = new SellRtPref(textview_wallet.getContext());
        User user = sellRtPref.user();
        user.setWallet(rechargeModel.getWallet());
        user.setCommision(rechargeModel.getCommicssion());
        sellRtPref.setUser(user);
        showWallet(user.getWallet(), user.getCommision());
    }

    private static void showWallet(Double wallet, Double commission) {
        textview_wallet.setText("Wallet: " + wallet);
        textview_commission.setText("Commission: " + commission);
    }

    @Override
    public void OnDashBoardInteraction(Uri uri) {
    }
}
