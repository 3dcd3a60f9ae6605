/*
 * Shows a voucher report for a date range as a list. onCreate binds the views, sets up the toolbar
 * and starts both dates at the current date, then fetches the report through the REST client. The
 * callback either fills the list or shows a no-records dialog. The date menu entry opens a
 * start-date picker, which opens an end-date picker. The end picker writes both dates back to the
 * activity, refetches the report and retitles the menu entry. frmDate, toDate and item are state
 * that the picker fragments share with the activity through getActivity().
 */
package com.calrafen.ssrapp.activity;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import com.calrafen.ssrapp.adapter.VoucherReportAdapter;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.User;
import com.calrafen.ssrapp.model.VoucherReportModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VoucherReportActivity extends AppCompatActivity {

    /**
     * Set by ButterKnife.bind in onCreate and cleared by ButterKnife.unbind in onDestroy.
     */
    @Bind(R.id.recycler_view_report)
    RecyclerView recycler_view_report;
    private RecyclerView.LayoutManager mLayoutManager;
    VoucherReportAdapter voucherReportAdapter;
    Typeface open_sans;
    SweetAlertDialog pDialog;
    /**
     * Sent as the date range of every report call. Both start as the current date in initToolbar,
     * and the pickers replace them with MM-dd-yyyy strings.
     */
    String frmDate,toDate;
    /**
     * The date menu entry, kept so the end picker can retitle it. It stays null until
     * onCreateOptionsMenu runs.
     */
    MenuItem item;
    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_report);
        ButterKnife.bind(this);
        open_sans = AndroidUtils.getFontstyle(getApplicationContext());
        // initToolbar must run before the fetch, since it sets the frmDate and toDate that the
        // call reads.
        initToolbar();
        callVoucherReportAPI();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        toolbarTitle.setText("Voucher");
        toolbarTitle.setTypeface(open_sans);
        frmDate = AndroidUtils.CurrentDate();
        toDate = AndroidUtils.CurrentDate();
    }

    private void callVoucherReportAPI() {
        SellRtPref sellRtPref=new SellRtPref(VoucherReportActivity.this);
        User user=sellRtPref.user();
        // Kept in a field so that the success and failure callbacks can dismiss it.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.fetching_report), SweetAlertDialog.PROGRESS_TYPE,VoucherReportActivity.this);
        RestClient restClient=new RestClient();
        // The reply comes back later through this Callback, which Retrofit runs on the main
        // thread, so the callbacks may touch views directly.
        restClient.getApiService().VoucherReport(StringConstants.SECURITY_STRING,user.getMemberId(),user.getMemberTypeId(),0L,sellRtPref.getPassword(),frmDate,toDate, new Callback<ArrayList<VoucherReportModel>>() {
            @Override
            public void success(ArrayList<VoucherReportModel> voucherReportModel, Response response) {
                // The screen is gone (turned or closed): onDestroy unbound its views.
                if (recycler_view_report == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                // An empty result leaves whatever list is already shown in place and only opens an
                // error-style dialog.
                if (voucherReportModel.size()>0){
                    setRecyclerView(voucherReportModel);
                }else {
                    AndroidUtils.showDialog("No Records Found","There are no records for selected date ",SweetAlertDialog.ERROR_TYPE,VoucherReportActivity.this);
                }
            }
            @Override
            public void failure(RetrofitError error) {
                if (recycler_view_report == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error,VoucherReportActivity.this);
            }
        });
    }

    /**
     * Each successful fetch gets a new layout manager and adapter, so a refresh or a date change
     * replaces the whole list instead of updating it in place.
     */
    private void setRecyclerView(ArrayList<VoucherReportModel> voucherReportModel) {
        // Tells RecyclerView that changes to its items will not change the size of the list view
        // itself.
        recycler_view_report.setHasFixedSize(true);
        mLayoutManager=new LinearLayoutManager(VoucherReportActivity.this);
        recycler_view_report.setLayoutManager(mLayoutManager);
        voucherReportAdapter =new VoucherReportAdapter(voucherReportModel,VoucherReportActivity.this);
        recycler_view_report.setAdapter(voucherReportAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated menu supplies the date entry and the refresh action that
        // onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.menu_ledger,menu);
        item=menu.findItem(R.id.menu_date);
        // Until an end date is picked, the title shows only the start date.
        item.setTitle(frmDate);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Ends the screen directly. The toolbar's home arrow is routed here as well.
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }else if (item.getItemId() == R.id.menu_date) {
            setDate();
            this.item=item;
        }else if (item.getItemId() == R.id.action_refresh) {
            callVoucherReportAPI();
        }
        return super.onOptionsItemSelected(item);
    }
    private void setDate() {
        DialogFragment newFragment = new SelectStartDateFragment();
        newFragment.show(getSupportFragmentManager(), "DatePicker");
    }
    /**
     * First step of the date flow: stores the chosen start date on the activity and then opens the
     * end picker. It casts getActivity() to VoucherReportActivity, so it works only when hosted
     * there.
     */
    public static class SelectStartDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, which is the same form DatePickerDialog takes.
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog startdatepicker = new DatePickerDialog(getActivity(), this, yy, mm, dd);
            TextView title = new TextView(getActivity());
            title.setText("Start Date");
            title.setGravity(Gravity.CENTER);
            // getDimension already returns pixels, so the PX unit keeps the size from being scaled
            // a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));
            startdatepicker.setCustomTitle(title);
            return startdatepicker;
        }
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }
        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            // month is zero-based as the picker delivers it, matching Calendar.set. For example,
            // month 0 formats as 01 in the pattern below.
            c.set(year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            String startDate = sdf.format(c.getTime());
            ((VoucherReportActivity) getActivity()).frmDate = startDate;
            // The end picker carries the new start date, so the fetch that follows the end date
            // sees it even after a turn of the screen re-created the activity.
            DialogFragment newFragment = new SelectEndDateFragment();
            Bundle args = new Bundle();
            args.putString("frmDate", startDate);
            newFragment.setArguments(args);
            // Inside a fragment, getFragmentManager() is the manager that holds this picker, so
            // the end picker is shown there under the same tag.
            newFragment.show(getFragmentManager(), "DatePicker");
        }
    }
    /**
     * Second step of the date flow: takes the start date from its arguments and the picked end
     * date, stores both on the activity, refetches and retitles the date entry.
     */
    @SuppressLint("ValidFragment")
    public static class SelectEndDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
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
            VoucherReportActivity activity = (VoucherReportActivity) getActivity();
            // This needs the arguments that SelectStartDateFragment sets before showing it.
            activity.frmDate = getArguments().getString("frmDate");
            activity.toDate = sdf.format(c.getTime());
            // The fetch starts before the title changes, and both read the fields set just above.
            activity.callVoucherReportAPI();
            // item is the date menu entry, stored when the menu was made. The title reads
            // "MM-dd-yyyy to MM-dd-yyyy".
            activity.item.setTitle(activity.frmDate+" to "+activity.toDate);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }
}
