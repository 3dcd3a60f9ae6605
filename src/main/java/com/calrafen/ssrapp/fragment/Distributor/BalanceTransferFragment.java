/*
 * Lists balance requests from the server for a date range and lets the user answer one with a
 * transfer. When the view is created, the range is set to today, and getBalanceRequestMemberList
 * loads the records into allrecords, which setRecyclerView shows through a new adapter. Tapping
 * the date label opens a start picker and then an end picker; they write fromdate and endDate back
 * into this fragment and reload. Tapping a row opens TopUpTransferDialog, whose submit comes back
 * through topUpTransferSubmit, posts the update and reloads the list.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.Dialogs.TopUpTransferDialog;
import com.calrafen.ssrapp.Interface.BalanceRequestMemberInteraction;
import com.calrafen.ssrapp.Interface.TopUpTransferInteraction;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.adapter.BalanceRequestMemberAdapter;
import com.calrafen.ssrapp.model.Allrecord;
import com.calrafen.ssrapp.model.BalanceRequestModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.StatusModel;
import com.calrafen.ssrapp.model.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Serves as the row-click listener for its adapter and as the submit listener for the transfer
 * dialog, so both paths run against the same allrecords and member fields.
 */
public class BalanceTransferFragment extends Fragment implements BalanceRequestMemberInteraction ,TopUpTransferInteraction{
    @Bind(R.id.rv_balance_request_member)
    public RecyclerView recyclerView;
    @Bind(R.id.tvDate)
    public TextView tvDate;
    /**
     * Backing list handed to the adapter; each successful load clears and refills this same
     * instance, so row positions from the adapter index it directly.
     */
    ArrayList<Allrecord> allrecords;
    BalanceRequestMemberAdapter memberAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SweetAlertDialog pDialog;
    /**
     * Static, so every instance shares the value set by the most recent onCreate.
     */
    static SellRtPref pref;
    /**
     * Row last tapped, which is handed to TopUpTransferDialog.
     */
    Allrecord member;
    /**
     * Shared by this fragment and both picker dialogs, so both range ends use one format:
     * two-digit month, two-digit day, four-digit year.
     */
    SimpleDateFormat df = new SimpleDateFormat("MM-dd-yyyy");
    /**
     * Range bounds sent with each list request, already formatted by df.
     */
    String fromdate;
    String endDate;
    public BalanceTransferFragment() {
        // Required empty public constructor
    }


    public static BalanceTransferFragment newInstance() {
        BalanceTransferFragment fragment = new BalanceTransferFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before onCreateView, whose first load reads the user and password from it.
        pref = new SellRtPref(getActivity());
        // Created once per fragment instance, so it outlives view re-creation.
        allrecords = new ArrayList<>();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_transfer, container, false);

        ButterKnife.bind(this, view);
        Typeface opensans = AndroidUtils.getFontstyle(getActivity());
        tvDate.setTypeface(opensans);
        // Must run before the load, so that the first request carries today as both start and end.
        getDefaultDate();
        getBalanceRequestMemberList();

        return view;
    }

    /**
     * Sets a single-day range, so the label shows one date instead of the "start to end" form that
     * the end picker writes.
     */
    private void getDefaultDate() {
        Calendar c = Calendar.getInstance();
        fromdate = df.format(c.getTime());
        endDate = df.format(c.getTime());
        tvDate.setText(fromdate);

    }
    public void getBalanceRequestMemberList() {
        // The progress dialog cannot be cancelled; only the callbacks below dismiss it.
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), null, SweetAlertDialog.PROGRESS_TYPE, getActivity());
        pDialog.setCancelable(false);
        User user = pref.user();
        RestClient client = new RestClient();
        client.getApiService().ShowRequestForApp(StringConstants.SECURITY_STRING,
                user.getMemberId(), user.getMemberTypeId(), 0L, pref.getPassword(), fromdate, endDate, new Callback<BalanceRequestModel>() {
                    @Override
                    public void success(BalanceRequestModel balanceRequestModel, Response response) {
                        // The screen is gone (turned or left): its views are unbound.
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        // When the server reports a failed status, allrecords and the list on
                        // screen stay as they were, and the server's message is shown.
                        if (balanceRequestModel.isStatus()) {
                            allrecords.clear();
                            // An empty result still calls setRecyclerView, so rows from the
                            // previous range are cleared from the screen.
                            if (balanceRequestModel.getAllrecord().size() > 0) {
                                allrecords.addAll(balanceRequestModel.getAllrecord());
                                setRecyclerView();
                            } else {

                                AndroidUtils.showDialog("No Records Found", "", SweetAlertDialog.ERROR_TYPE, getActivity());
                                setRecyclerView();
                            }

                        } else {
                            AndroidUtils.showDialog("Something went wrong", balanceRequestModel.getMsg(), SweetAlertDialog.ERROR_TYPE, getActivity());

                        }

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getView() == null) {
                            return;
                        }
                        // On a network or HTTP failure the previous rows stay on screen.
                        pDialog.dismissWithAnimation();
                        AndroidUtils.showErrorDialog(error, getActivity());
                    }
                });

    }

    /**
     * Builds a new layout manager and a new adapter on every call, so the list returns to its top
     * after each load.
     */
    private void setRecyclerView() {
        // Tells the view that its own size does not depend on how many rows the adapter holds.
        recyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        // Passing this fragment makes a row tap arrive at OnItemClick.
        memberAdapter = new BalanceRequestMemberAdapter(allrecords, getActivity(), this);
        recyclerView.setAdapter(memberAdapter);
    }

    @OnClick(R.id.tvDate)
    public void selectDate() {
        // The chain starts with the start picker; the list is reloaded only after the end picker
        // finishes.
        DialogFragment newFragment = new SelectStartDateFragment();
        // The pickers find this screen as their target, also after a turn re-created them.
        newFragment.setTargetFragment(this, 0);
        newFragment.show(getFragmentManager(), "DatePicker");

    }

    @Override
    public void OnItemClick(int position) {
        // The position comes from an adapter built over this same allrecords instance, so it
        // indexes the row the user saw.
        member = allrecords.get(position);
        FragmentManager fm = getFragmentManager();
        // The dialog receives this fragment and reports its submit through topUpTransferSubmit.
        TopUpTransferDialog dialogFragment = new TopUpTransferDialog(this, member);
        dialogFragment.show(fm, "Sample Fragment");
    }

    @Override
    public void topUpTransferSubmit(String amount, String remark,int requestid) {
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.balance_transfer), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        pDialog.setCancelable(false);
        User user = pref.user();
        RestClient client = new RestClient();

        client.getApiService().UpdateRequestBalanceForApp(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), pref.getPassword(), requestid, amount, remark, new Callback<StatusModel>() {
            @Override
            public void success(StatusModel statusModel, Response response) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                int type;
                // Either outcome shows the server's message; only the icon differs.
                if(statusModel.isStatus()){
                  type=SweetAlertDialog.SUCCESS_TYPE;
                }
                else {
                   type=SweetAlertDialog.ERROR_TYPE;
                }
                AndroidUtils.showDialog("", statusModel.getMsg(), type, getActivity());
                // Reloads whether the update succeeded or not, using the current fromdate and
                // endDate, so the list reflects the server state.
                getBalanceRequestMemberList();


            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
            AndroidUtils.showErrorDialog(error,getActivity());
            }
        });


    }

    /**
     * First picker in the chain. It stores the start date in the target and then opens the end
     * picker.
     */
    public static class SelectStartDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The picker opens on today, whatever range is currently set.
            final Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog startdatepicker = new DatePickerDialog(getActivity(), this, yy, mm, dd);
            TextView title = new TextView(getActivity());
            title.setText("Start Date");
            title.setGravity(Gravity.CENTER);
            // getDimension already returns pixels, so the size is set in pixel units to avoid
            // scaling it a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.medium_text_size));
            startdatepicker.setCustomTitle(title);
            return startdatepicker;

        }

        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }

        /**
         * The month is zero-based both from DatePicker and in Calendar.set, so a picked mm of 0 is
         * formatted as "01". Only the date part of c is formatted.
         */
        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            // Relies on the target set in selectDate; the cast needs that target to be a
            // BalanceTransferFragment.
            BalanceTransferFragment requests = (BalanceTransferFragment) getTargetFragment();
            // The start date is stored at once, but the label and the list change only when the
            // end picker finishes.
            requests.fromdate = requests.df.format(c.getTime());
            // The end picker carries the start date through a turn.
            DialogFragment newFragment = new SelectEndDateFragment();
            Bundle args = new Bundle();
            args.putString("fromdate", requests.fromdate);
            newFragment.setArguments(args);
            newFragment.setTargetFragment(requests, 0);
            newFragment.show(getFragmentManager(), "DatePicker");

        }
    }

    /**
     * Second picker in the chain. Setting a date here applies both range ends to the target and
     * reloads its list.
     */
    public static class SelectEndDateFragment extends DialogFragment
            implements DatePickerDialog.OnDateSetListener {

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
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

        /**
         * Called by DatePickerDialog when the user confirms a date.
         */
        public void onDateSet(DatePicker view, int yy, int mm, int dd) {
            populateSetDate(yy, mm, dd);
        }

        public void populateSetDate(int year, int month, int day) {
            Calendar c = Calendar.getInstance();
            c.set(year, month, day);
            BalanceTransferFragment requests = (BalanceTransferFragment) getTargetFragment();
            // A re-created target has had fromdate reset to today by getDefaultDate, so the value
            // in the arguments is the one used.
            requests.fromdate = getArguments().getString("fromdate");
            requests.endDate = requests.df.format(c.getTime());

            // The label shows both ends joined by " to ", each in df's format.
            requests.tvDate.setText(requests.fromdate + " to " + requests.endDate);
           // Reloads with the new range; the result replaces allrecords and the rows on screen.
           requests.getBalanceRequestMemberList();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
