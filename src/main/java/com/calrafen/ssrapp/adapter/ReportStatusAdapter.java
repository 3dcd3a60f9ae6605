/*
 * A bare ArrayAdapter over plain strings, so each string is shown as it is.
 */
package com.calrafen.ssrapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** Spinner adapter: each item's name in the given one-TextView layout. */
public class ReportStatusAdapter extends ArrayAdapter<String> {

    public ReportStatusAdapter(Context context, int resource, ArrayList<String> items) {
        super(context, resource, items);
    }
}
