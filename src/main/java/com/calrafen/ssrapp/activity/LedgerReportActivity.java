/*
 * Shows a member's ledger for a date range. On create it sets both ends of the range to the
 * current date, sends them with the stored user's ids and password to ShowMemberLedger, and
 * renders the reply. The reply's first record feeds the balance row and is then removed; the
 * remaining records fill the list and are summed into credit, debit and profit totals. Two chained
 * date dialogs set frmDate and then toDate, re-run the request and write the range into the date
 * menu item. The request callbacks check a bound view for null, so a reply that arrives after
 * onDestroy touches nothing.
 */
package com.calrafen.ssrapp.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.adapter.LedgerReportAdapter;
import com.calrafen.ssrapp.model.LedgerReport;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.User;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class LedgerReportActivity extends AppCompatActivity {

    @Bind(R.id.tvCredit)
    TextView tvCredit;
    @Bind(R.id.tvDabit)
    TextView tvDabit;
    @Bind(R.id.tvProfit)
    TextView tvProfit;
    @Bind(R.id.tvBalance)
    TextView tvBalance;
    @Bind(R.id.tvBalanceValue)
    TextView tvBalanceValue;
    @Bind(R.id.recycler_view_ledgerreport)
    RecyclerView recycler_view_ledgerreport;

    /**
     * Progress dialog of the latest request; each call replaces it, and a reply dismisses
     * whichever dialog is stored when it arrives.
     */
    SweetAlertDialog pDialog;

    private RecyclerView.LayoutManager mLayoutManager;
    LedgerReportAdapter ledgerReportAdapter;

    Typeface open_sans;
    /**
     * Range sent to the server; both ends start as the current date in initToolbar, and the date
     * dialogs overwrite them in the MM-dd-yyyy form.
     */
    String frmDate;
    String toDate;
    /**
     * Date menu entry whose title shows the range; it is stored when the menu is built and again
     * when the entry is tapped.
     */
    MenuItem item;
    /**
     * Shared by all instances. For 1234567.5 it gives 1,234,567.50, but for zero it gives .00,
     * which is why callers print a literal 0.0 instead.
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");//For Showing Two Decimal Points For Amount

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger_report);
        ButterKnife.bind(this);
        open_sans=AndroidUtils.getFontstyle(getApplicationContext());

        // initToolbar also sets frmDate and toDate, so it must run before callLedgerReportAPI
        // sends them; setFontStyle needs both the bound views and open_sans from above.
        initToolbar();
        setFontStyle();
        callLedgerReportAPI();
    }

    //Call API for Getting Ledger report
    private void callLedgerReportAPI() {
        // The member ids and password are read from stored preferences on every call rather than
        // kept in the activity.
        final SellRtPref sellRtPref = new SellRtPref(this);
        User user = sellRtPref.user();

        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.fetching_report),SweetAlertDialog.PROGRESS_TYPE,this);

        RestClient restClient = new RestClient();
        // Sends the constant SECURITY_STRING, member id, member type id, stored password and the
        // current range; the callback runs later, possibly after the activity has been destroyed.
        restClient.getApiService().ShowMemberLedger(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), sellRtPref.getPassword(), frmDate, toDate, new Callback<ArrayList<LedgerReport>>() {
            @Override
            public void success(ArrayList<LedgerReport> ledgerReports, Response response) {
                // The screen is gone (turned or closed): onDestroy unbound its views.
                if (tvCredit == null) {
                    return;
                }
                pDialog.dismissWithAnimation();

                // setData must read the first record before setRecyclerView removes it from this
                // same list.
                if (ledgerReports.size()>0)
                    setData(ledgerReports.get(0));
                else
                    AndroidUtils.showDialog("No Records Found","There are no records for selected date ",SweetAlertDialog.ERROR_TYPE,LedgerReportActivity.this);

                // On an empty list the error dialog shows and this still runs, leaving an empty
                // list and 0.0 totals.
                setRecyclerView(ledgerReports);//Set recyclerview
            }

            @Override
            public void failure(RetrofitError error) {
                if (tvCredit == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error,LedgerReportActivity.this);
            }
        });
    }

    //Set recyclerview of ledger report in table format
    private void setRecyclerView(ArrayList<LedgerReport> ledgerReports) {

        // Each fetch installs a fresh layout manager and adapter rather than updating the old
        // ones.
        recycler_view_ledgerreport.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        recycler_view_ledgerreport.setLayoutManager(mLayoutManager);

        //First record holds the balance shown in the header
        if (!ledgerReports.isEmpty())
            ledgerReports.remove(0);
        // The adapter gets the same list object, now without the balance record.
        ledgerReportAdapter = new LedgerReportAdapter(ledgerReports,this);
        recycler_view_ledgerreport.setAdapter(ledgerReportAdapter);

        setHeader(ledgerReports);//Set total paymentamount and receipt in header
    }

    //Set total paymentamount and receipt in header
    private void setHeader(ArrayList<LedgerReport> ledgerReports) {

        double totaldebitAmount = 0, totalcreditAmount = 0;

        // Receive entries add their credit amount and Payment entries add their debit amount,
        // matched case-insensitively; any other voucher type counts toward neither. Example:
        // Receive 500, Payment 200 and one other entry of 100 give credit 500.00 and debit 200.00.
        for (int i = 0; i < ledgerReports.size(); i++) {
            if (ledgerReports.get(i).getVoucherType().equalsIgnoreCase("Receive")) {
                totalcreditAmount = totalcreditAmount + ledgerReports.get(i).getCrAmount();
            } else if (ledgerReports.get(i).getVoucherType().equalsIgnoreCase("Payment")) {
                totaldebitAmount = totaldebitAmount + ledgerReports.get(i).getDrAmount();
            }
        }
        tvCredit.setText(totalcreditAmount != 0 ? formatter.format(totalcreditAmount) : "0.0");
        tvDabit.setText(totaldebitAmount != 0 ? formatter.format(totaldebitAmount) : "0.0");

        //Calculate Profit
        double totalProfit =totalcreditAmount - totaldebitAmount;
        // Profit is credit minus debit, 300.00 in the example; a loss prints with a leading minus,
        // and exactly zero prints 0.0.
        tvProfit.setText(totalProfit != 0 ? formatter.format(totalProfit) : "0.0");
    }

    //SetValues for Balance ServiceName and closing Amount
    private void setData(LedgerReport ledgerReport) {

        tvBalance.setText(ledgerReport.getServiceName());
        // The balance figure is the first record's credit amount, labelled with that record's
        // service name.
        tvBalanceValue.setText(ledgerReport.getCrAmount()!= 0 ? formatter.format(ledgerReport.getCrAmount()) : "0.0");
    }

    private void initToolbar() {

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown in the toolbar's own TextView instead, and the home button gives the
        // up arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        toolbarTitle.setText("Ledger");
        toolbarTitle.setTypeface(open_sans);

        // Both ends default to today, so the first request covers a single day.
        frmDate = AndroidUtils.CurrentDate();
        toDate = AndroidUtils.CurrentDate();
    }

    private void setFontStyle() {
        tvCredit.setTypeface(open_sans);
        tvDabit.setTypeface(open_sans);
        tvProfit.setTypeface(open_sans);
        tvBalance.setTypeface(open_sans);
        tvBalanceValue.setTypeface(open_sans);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_ledger, menu);

        // The title shows only the start date until an end date is picked.
        item = menu.findItem(R.id.menu_date);
        item.setTitle(frmDate);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == android.R.id.home) {
            // Routed through onBackPressed so the up arrow also sets the HOME flag.
            onBackPressed();
        } else if (item.getItemId() == R.id.menu_date) {
            setDate();
            // Kept so the end-date dialog can later retitle this entry with the full range.
            this.item = item;
        } else if (item.getItemId() == R.id.action_refresh) {
            // Refresh repeats the request with the current range and shows a new progress dialog.
            callLedgerReportAPI();
        }
        return super.onOptionsItemSelected(item);
    }

    //Open date popup for selecting starting date
    private void setDate() {

        // Only the start dialog opens here; its date callback opens the end dialog, so picking a
        // range takes two steps.
        DialogFragment newFragment = new SelectStartDateFragment();
        newFragment.show(getSupportFragmentManager(), "DatePicker");
    }

    //DialogFunction for selecting date; static, so that the framework can re-create it after a turn
    public static class SelectStartDateFragment extends DialogFragment implements OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, which is what DatePickerDialog expects.
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog startdatepicker = new DatePickerDialog(getActivity(), this, yy, mm, dd);

            TextView title = new TextView(getActivity());
            title.setText("Start Date");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));

            startdatepicker.setCustomTitle(title);

            return startdatepicker;
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }

        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            // c.set takes the picker's zero-based month and MM prints it one-based, so month 2
            // becomes 03.
            c.set(year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");

            // Stored on the activity now and also passed on below, because the activity may be
            // re-created before the end date is chosen.
            String startDate = sdf.format(c.getTime());
            ((LedgerReportActivity) getActivity()).frmDate = startDate;

            DialogFragment newFragment = new SelectEndDateFragment();
            // The start date goes with the end picker, which outlives a turn of the screen.
            Bundle args = new Bundle();
            args.putString("frmDate", startDate);
            newFragment.setArguments(args);
            // Cancelling the end dialog leaves frmDate changed but sends no request.
            newFragment.show(getFragmentManager(),"DatePicker");

        }
    }

    //Open date popup for selecting Ending date
    @SuppressLint("ValidFragment")
    public static class SelectEndDateFragment extends DialogFragment implements OnDateSetListener {
        /**
         * Builds the same kind of picker as the start dialog, preset to today, differing only in
         * its title.
         */
        public Dialog onCreateDialog(Bundle savedInstanceState) {

            // Use the current date as the default date in the picker
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog enddatepicker = new DatePickerDialog(getActivity(), this, yy, mm, dd);

            TextView title = new TextView(getActivity());
            title.setText("End Date");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));

            enddatepicker.setCustomTitle(title);
            return enddatepicker;
        }

        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }

        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            LedgerReportActivity activity = (LedgerReportActivity) getActivity();
            // Restores the start date from the arguments, since a re-created activity starts again
            // with today in frmDate.
            activity.frmDate = getArguments().getString("frmDate");
            activity.toDate = sdf.format(c.getTime());

            // Callable though private because this is a nested class of the activity; the request
            // uses the range just set.
            activity.callLedgerReportAPI();

            // item was stored by onCreateOptionsMenu or the date tap; its title becomes the start
            // date, the word to, and the end date.
            activity.item.setTitle(activity.frmDate + " to " + activity.toDate);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets a static flag on SellRtPref before closing.
        SellRtPref.HOME = true;//for Determining Home Screen
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views to null, the signal that pending request callbacks check.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A static exit flag: the first screen that resumes and sees it clears it and closes
        // itself.
        if (SellRtPref.ISEXIT){
            SellRtPref.ISEXIT=false;
            finish();
        }
    }
}
