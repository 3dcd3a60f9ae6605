/*
 * Shows complaint records in a RecyclerView, one row per Complain, with number, service, amount,
 * transaction id, transaction and complaint status, comment and reply. Rows slide in from the left
 * the first time a position is bound, and rows have no click handling. animateTo turns the current
 * list into a new one through removals, additions and then moves, sending one RecyclerView
 * notification per change. The list given to the constructor is the same object that these methods
 * change.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.model.Complain;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ComplaintReportAdapter extends RecyclerView.Adapter<ComplaintReportAdapter.DataObjectHolder> {
    private ArrayList<Complain> mDataset;
    Activity context;
    /**
     * The highest position animated so far. It starts at -1 so row 0 animates, and it never drops,
     * so rows seen before do not animate again.
     */
    private int lastPosition = -1;
    Typeface open_sans;
    /**
     * Groups thousands and forces two decimals: 1234.5 shows as 1,234.50, and 0.5 shows as .50
     * with no leading digit.
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");

    public ComplaintReportAdapter(ArrayList<Complain> myDataset, Activity context) {
        mDataset = myDataset;
        this.context=context;
        open_sans = AndroidUtils.getFontstyle(context);
    }

    @Override
    public ComplaintReportAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_complain, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder( DataObjectHolder holder, int position) {
        // getNumber() must not be null, since equalsIgnoreCase is called on it. An empty number is
        // shown as a dash.
        holder.tvMobNo.setText(mDataset.get(position).getNumber().equalsIgnoreCase("") ? "-" : mDataset.get(position).getNumber());
        holder.tvServiceName.setText(mDataset.get(position).getSubServiceName());
        // Zero is not special-cased here, so it prints as .00.
        holder.tvamt.setText(formatter.format(mDataset.get(position).getAmount()));
        // String.valueOf passes text, so a numeric id is not read as a string resource id by
        // setText(int).
        holder.tvTrno.setText(String.valueOf(mDataset.get(position).getTransactionID()));
        holder.textview_tr_status.setText(mDataset.get(position).getStatusName());
        holder.textview_complain_status.setText(mDataset.get(position).getStatus());
        // A null comment shows as empty text, and the reply line below does the same.
        holder.textview_comment.setText(mDataset.get(position).getComment() != null ? mDataset.get(position).getComment() : "");
        holder.textview_replycomment.setText(mDataset.get(position).getReplayComment() != null ? mDataset.get(position).getReplayComment() : "");
        holder.tvMobNo.setTypeface(open_sans);
        holder.tvamt.setTypeface(open_sans);
        holder.tvTrno.setTypeface(open_sans);
        holder.textview_tr_status.setTypeface(open_sans);
        holder.textview_complain_status.setTypeface(open_sans);
        holder.textview_comment.setTypeface(open_sans);
        holder.textview_replycomment.setTypeface(open_sans);
        holder.tvServiceName.setTypeface(open_sans);
        setAnimation(holder.linearlayout_root, position);
    }
    private void setAnimation(View viewToAnimate,int position)
    {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public void onViewDetachedFromWindow(ComplaintReportAdapter.DataObjectHolder holder)
    {
        // Stops any running slide-in when the row leaves the window, so a reused view starts
        // still.
        holder.clearAnimation();
    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Order matters: removals first so additions insert at the right indices, then moves settle
     * the final order. Items are matched by equals.
     */
    public void animateTo(List<Complain> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<Complain> newModels) {
        // Goes from the end so that each removal leaves the indices still to be visited unchanged.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final Complain model = mDataset.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<Complain> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final Complain model = newModels.get(i);
            if (!mDataset.contains(model)) {
                // Inserts at the model's index in the new list, and any order left wrong is fixed
                // by the move pass.
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<Complain> newModels) {
        // Goes from the last target index down, moving each model into its place.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final Complain model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            // Models missing from the list (indexOf gives -1) and those already in place are
            // skipped.
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public Complain removeItem(int position) {
        final Complain model = mDataset.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, Complain model) {
        mDataset.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * A remove followed by an insert at toPosition is what notifyItemMoved reports as one move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final Complain model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Finds each row view once per created holder, so binds reuse these references.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvMobNo, tvamt, tvTrno, tvServiceName,textview_tr_status,
        textview_complain_status,textview_comment,textview_replycomment;
        LinearLayout linearlayout_top,linearLayout_body,linearlayout_root;
        public void clearAnimation() {
            linearlayout_root.clearAnimation();
        }
        public DataObjectHolder(View itemView) {
            super(itemView);
            tvMobNo = (TextView) itemView.findViewById(R.id.textView_mobilenumber);
            tvamt = (TextView) itemView.findViewById(R.id.textview_amount);
            tvTrno = (TextView) itemView.findViewById(R.id.textview_tran_no);
            tvServiceName = (TextView) itemView.findViewById(R.id.textview_service);
            textview_tr_status = (TextView) itemView.findViewById(R.id.textview_tr_status);
            textview_complain_status = (TextView) itemView.findViewById(R.id.textview_complain_status);
            textview_comment = (TextView) itemView.findViewById(R.id.textview_comment);
            textview_replycomment = (TextView) itemView.findViewById(R.id.textview_replycomment);
            linearlayout_top = (LinearLayout) itemView.findViewById(R.id.linearlayout_top);
            linearLayout_body = (LinearLayout) itemView.findViewById(R.id.linearlayout_body);
            linearlayout_root = (LinearLayout) itemView.findViewById(R.id.linearlayout_root);
        }
    }

}
