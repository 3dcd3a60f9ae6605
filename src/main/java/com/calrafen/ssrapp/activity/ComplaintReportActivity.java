/*
 * Shows a list of the signed-in member's complaints. onCreate sets up the toolbar and an empty
 * list, then asks the backend for the complaint report using the stored member id, member type and
 * password. The list is filled only when a successful answer arrives. A progress dialog covers the
 * wait and is dismissed on both success and failure. A false status shows the server's message in
 * an error dialog, and the list stays without an adapter.
 */
package com.calrafen.ssrapp.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.adapter.ComplaintReportAdapter;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.StatusModel;
import com.calrafen.ssrapp.model.User;

import cn.pedant.SweetAlert.SweetAlertDialog;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/** The member's complaints and their replies. */
public class ComplaintReportActivity extends AppCompatActivity {

    /**
     * The progress dialog shown while the report request is pending; each callback dismisses it
     * before showing anything else.
     */
    SweetAlertDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_report);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((TextView) toolbar.findViewById(R.id.toolbar_report_title)).setText("Complaint Report");
        // Declared final because the Retrofit callback, which runs after onCreate has returned,
        // sets the adapter on it.
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_complaint);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        SellRtPref sellRtPref = new SellRtPref(this);
        User user = sellRtPref.user();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), null, SweetAlertDialog.PROGRESS_TYPE, this);
        // Retrofit delivers the callback on the main thread, so it may touch the views directly;
        // until then the list has no adapter and shows nothing.
        new RestClient().getApiService().ShowComplaintReportForApp(StringConstants.SECURITY_STRING, user.getMemberId(),
                user.getMemberTypeId(), sellRtPref.getPassword(), new Callback<StatusModel>() {
                    @Override
                    public void success(StatusModel statusModel, Response response) {
                        pDialog.dismissWithAnimation();
                        if (statusModel.isStatus()) {
                            // The adapter is built only on status true, from the complaints list
                            // of the answer.
                            recyclerView.setAdapter(new ComplaintReportAdapter(statusModel.getComplaints(), ComplaintReportActivity.this));
                        } else {
                            AndroidUtils.showDialog(getString(R.string.failed), statusModel.getMsg(), SweetAlertDialog.ERROR_TYPE, ComplaintReportActivity.this);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A network or HTTP failure also closes the progress dialog first, so it
                        // never stays on screen behind the error.
                        pDialog.dismissWithAnimation();
                        AndroidUtils.showErrorDialog(error, ComplaintReportActivity.this);
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled by setDisplayHomeAsUpEnabled above; finishing
        // returns to the screen that opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
