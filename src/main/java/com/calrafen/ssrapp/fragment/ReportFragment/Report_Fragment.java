/*
 * Shows a service report for one service ID, with totals of amount and commission, filtered by
 * operator and status spinners. newInstance stores the ID in the arguments, onCreate reads it
 * back, and onCreateView binds views, fills the status spinner and starts a chain: getSubService
 * fetches sub-services into the operator spinner, then getRport fetches today's report. Tapping
 * the date text opens a start picker, then an end picker, which calls getReportDateWise for the
 * chosen range. Each successful load stores its rows in const_reportModels and installs listeners
 * on both spinners. The listeners filter those rows and recompute the shown totals. The progress
 * dialog, adapter and date fields are shared across these calls.
 */
package com.calrafen.ssrapp.fragment.ReportFragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.adapter.ReportAdapter;
import com.calrafen.ssrapp.adapter.ReportSpinnerSubServiceAdapter;
import com.calrafen.ssrapp.adapter.ReportStatusAdapter;
import com.calrafen.ssrapp.model.ReportModel;
import com.calrafen.ssrapp.model.RestClient;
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

public class Report_Fragment extends Fragment {
    @Bind(R.id.recycler_view_mobilereport)
    RecyclerView recycler_view_mobilereport;
    @Bind(R.id.spinner_operator)
    Spinner spinner_operator;
    /**
     * Entries of the status spinner, rebuilt on each call to getArrayList_status.
     */
    ArrayList<String> arrayList_status;
    @Bind(R.id.spinner_status)
    Spinner spinner_status;
    @Bind(R.id.textview_date)
    TextView textview_date;
    @Bind(R.id.textview_total_text)
    TextView textview_total_text;
    @Bind(R.id.textview_total)
    TextView textview_total;
    @Bind(R.id.textview_commision_text)
    TextView textview_commision_text;
    @Bind(R.id.textview_commision)
    TextView textview_commision;
    private RecyclerView.LayoutManager mLayoutManager;
    /**
     * One progress dialog spans the two-step start-up load: getSubService opens it and getRport's
     * callbacks dismiss it. getReportDateWise opens its own and replaces this reference.
     */
    SweetAlertDialog pDialog;
    /**
     * Null when the fragment was built without arguments; it is still sent as-is to both the
     * sub-service and report requests.
     */
    String serviceID;
    /**
     * Groups thousands with commas and prints exactly two decimals, for example 1234567.5 gives
     * "1,234,567.50". Because the integer part has no required digit, 0.5 gives ".50" and 0.0
     * gives ".00".
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param Serviceid Service ID.
     * @return Report Fragemnt with service id.
     */
    public static Report_Fragment newInstance(String Serviceid) {
        Report_Fragment myFragment = new Report_Fragment();

        // The ID goes in the arguments Bundle so it survives re-creation of the fragment; onCreate
        // reads it back under the same "ServiceId" key.
        Bundle args = new Bundle();
        args.putString("ServiceId", Serviceid);
        myFragment.setArguments(args);

        return myFragment;
    }

    @OnClick(R.id.textview_date)
    public void getdate() {
        // Only the start picker is shown here. Its date handler opens the end picker under the
        // same "DatePicker" tag.
        DialogFragment newFragment = new SelectStartDateFragment();
        // The pickers find this screen as their target, also after a turn re-created them.
        newFragment.setTargetFragment(this, 0);
        newFragment.show(getFragmentManager(), "DatePicker");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments serviceID stays null and the requests still go out with it.
        if (getArguments() != null) {
            serviceID = getArguments().getString("ServiceId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_report, container, false);
        // Must run before any bound field is touched; the spinner adapter and setFontStyle below
        // dereference those fields.
        ButterKnife.bind(this, view);
        // The status spinner is filled locally and at once, whereas the operator spinner waits for
        // the sub-service request. Its index 0 is "All", meaning no status filter.
        ReportStatusAdapter spinAdapter = new ReportStatusAdapter(getActivity(),
                R.layout.layout_cell_operator, getArrayList_status());
        spinner_status.setAdapter(spinAdapter);
        // Starts the load chain. The spinner listeners exist only after the report request
        // succeeds, so until then changing a spinner filters nothing.
        getSubService(serviceID);
        setFontStyle();
        return view;
    }

    /**
     * Start and end of the picked range in MM-dd-yyyy form, written by the picker dialogs and then
     * passed to getReportDateWise.
     */
    String formattedDate, endDate;

    /**
     * Applies one shared typeface to the five text views that show the date and totals.
     */
    private void setFontStyle() {
        Typeface opensans = AndroidUtils.getFontstyle(getActivity());
        textview_date.setTypeface(opensans);
        textview_total_text.setTypeface(opensans);
        textview_total.setTypeface(opensans);
        textview_commision_text.setTypeface(opensans);
        textview_commision.setTypeface(opensans);
    }

    private void getSubService(String serviceid){
        // Opened here but dismissed by getRport's callbacks on success, or by the failure handler
        // below. It is not cancelable, so the user cannot close it while either request is
        // pending.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.fetching_report),
                progressType,getActivity());
        pDialog.setCancelable(false);
        RestClient restClient = new RestClient();
        restClient.getApiService().SubService("YOUR_APP_ID", serviceid,
                new Callback<ArrayList<SubServiceModel>>() {
                    @Override
                    public void success(ArrayList<SubServiceModel> subServiceModels,
                                        Response response) {
                        // Inserts an extra entry at index 0 ahead of the server's sub-services.
                        // Index 0 is what the date-wise load selects to reset the operator filter.
                        subServiceModels.add(0,new SubServiceModel(0L,0L,"All",false));
                        ReportSpinnerSubServiceAdapter spinAdapter = new ReportSpinnerSubServiceAdapter(getActivity(),
                                R.layout.layout_cell_operator, subServiceModels);
                        spinner_operator.setAdapter(spinAdapter);
                        // Requested only after the operator spinner has its adapter, because the
                        // report's spinner listeners read spinner_operator.getSelectedItem().
                        getRport();
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // The dialog is dismissed here because getRport never runs when the
                        // sub-service request fails.
                        pDialog.dismiss();
                        AndroidUtils.showErrorDialog(error,getActivity());
                    }
                });
    }

    /**
     * Loads today's report: start and end are both the current date, formatted as zero-padded
     * month, day and four-digit year joined by dashes. It relies on getSubService having opened
     * pDialog.
     */
    private void getRport(){
        // The member type, member ID and stored password from preferences are sent with the report
        // request.
        SellRtPref sellRtPref = new SellRtPref(getActivity());
        User user = sellRtPref.user();
        RestClient restClient = new RestClient();
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
        // Final so the empty-result message inside the callback can use it.
        final  String date = df.format(c.getTime());
        restClient.getApiService().ServiceReport("YOUR_APP_ID", user.getMemberTypeId(), user.getMemberId(),
                sellRtPref.getPassword(), serviceID, date, date, new Callback<ArrayList<ReportModel>>() {
                    @Override
                    public void success(final ArrayList<ReportModel> reportModels, Response response) {
                        pDialog.dismiss();
                        // Keeps the unfiltered rows of this response; the spinner listeners filter
                        // this list and do not change it.
                        const_reportModels = reportModels;
                        // An empty result only shows a message. The recycler view and the total
                        // texts keep whatever they showed before.
                        if (reportModels.size()==0) {
                            AndroidUtils.showDialog("No Records Found","Records not found for "+date,
                                    1,getActivity());
                        }else{
                            // The layout manager and adapter are set up again on every non-empty
                            // load.
                            recycler_view_mobilereport.setHasFixedSize(true);
                            mLayoutManager = new LinearLayoutManager(getActivity());
                            recycler_view_mobilereport.setLayoutManager(mLayoutManager);
                            reportAdapter = new ReportAdapter(reportModels, getActivity());
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            // The amount total is shown with String.valueOf, so 1500.5 appears as
                            // "1500.5". The commission below goes through formatter and appears as
                            // "1,500.50".
                            textview_total.setText(String.valueOf(getTotalAmount(reportModels)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                        }
                        // Chooses among four cases by whether each spinner shows "All", compared
                        // case-insensitively. With both on "All" the whole list is shown. With
                        // both set, rows must match both names. With one set, only that one filter
                        // applies. Each case builds a new adapter and recomputes both totals from
                        // the rows shown, so the totals always follow the visible subset.
                        spinner_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                // An alias of the stored list, not a copy; the filter methods
                                // return new lists and leave it unchanged.
                                ArrayList<ReportModel> temp = const_reportModels;
                                if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                                    // Uses the list captured from this response, which is the same
                                    // list that const_reportModels holds for this load.
                                    reportAdapter = new ReportAdapter(reportModels, getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(reportModels)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                                }else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_status_operator(temp,
                                            spinner_operator.getSelectedItem().toString(),
                                            spinner_status.getSelectedItem().toString());
                                    // Writes the two selected names to standard output.
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                     spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }else if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_status(temp,
                                            spinner_status.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                } else {
                                    ArrayList<ReportModel> filteredModelList = filter_operator(temp,
                                            spinner_operator.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList, getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        // Mirrors the operator listener with its branches in a different order.
                        // For each pair of selections it calls the same filter, so changing either
                        // spinner applies the combined filter.
                        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                ArrayList<ReportModel> temp = const_reportModels;
                                if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all")){
                                    reportAdapter = new ReportAdapter(reportModels, getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(reportModels)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                                }else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_status_operator(temp,
                                            spinner_operator.getSelectedItem().toString(),
                                            spinner_status.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }else if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_operator(temp,
                                            spinner_operator.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                } else {
                                    ArrayList<ReportModel> filteredModelList = filter_status(temp,
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        // Also dismisses the dialog opened in getSubService, since that chain ends
                        // here.
                        pDialog.dismiss();
                        AndroidUtils.showErrorDialog(error,getActivity());
                    }
                });
    }

    /**
     * Same flow as getRport, but for the given range and with its own progress dialog. Both dates
     * come from the pickers in MM-dd-yyyy form.
     */
    private void getReportDateWise(final String startdate, final String enddate){
        SellRtPref sellRtPref = new SellRtPref(getActivity());
        User user = sellRtPref.user();
        RestClient restClient = new RestClient();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),getString(R.string.fetching_report),
                progressType,getActivity());
        pDialog.setCancelable(false);
        restClient.getApiService().ServiceReport("YOUR_APP_ID", user.getMemberTypeId(),
                user.getMemberId(),sellRtPref.getPassword(), serviceID, startdate, enddate,
                new Callback<ArrayList<ReportModel>>() {
                    @Override
                    public void success(final ArrayList<ReportModel> reportModels, Response response) {
                        pDialog.dismiss();
                        System.out.println(startdate + " to " + enddate);
                        // The date label changes only on success, so after a failure it still
                        // shows the previous range.
                        textview_date.setText(startdate + " to " + enddate);
                        const_reportModels = reportModels;
                        if (reportModels.size()==0) {
                            AndroidUtils.showDialog("No Records Found","Records not found for " + startdate + " to " + enddate,
                                    1,getActivity());
                        }else{
                            recycler_view_mobilereport.setHasFixedSize(true);
                            mLayoutManager = new LinearLayoutManager(getActivity());
                            recycler_view_mobilereport.setLayoutManager(mLayoutManager);
                            reportAdapter = new ReportAdapter(reportModels, getActivity());
                            recycler_view_mobilereport.setAdapter(reportAdapter);
                            textview_total.setText(String.valueOf(getTotalAmount(reportModels)));
                            textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                            // Puts both spinners back on index 0 ("All") so the selection matches
                            // the unfiltered totals just shown. This happens only when rows were
                            // found.
                            spinner_operator.setSelection(0);
                            spinner_status.setSelection(0);
                        }
                        // Replaces the listeners from the previous load, so filtering now works on
                        // this response's rows.
                        spinner_operator.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                ArrayList<ReportModel> temp = const_reportModels;
                                if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        spinner_status.getSelectedItem().toString().equalsIgnoreCase("all")) {
                                    reportAdapter = new ReportAdapter(reportModels, getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(reportModels)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                                }else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_status_operator(temp,
                                            spinner_operator.getSelectedItem().toString(),
                                            spinner_status.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }else if (spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_status(temp,
                                            spinner_status.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                } else {
                                    ArrayList<ReportModel> filteredModelList = filter_operator(temp,
                                            spinner_operator.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList, getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        spinner_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                                ArrayList<ReportModel> temp = const_reportModels;
                                if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all")){
                                    reportAdapter = new ReportAdapter(reportModels, getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(reportModels)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(reportModels))));
                                }else if (!spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_status_operator(temp,
                                            spinner_operator.getSelectedItem().toString(),
                                            spinner_status.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }else if (spinner_status.getSelectedItem().toString().equalsIgnoreCase("all") &&
                                        !spinner_operator.getSelectedItem().toString().equalsIgnoreCase("all") ) {
                                    ArrayList<ReportModel> filteredModelList = filter_operator(temp,
                                            spinner_operator.getSelectedItem().toString());
                                    System.out.println(spinner_operator.getSelectedItem().toString() + " " +
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                } else {
                                    ArrayList<ReportModel> filteredModelList = filter_status(temp,
                                            spinner_status.getSelectedItem().toString());
                                    reportAdapter = new ReportAdapter(filteredModelList,getActivity());
                                    recycler_view_mobilereport.setAdapter(reportAdapter);
                                    reportAdapter.notifyDataSetChanged();
                                    textview_total.setText(String.valueOf(getTotalAmount(filteredModelList)));
                                    textview_commision.setText(String.valueOf(formatter.format(getCommisionTotalAmount(filteredModelList))));
                                }
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                    }
                    @Override
                    public void failure(RetrofitError error) {
                        pDialog.dismiss();
                        AndroidUtils.showErrorDialog(error,getActivity());
                    }
                });
    }

    ReportAdapter reportAdapter;
    int progressType = SweetAlertDialog.PROGRESS_TYPE;
    /**
     * Sums the amounts as double; an empty list gives 0.0.
     */
    private double getTotalAmount(ArrayList<ReportModel> reportModels) {
        double total = 0.0;
        for (ReportModel reportModel : reportModels) {
            total = total + reportModel.getAmount();
        }
        return total;
    }

    /**
     * Sums commissions the same way getTotalAmount sums amounts; an empty list gives 0.0, which
     * formatter prints as ".00".
     */
    private double getCommisionTotalAmount(ArrayList<ReportModel> reportModels) {
        double total = 0.0;
        for (ReportModel reportModel : reportModels) {
            total = total + reportModel.getCommision();
        }
        return total;
    }

    /**
     * Matching is case-insensitive equality of whole names. Status "Fail" keeps no rows whose
     * status is "ProviderFailed" or "SystemFailed", and an operator name that is part of another
     * sub-service name keeps only its own rows. Every model needs non-null status and sub-service
     * names, since toLowerCase is called on them.
     */
    private ArrayList<ReportModel> filter_status_operator(List<ReportModel> models,
                                                          String operator, String status) {
        // The selections are lowercased once, and each row's names are lowercased per row. For
        // example, the selections "ABC" and "success" match a row whose names are "abc" and
        // "Success".
        status = status.toLowerCase();
        operator = operator.toLowerCase();

        final ArrayList<ReportModel> filteredModelList = new ArrayList<>();
        for (ReportModel model : models) {
            final String text = model.getStatusName().toLowerCase();
            final String op = model.getSubServiceName().toLowerCase();
            if (text.equals(status) && op.equals(operator)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Same whole-name rule as filter_status_operator, but the sub-service name is never read, so
     * only the status name must be non-null here.
     */
    private ArrayList<ReportModel> filter_status(List<ReportModel> models, String status) {
        status = status.toLowerCase();
        final ArrayList<ReportModel> filteredModelList = new ArrayList<>();
        for (ReportModel model : models) {
            final String text = model.getStatusName().toLowerCase();
            if (text.equals(status)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Matches the sub-service name only. If no row matches, the list is empty and both totals
     * become 0.0.
     */
    private ArrayList<ReportModel> filter_operator(List<ReportModel> models, String query) {
        final String s = query.toLowerCase();

        final ArrayList<ReportModel> filteredModelList = new ArrayList<>();
        for (ReportModel model : models) {
            final String text = model.getSubServiceName().toLowerCase();
            if (text.equals(s)) {
                filteredModelList.add(model);
            }
        }
        return filteredModelList;
    }

    /**
     * Null until the first report arrives. The listeners that read it are installed only after it
     * has been assigned.
     */
    ArrayList<ReportModel> const_reportModels;
    /**
     * The first entry "All" is the no-filter status and must stay at index 0, which the date-wise
     * load selects to reset. The other entries are matched against each row's whole status name,
     * so their spelling must agree with the status names on ReportModel rows.
     */
    private ArrayList<String> getArrayList_status(){
        // A new list is created on each call, replacing the previous one.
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

    /**
     * Date picker for the start date of the report range; opens the end date picker afterwards.
     */
    public static class SelectStartDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on the current date. Calendar.MONTH is zero-based, which is the
            // month form DatePickerDialog takes.
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog startDatepickerialog = new DatePickerDialog(getActivity(), this, yy, mm, dd);
            TextView title = new TextView(getActivity());
            title.setText("Start Date");
            title.setGravity(Gravity.CENTER);
            // getDimension already returns pixels, so the size is applied in pixel units to avoid
            // scaling it twice.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));
            startDatepickerialog.setCustomTitle(title);
            return startDatepickerialog;
        }

        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            // The picker reports a zero-based month, which populateSetDate passes straight to
            // Calendar.set.
            populateSetDate(yy, mm, dd);
        }

        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            // Calendar.set takes the zero-based month and keeps the current time of day.
            // SimpleDateFormat then prints the month one-based, so month 0 prints as "01".
            c.set(year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            // Held in the report screen because the end date is picked in a separate dialog,
            // which also carries it through a turn. SelectEndDateFragment reads it once its own
            // date is set, so the start picker must always finish first.
            String startDate = sdf.format(c.getTime());
            ((Report_Fragment) getTargetFragment()).formattedDate = startDate;
            // The start date is also put in the end picker's arguments, and the end picker reads
            // it from there.
            DialogFragment newFragment = new SelectEndDateFragment();
            Bundle args = new Bundle();
            args.putString("formattedDate", startDate);
            newFragment.setArguments(args);
            // Passes the report screen on as the target so the end picker can reach it and start
            // the load.
            newFragment.setTargetFragment(getTargetFragment(), 0);
            newFragment.show(getFragmentManager(), "DatePicker");
        }
    }

    /**
     * Date picker for the end date of the report range; loads the report for the chosen range.
     */
    public static class SelectEndDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The end picker also opens on today's date, not on the chosen start date.
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog enddatepickerialog = new DatePickerDialog(getActivity(), this, yy, mm, dd);
            TextView title = new TextView(getActivity()); title.setText("End Date");
            title.setGravity(Gravity.CENTER);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));
            enddatepickerialog.setCustomTitle(title);
            return enddatepickerialog;
        }
        @Override
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }
        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy");
            // Depends on the target set by the start picker. Without it, getTargetFragment returns
            // null and the field writes below fail.
            Report_Fragment report = (Report_Fragment) getTargetFragment();
            // Takes the start date from its own arguments, overwriting the field that the start
            // picker wrote.
            report.formattedDate = getArguments().getString("formattedDate");
            report.endDate = sdf.format(c.getTime());
            // The nested class can call the private loader directly. The load runs with the two
            // dates that were just stored.
            report.getReportDateWise(report.formattedDate,report.endDate);
        }
    }
}
