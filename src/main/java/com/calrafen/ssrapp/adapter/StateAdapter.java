/*
 * A bare ArrayAdapter; each State shows its toString() result, which State defines as its name.
 */
package com.calrafen.ssrapp.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.calrafen.ssrapp.model.State;

import java.util.ArrayList;

/** Spinner adapter: each item's name in the given one-TextView layout. */
public class StateAdapter extends ArrayAdapter<State> {

    public StateAdapter(Context context, int resource, ArrayList<State> items) {
        super(context, resource, items);
    }
}
