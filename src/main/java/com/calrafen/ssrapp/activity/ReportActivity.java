package com.calrafen.ssrapp.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.Dialogs.Complaint;
import com.calrafen.ssrapp.Interface.ComplaintInteractionListner;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.adapter.ReportAdapter;
import com.calrafen.ssrapp.adapter.ReportSpinnerSubServiceAdapter;
import com.calrafen.ssrapp.adapter.ReportStatusAdapter;
import com.calrafen.ssrapp.model.ReportModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.StatusModel;
import com.calrafen.ssrapp.model.SubServiceModel;
import com.calrafen.ssrapp.model.User;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * this class is for displaying service report, also it contain details of user selected sub-service
 */
public class ReportActivity extends AppCompatActivity implements ComplaintInteractionListner {
    // id sent with every service request
    private static final String APP_ID = "YOUR_APP_ID";
    /**
     * Static, so every instance of this screen shares it, and each onCreate reassigns it. The
     * request methods build their own SellRtPref instead of reading this one.
     */
    static SellRtPref pref;
    /**
     * Groups thousands, always shows two decimals and requires no integer digit. So 1234.5 shows
     * as "1,234.50", 0.5 as ".50", and an empty list's total of 0 as ".00".
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");
    @Bind(R.id.recycler_view_mobilereport)
    RecyclerView recycler_view_mobilereport;
    @Bind(R.id.spinner_operator)
    Spinner spinner_operator;
    @Bind(R.id.spinner_status)
    Spinner spinner_status;
    @Bind(R.id.textview_date)
    TextView textview_date;
    @Bind(R.id.textview_commision)
    TextView textview_commision;

    @Bind(R.id.textview_commision_text)
    TextView textview_commision_text;

    @Bind(R.id.textview_total)
    TextView textview_total;

    @Bind(R.id.textview_total_text)
    TextView textview_total_text;
    /**
     * Rebuilt from scratch on every call to getArrayList_status.
     */
    ArrayList<String> arrayList_status;
    /**
     * Latest report list from the server, replaced on every successful fetch. The spinner
     * listeners use it as the unfiltered source for filtering.
     */
    ArrayList<ReportModel> const_reportModels;
    /**
     * Holds whichever progress dialog was shown last. Every request reassigns it, so a callback
     * dismisses the dialog held at the time it runs.
     */
    SweetAlertDialog pDialog;
    private RecyclerView.LayoutManager mLayoutManager;
    ReportAdapter reportAdapter;
    /**
     * Comes from the "service_id" extra and is null when that extra is absent. It is sent as is
     * with the sub-service, report and date-wise requests.
     */
    String serviceID;
    /**
     * Start of the range used by refresh, in MM-dd-yyyy. It is set to today at start and changed
     * by the start-date picker.
     */
    String formattedDate;
    /**
     * End of the range used by refresh. It is set to today at start and changed by the end-date
     * picker, which also starts the fetch.
     */
    String endDate;
    /**
     * Transaction chosen in openComplaintDialog, kept until onSubmit sends it with the complaint.
     */
    long transNo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        initToolbar();
        if (savedInstanceState != null) {
            // The transaction of a complaint dialog that a turn re-created.
            transNo = savedInstanceState.getLong("transNo");
        }

        Intent i = getIntent();
        serviceID = i.getStringExtra(StringConstants.EXTRA_PARA_SERVICEID);
        // Must run after setContentView so the bound views exist, and before any line below
        // touches the spinners or text views.
        ButterKnife.bind(this);
        pref = new SellRtPref(this);
        // Status choices are a fixed local list, while sub-services come from the server.
        ReportStatusAdapter spinAdapter = new ReportStatusAdapter(this, R.layout.layout_cell_operator, getArrayList_status());//generate spinner adapter for status
        spinner_status.setAdapter(spinAdapter);
        // Today's report is fetched only once the sub-services arrive, so the report request
        // always waits for the operator spinner to get its adapter.
        getSubService(serviceID);//get subservice for this serviceid
        setFontStyle();
        // Runs before either request returns, so a refresh before any date is picked covers today
        // to today.
        setDefaultDate();


    }

    /**
     * method for fetching subservices according to service. this method is called in oncreate method
     * @param serviceid id of the service whose subservices are fetched
     */
    private void getSubService(String serviceid) {
        // This dialog stays up through the chained report request. getRport's callbacks dismiss
        // it, not the success branch below.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.fetching_report),SweetAlertDialog.PROGRESS_TYPE,this);
        RestClient restClient = new RestClient();
        restClient.getApiService().SubService(APP_ID, serviceid, new Callback<ArrayList<SubServiceModel>>() {
            @Override
            public void success(ArrayList<SubServiceModel> subServiceModels, Response response) {
                // The screen is gone (turned or closed): onDestroy unbound its views.
                if (spinner_operator == null) {
                    return;
                }
                // Sits at index 0 with zero ids, so setSelection(0) in getReportDateWise returns
                // to it. The listeners treat a selection whose text equals "all", ignoring case,
                // as no operator filter.
                subServiceModels.add(0, new SubServiceModel(0L, 0L, "All", false));//adding extra entry for "All"
                ReportSpinnerSubServiceAdapter spinAdapter = new ReportSpinnerSubServiceAdapter(ReportActivity.this, R.layout.layout_cell_operator, subServiceModels);//generate spinner adapter for subservice
                spinner_operator.setAdapter(spinAdapter);
                // Called only after the adapter is set, because the report listeners read
                // spinner_operator.getSelectedItem().
                getRport();//fetching report for today
            }

            @Override
            public void failure(RetrofitError error) {
                // On failure no report is requested, so the operator spinner keeps no adapter and
                // this path installs no selection listeners.
                if (spinner_operator == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showErrorDialog(error, ReportActivity.this);

            }
        });
    }

    /**
     * method for setting default date its set to current date
     */
    private void setDefaultDate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        // Zero-padded month-day-year, the format the report service receives for both ends of a
        // range.
        endDate = df.format(c.getTime());
        // Both ends start equal, so the default range is a single day.
        formattedDate = endDate;
    }

    /**
     * method for fetching today's report and updating UI
     */
    private void getRport() {
        // Credentials come from stored preferences. If user() returns null, the calls on user
        // below throw NullPointerException.
        final SellRtPref sellRtPref = new SellRtPref(this);
        final User user = sellRtPref.user();
        RestClient restClient = new RestClient();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");

        // Always today for both start and end, whatever formattedDate and endDate hold. The
        // no-records message reuses it.
        final String date = df.format(c.getTime());
        // Member type id comes before member id, matching getReportDateWise.
        restClient.getApiService().ServiceReport(APP_ID, user.getMemberTypeId(), user.getMemberId(), sellRtPref.getPassword(), serviceID, date, date, new Callback<ArrayList<ReportModel>>() {
            @Override
            public void success(final ArrayList<ReportModel> reportModels, Response response) {
                if (spinner_operator == null) {
                    return;
                }
                pDialog.dismiss();//closing progress dialog

                // Replaced even when empty, so the filters below then work on an empty list.
                const_reportModels = reportModels; // setting const_reportModels value
                // On an empty result the adapter, totals and spinner positions stay as they were,
                // but the listeners below are still installed.
                if (reportModels.size() == 0) {
//if array list size is 0 means no data is available then displaying no records message
                    AndroidUtils.showDialog("No Records Found","Records not found for " + date,SweetAlertDialog.ERROR_TYPE,ReportActivity.this);

                } else {
                    // The layout manager is replaced together with the adapter on every non-empty
                    // response.
                    recycler_view_mobilereport.setHasFixedSize(true);
                    mLayoutManager = new LinearLayoutManager(ReportActivity.this);
                    recycler_view_mobilereport.setLayoutManager(mLayoutManager);
                    reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);//initilized report adapter
                    recycler_view_mobilereport.setAdapter(reportAdapter); //setting data to RecyclerView
                    // Totals cover the full list, matching the default "All"/"All" selection.
                    textview_total.setText(formatter.format(getTotalAmount(reportModels)));//setting total amount //using getTotalAmount method
                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));//setting total commision amount //using getCommisionTotalAmount method
                }
//implementing setOnItemSelectedListener on spinner_operator
                spinner_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Same list object, not a copy. The filter methods build new lists and
                        // leave it unchanged.
                        ArrayList<ReportModel> temp = const_reportModels;//storing const_reportModels value to temporary variable

                        // With both spinners on "all", the whole captured list is shown
                        // unfiltered.
                        if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
//if spinner_operator as all === selected and spinner_status as all ==== selected
                            reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
//setting data to RecyclerView
                            reportAdapter.notifyDataSetChanged();//notifying data set change
                            textview_total.setText(formatter.format(getTotalAmount(reportModels)));//setting total amount //using getTotalAmount method
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));//setting total commision amount //using getCommisionTotalAmount method
                        } else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            //if spinner_operator as all !== selected and spinner_status as all !==== selected
                            ArrayList<ReportModel> filteredModelList = filter_status_operator(temp, spinner_operator.getSelectedItem().toString(), spinner_status.getSelectedItem().toString());
//filtering according to operator and status
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));
//debugging !!!
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();//notifying dataset change
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));//setting total amount for operator  //using getTotalAmount method
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));//setting total amount for operator  //using getCommisionTotalAmount method
                        } else if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            //spinner_operator as all === selected and spinner_status !all ==== selected
                            ArrayList<ReportModel> filteredModelList = filter_status(temp, spinner_status.getSelectedItem().toString());
//filtering according to status
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));
//debugging !!!
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();//notifying dataset change
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));//setting total amount for status  //using getTotalAmount method
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));//setting total amount for status  //using getCommisionTotalAmount method
                        } else {

                            // Remaining case: an operator is chosen and status is "all".
                            ArrayList<ReportModel> filteredModelList = filter_operator(temp, spinner_operator.getSelectedItem().toString());
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();//notifying dataset change
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));//setting total amount for operator  //using getTotalAmount method
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));//setting total amount for operator  //using getCommisionTotalAmount method

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
//selecting item from spinner_status
                spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        ArrayList<ReportModel> temp = const_reportModels;//storing const_reportModels value to temporary variable
                        // Same four cases as the operator listener, tested in a different order.
                        // Both listeners must stay in step so either spinner gives the same rows
                        // for the same pair of choices.
                        if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") && spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all")) {
//if spinner_status as all === selected and spinner_operator as all ==== selected
                            reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();//notifying dataset change
                            textview_total.setText(formatter.format(getTotalAmount(reportModels)));//setting total amount //using getTotalAmount method
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));//setting total commision amount //using getCommisionTotalAmount method
                        } else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
//if spinner_status as all !=== selected and spinner_operator as all !=== selected
                            ArrayList<ReportModel> filteredModelList = filter_status_operator(temp, spinner_operator.getSelectedItem().toString(), spinner_status.getSelectedItem().toString());
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        } else if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all")) {
//if spinner_status as all === selected and spinner_operator as all !=== selected
                            ArrayList<ReportModel> filteredModelList = filter_operator(temp, spinner_operator.getSelectedItem().toString());
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        } else {

                            // Remaining case: a status is chosen and operator is "all".
                            ArrayList<ReportModel> filteredModelList = filter_status(temp, spinner_status.getSelectedItem().toString());
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                if (spinner_operator == null) {
                    return;
                }
                pDialog.dismiss();//closing progress dialog
                AndroidUtils.showErrorDialog(error, ReportActivity.this);//showing error dailog

            }
        });
    }

    /**
     * method for fetching report according to datewise
     * @param startdate start of the date range
     * @param enddate end of the date range
     */
    private void getReportDateWise(final String startdate, final String enddate) {

        final SellRtPref sellRtPref = new SellRtPref(this);
        final User user = sellRtPref.user();
        RestClient restClient = new RestClient();
        // This method shows its own dialog, while getRport relies on the one opened in
        // getSubService.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.fetching_report),SweetAlertDialog.PROGRESS_TYPE,this);
        // Same request as getRport, but startdate and enddate are sent unchanged from the pickers
        // or defaults.
        restClient.getApiService().ServiceReport(APP_ID,user.getMemberTypeId(), user.getMemberId(), sellRtPref.getPassword(), serviceID, startdate, enddate, new Callback<ArrayList<ReportModel>>() {
            @Override
            public void success(final ArrayList<ReportModel> reportModels, Response response) {
                if (spinner_operator == null) {
                    return;
                }
                pDialog.dismiss();//closeing progress dialog
                System.out.println(startdate + " to " + enddate);
                // The range label changes only after a successful reply, so a failed fetch leaves
                // the previous label.
                textview_date.setText(startdate + " to " + enddate);//setting date
                // Also replaced when empty, and the earlier rows and totals leave the screen with it.
                const_reportModels=reportModels; // set constant dadta

                if (reportModels.size() == 0) {
                    //checking if reportModels size is 0 meaning no records available so No record found message will be shown
                    AndroidUtils.showDialog("No Records Found", "Records not found for " + startdate + " to " + enddate,SweetAlertDialog.ERROR_TYPE,ReportActivity.this);
                    reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);
                    recycler_view_mobilereport.setAdapter(reportAdapter);
                    textview_total.setText(formatter.format(getTotalAmount(reportModels)));
                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                } else
                {
                    recycler_view_mobilereport.setHasFixedSize(true);
                    mLayoutManager = new LinearLayoutManager(ReportActivity.this);
                    recycler_view_mobilereport.setLayoutManager(mLayoutManager);
                    reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);
                    recycler_view_mobilereport.setAdapter(reportAdapter);
                    textview_total.setText(formatter.format(getTotalAmount(reportModels)));
                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                    // Resetting both spinners to index 0, the "All" entries, makes the shown list
                    // match the unfiltered totals just set.
                    spinner_operator.setSelection(0);
                    spinner_status.setSelection(0);
                }
                // Listeners are installed again on every fetch so they close over this response's
                // reportModels, replacing the previous ones.
                spinner_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        ArrayList<ReportModel> temp = const_reportModels;
                        //all all selected
                        if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(reportModels)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
//some operator and some status selected
                        } else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            ArrayList<ReportModel> filteredModelList = filter_status_operator(temp, spinner_operator.getSelectedItem().toString(), spinner_status.getSelectedItem().toString());
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));

                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
//all operator and some status selected
                        } else if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            ArrayList<ReportModel> filteredModelList = filter_status(temp, spinner_status.getSelectedItem().toString());
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));

                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        } else {

                                ArrayList<ReportModel> filteredModelList = filter_operator(temp, spinner_operator.getSelectedItem().toString());
                                reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                                recycler_view_mobilereport.setAdapter(reportAdapter);
                                reportAdapter.notifyDataSetChanged();
                                textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                                textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));

                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        ArrayList<ReportModel> temp = const_reportModels;
                        if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") && spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            reportAdapter = new ReportAdapter(reportModels, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(reportModels)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                        } else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            ArrayList<ReportModel> filteredModelList = filter_status_operator(temp, spinner_operator.getSelectedItem().toString(), spinner_status.getSelectedItem().toString());
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));

                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        } else if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") && !spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all")) {
                            ArrayList<ReportModel> filteredModelList = filter_operator(temp, spinner_operator.getSelectedItem().toString());
                            System.out.println(spinner_operator.getSelectedItem().toString() + " " + (spinner_status.getSelectedItem().toString()));

                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        } else {

                            ArrayList<ReportModel> filteredModelList = filter_status(temp, spinner_status.getSelectedItem().toString());
                            reportAdapter = new ReportAdapter(filteredModelList, ReportActivity.this);
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            reportAdapter.notifyDataSetChanged();
                            textview_total.setText(formatter.format(getTotalAmount(filteredModelList)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                        }


                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            }

            @Override
            public void failure(RetrofitError error) {
                if (spinner_operator == null) {
                    return;
                }
                pDialog.dismiss();
                AndroidUtils.showErrorDialog(error, ReportActivity.this);
            }
        });
    }

    /**
     * method for getting total amount from report
     * @param reportModels report entries to sum up
     * @return returns total amount
     */
    private double getTotalAmount(ArrayList<ReportModel> reportModels) {
        // An empty list gives 0.
        double total = 0;
        for (ReportModel reportModel : reportModels) {
            // Plain double sum, so cents can carry binary rounding error. The formatter rounds to
            // two decimals for display.
            total = total + reportModel.getAmount();
        }
        return total;
    }

    /**
     * method for getting total commision amount from report
     * @param reportModels report entries to sum up
     * @return commision amount
     */
    private double getCommisionTotalAmount(ArrayList<ReportModel> reportModels)
    {
        double total = 0;
        for (ReportModel reportModel : reportModels) {
            total = total + reportModel.getCommision();
        }
        return total;
    }

    /**
     * Method to filter report according to spinner_operator
     * @param models report entries to filter
     * @param query selected operator
     * @return entries whose sub-service name is the operator
     */
    private ArrayList<ReportModel> filter_operator(List<ReportModel> models, String query) {

        // Case-insensitive, whole name: an operator whose name holds another's is not matched.
        final String lowerCaseQuery = query.toLowerCase();

        final ArrayList<ReportModel> filteredModelList = new ArrayList<>();
        for (ReportModel model : models) {
            // A null sub-service name throws NullPointerException here.
            final String text = model.getSubServiceName().toLowerCase();
            if (text.equals(lowerCaseQuery)) {
                filteredModelList.add(model);//adding to filteredModelList
            }
        }
        return filteredModelList; //returing filtered list
    }
//method for filter out according to spinner_status selected
    private ArrayList<ReportModel> filter_status(List<ReportModel> models, String query) {

        final String lowerCaseQuery = query.toLowerCase();

        final ArrayList<ReportModel> filteredModelList = new ArrayList<>();
        for (ReportModel model : models) {
            // Whole name, so a query of "Fail" keeps no rows whose status name is
            // "ProviderFailed" or "SystemFailed".
            final String text = model.getStatusName().toLowerCase();
            if (text.equals(lowerCaseQuery)) {

                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    //method for filetring out according to both operator and status selected at same time
    private ArrayList<ReportModel> filter_status_operator(List<ReportModel> models, String operator, String status) {

        final String lowerCaseQueryStatus = status.toLowerCase();
        final String lowerCaseQueryOperator = operator.toLowerCase();
        final ArrayList<ReportModel> filteredModelList = new ArrayList<>();
        for (ReportModel model : models) {
            final String text = model.getStatusName().toLowerCase();
            final String text1 = model.getSubServiceName().toLowerCase();
            // Both tests must hold, each the same whole-name test as the single filters. A null
            // status or sub-service name throws before this line.
            if (text.equals(lowerCaseQueryStatus) && text1.equals(lowerCaseQueryOperator)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

// method to return arraylist which will be used by status adapter for populating its entries
    private ArrayList<String> getArrayList_status() {
        // Order matters: "All" must stay at index 0 for setSelection(0). Each other label is
        // matched against a row's whole status name.
        arrayList_status = new ArrayList<>();
        arrayList_status.add("All");
        arrayList_status.add("Initialize");
        arrayList_status.add("Success");
        arrayList_status.add("Fail");
        arrayList_status.add("Refund");
        arrayList_status.add("Hold");
        arrayList_status.add("ProviderFailed");
        arrayList_status.add("SystemFailed");
        arrayList_status.add("UnderQueue");
        return arrayList_status;

    }

//setting fontstyle to textview
    private void setFontStyle() {

        Typeface opensans = AndroidUtils.getFontstyle(this);
        textview_date.setTypeface(opensans);
        textview_total_text.setTypeface(opensans);
        textview_total.setTypeface(opensans);
        textview_commision_text.setTypeface(opensans);
        textview_commision.setTypeface(opensans);
    }

//method which is called when user click on textview to change the date start date fetched here
    @OnClick(R.id.textview_date)
    public void getdate() {
        // Picks the start date only. Its onDateSet opens the end-date picker, and only that picker
        // starts the fetch.
        DialogFragment newFragment = new SelectStartDateFragment();
        newFragment.show(getSupportFragmentManager(), "DatePicker");

    }

    @Override
    public void openComplaintDialog(long transNo) {

        // Stored for onSubmit, which the complaint dialog calls later through
        // ComplaintInteractionListner.
        this.transNo = transNo;
        FragmentManager fm = getSupportFragmentManager();
        Complaint complaint = new Complaint(this);
        complaint.show(fm, "Sample Fragment");
    }

    @Override
    public void onSubmit(String comment) {

        SellRtPref sellRtPref = new SellRtPref(this);
        User user  = sellRtPref.user();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.submitting_complain),SweetAlertDialog.PROGRESS_TYPE,this);
        RestClient restClient = new RestClient();
        // Member id comes before member type id here, the reverse of ServiceReport. transNo is
        // sent as a decimal string.
        restClient.getApiService().InsertComplaintForApp(APP_ID,user.getMemberId(),user.getMemberTypeId(),sellRtPref.getPassword(),String.valueOf(transNo),comment, new Callback<StatusModel>() {
            @Override
            public void success(StatusModel statusModel, Response response) {
                pDialog.dismissWithAnimation();
                // A reply with a false status still arrives in success, so both outcomes need a
                // dialog here. Network and HTTP errors go to failure.
                if(statusModel.isStatus())
                {
                    AndroidUtils.showDialog(getString(R.string.success),getString(R.string.success_complaint),SweetAlertDialog.SUCCESS_TYPE,ReportActivity.this);
                }
                else
                {
                    AndroidUtils.showDialog(getString(R.string.failed),getString(R.string.failed_complaint),SweetAlertDialog.ERROR_TYPE,ReportActivity.this);
                }

            }

            @Override
            public void failure(RetrofitError error) {
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error,ReportActivity.this);
            }
        });
    }

    /**
     * method for initialising toolbar
     */
    private void initToolbar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is shown by the custom toolbar_report_title view, so the built-in title is
        // hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        // Text comes from the "service_title" extra of the starting intent.
        toolbarTitle.setText(getIntent().getStringExtra(StringConstants.EXTRA_PARA_SERVICE_TITLE));
        Typeface open_sans = AndroidUtils.getFontstyle(getApplicationContext());
        toolbarTitle.setTypeface(open_sans);


    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("transNo", transNo);
    }

    @Override
    protected void onDestroy() {
        // After this, the bound view fields are null.
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_report, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back, which finishes this activity.
            onBackPressed();
        } else if (item.getItemId() == R.id.action_refresh) {
            // Reloads the last picked range, or today to today if none was picked.
            getReportDateWise(formattedDate, endDate);//method for fetching report datewise
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
    // Calls finish directly rather than super.onBackPressed.
    super.finish();//on back pressed it will be destroyed
    }

    //DialogFragment for selecting start date; static, so that the framework can re-create it after a turn
    public static class SelectStartDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        /**
         * The picker opens on today. The chosen date is written to formattedDate of the activity.
         */
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the picker
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            // Create a new instance of DatePickerDialog and return it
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
            populateSetDate(yy, mm, dd);//populating start date and setting it to globel variable
        }

        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            // month is zero-based, as DatePicker reports it, so it passes straight to Calendar.
            // The time of day is dropped by the format below.
            c.set(year, month, day);

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");

            // Written before the end date is chosen. If the end picker is cancelled, refresh uses
            // this new start with the previous end.
            String startDate = sdf.format(c.getTime());
            ((ReportActivity) getActivity()).formattedDate = startDate;

            //select to date; it carries the start date, as it outlives a turn of the screen
            DialogFragment newFragment = new SelectEndDateFragment();
            Bundle args = new Bundle();
            args.putString("formattedDate", startDate);
            newFragment.setArguments(args);
            // The end picker is shown only after a start date is set.
            newFragment.show(getFragmentManager(), "DatePicker");

        }
    }

    //DialogFragment for opening the selecting end date dialogue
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

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }

        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            // Same zero-based month as the start picker.
            c.set(year, month, day);

            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            ReportActivity activity = (ReportActivity) getActivity();
            activity.formattedDate = getArguments().getString("formattedDate");
            activity.endDate = sdf.format(c.getTime());
            // The only place a picked range is fetched on its own. endDate is assigned first so
            // the request sees both new values.
            activity.getReportDateWise(activity.formattedDate, activity.endDate); // method to filter start and end date wise

        }
    }
}
