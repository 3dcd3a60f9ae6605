/*
 * Lists recharge plans handed over in the intent as a parcelable list of Scheme items; nothing is
 * fetched here. The toolbar title is "state - service", read from values stored in the
 * preferences. The home arrow closes the screen.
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
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.adapter.SchemeAdapter;
import com.calrafen.ssrapp.model.Scheme;

import java.util.ArrayList;

/** The plans of the state and operator that the mobile recharge screen asked for. */
public class SchemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheme);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SellRtPref sellRtPref = new SellRtPref(this);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_report_title);
        // The title comes from the preferences, not the intent, so it shows whatever state and
        // service were stored last before this screen opened.
        toolbarTitle.setText(sellRtPref.getState() + " - " + sellRtPref.getservice());

        // A missing extra yields null, which is passed unchanged to SchemeAdapter.
        ArrayList<Scheme> schemes = getIntent().getParcelableArrayListExtra(StringConstants.TAG_SCHEME);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview_scheme);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SchemeAdapter(schemes, this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled above finishes the screen and returns to the recharge screen
        // underneath.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
