/*
 * Shows a list of recharge plans as RecyclerView rows, each with talk time, validity, benefits and
 * a price button. Each holder looks up its views once, and every bind refills them, sets the font
 * and slides in any row further down than the furthest one shown so far, tracked in lastPosition.
 * Tapping a price passes that amount to MobileRechargeFragment through a static setter, then
 * finishes the host activity, so the activity passed in must be the one that should close once a
 * plan is picked.
 */
package com.calrafen.ssrapp.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.fragment.Recharge.MobileRechargeFragment;
import com.calrafen.ssrapp.model.Scheme;

import java.util.ArrayList;

public class SchemeAdapter  extends RecyclerView.Adapter<SchemeAdapter.MyViewHolder> {
    private ArrayList<Scheme> schemeArrayList;
    /**
     * Highest adapter position animated so far; starting at -1 lets position 0 animate on its
     * first bind.
     */
    private int lastPosition = -1;

    /**
     * Keeps the row's views so a bind does not search the layout again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView text_talktime;
        public TextView text_talktime_value;
        public TextView text_validity;
        public TextView text_validity_value;
        public TextView text_benefits;
        public Button button_recharge_value;
        LinearLayout linerlayout_root;

        public MyViewHolder(View view) {
            super(view);
            text_talktime = view.findViewById(R.id.text_talktime);
            text_talktime_value = view.findViewById(R.id.text_talktime_value);
            text_validity = view.findViewById(R.id.text_validity);
            text_validity_value = view.findViewById(R.id.text_validity_value);
            text_benefits = view.findViewById(R.id.text_benefits);
            button_recharge_value = view.findViewById(R.id.button_recharge_value);
            linerlayout_root = view.findViewById(R.id.linerlayout_root);
        }

        /**
         * Stops any running slide-in on the row root; called when the row leaves the window.
         */
        public void clearAnimation() {
            linerlayout_root.clearAnimation();
        }
    }

    /**
     * Used for the string resource, the font, the animation and for closing the screen after a
     * plan is picked.
     */
    Activity schemeActivity;

    public SchemeAdapter(ArrayList<Scheme> schemeArrayList,Activity schemeActivity) {
        this.schemeArrayList = schemeArrayList;
        this.schemeActivity = schemeActivity;
    }

    @Override
    public SchemeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cell_scheme, parent, false);

        SchemeAdapter.MyViewHolder vh = new SchemeAdapter.MyViewHolder(itemView);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(SchemeAdapter.MyViewHolder holder, int position) {
        // The list is read by position and is the caller's own list, so any change to it needs the
        // matching notify call.
        final Scheme scheme = this.schemeArrayList.get(position);

        // A value of "-" is shown as "NA" and any other text as is; the same rule is used for
        // validity and benefits below.
        if (scheme.getTalkTime().equalsIgnoreCase("-")) {
            holder.text_talktime_value.setText("NA");
        } else {
            holder.text_talktime_value.setText(scheme.getTalkTime());
        }

        if (scheme.getValidity().equalsIgnoreCase("-")) {
            holder.text_validity_value.setText("NA");
        } else {
            holder.text_validity_value.setText(scheme.getValidity());
        }

        if (scheme.getBenefits().equalsIgnoreCase("-")) {
            holder.text_benefits.setText("NA");
        } else {
            holder.text_benefits.setText(scheme.getBenefits());
        }

        // The label is the rs string, a space and the price, e.g. a price of 199 gives the rs text
        // followed by " 199".
        holder.button_recharge_value.setText(schemeActivity.getString(R.string.rs) + " " + String.valueOf(scheme.getPrice()));
        holder.button_recharge_value.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The amount is set before the activity closes, so it is in place when the
                // activity finishes.
                MobileRechargeFragment.setRechargeAmount(String.valueOf(scheme.getPrice()));
                schemeActivity.finish();
            }
        });

        // The font is fetched again on every bind rather than kept in a field.
        Typeface open_sans = AndroidUtils.getFontstyle(schemeActivity);

        holder.text_talktime_value.setTypeface(open_sans);
        holder.text_validity_value.setTypeface(open_sans);
        holder.text_benefits.setTypeface(open_sans);
        holder.button_recharge_value.setTypeface(open_sans);
        holder.text_talktime.setTypeface(open_sans);
        holder.text_validity.setTypeface(open_sans);

        setAnimation(holder.linerlayout_root, position);
    }

    // Setting the Animation
    private void setAnimation(View viewToAnimate, int position) {
        // Only rows past the furthest one seen animate, e.g. after rows 0 to 5 are bound,
        // scrolling back to 3 plays nothing, but reaching 6 does.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(schemeActivity, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(MyViewHolder holder) {
        // Clearing here keeps a recycled row from carrying a half-run slide into its next bind.
        holder.clearAnimation();
    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the shared list.
        return this.schemeArrayList.size();
    }
}
