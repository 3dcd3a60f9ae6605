/*
 * A bare ArrayAdapter subclass: each SubServiceModel is shown through its toString() result in the
 * one TextView of the layout.
 */
package com.calrafen.ssrapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calrafen.ssrapp.model.SubServiceModel;

import java.util.ArrayList;

/** Spinner adapter: each item's name in the given one-TextView layout. */
public class ReportSpinnerSubServiceAdapter extends ArrayAdapter<SubServiceModel> {

    public ReportSpinnerSubServiceAdapter(Context context, int resource, ArrayList<SubServiceModel> items) {
        super(context, resource, items);
    }
}
