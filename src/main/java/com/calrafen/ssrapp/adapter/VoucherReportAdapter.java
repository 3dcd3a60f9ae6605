/*
 * Binds voucher report entries to RecyclerView rows and can reshape the list in place to match a
 * new one, with animations for each item. A bind writes the mobile number, firm, amount, voucher
 * and reference numbers and remark, applies a font loaded once in the constructor, and slides in
 * rows below the furthest one seen. animateTo runs removals, then additions, then moves on the
 * adapter's list, and each step calls the matching notify method so RecyclerView animates the
 * change. The adapter keeps the list passed to its constructor rather than a copy, so the caller
 * sees the same edits.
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
import com.calrafen.ssrapp.model.VoucherReportModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class VoucherReportAdapter extends RecyclerView.Adapter<VoucherReportAdapter.DataObjectHolder> {
    private ArrayList<VoucherReportModel> mDataset;
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");
    Activity context;
    /**
     * Loaded once in the constructor and reused for every bound row.
     */
    Typeface open_sans;

    /**
     * Caches a row's text views and layouts; only the root layout is used by the animation code.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder{
        TextView tvMobNo,tvVno,tvamt,tvRno,tvFName,tvRemark;
        LinearLayout linearlayout_top,linearLayout_body;
        LinearLayout linearlayout_root;

        public DataObjectHolder(View itemView) {
            super(itemView);
            tvMobNo = (TextView) itemView.findViewById(R.id.tvMobNo);
            tvamt = (TextView) itemView.findViewById(R.id.tvamt);
            tvFName = (TextView) itemView.findViewById(R.id.tvFName);
            tvVno = (TextView) itemView.findViewById(R.id.tvVno);
            tvRno = (TextView) itemView.findViewById(R.id.tvRno);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
            linearlayout_top = (LinearLayout) itemView.findViewById(R.id.linearlayout_top);
            linearLayout_body = (LinearLayout) itemView.findViewById(R.id.linearlayout_body);
            linearlayout_root= (LinearLayout) itemView.findViewById(R.id.linearlayout_root);

        }

        public void clearAnimation() {
            linearlayout_root.clearAnimation();
        }
    }

    public VoucherReportAdapter(ArrayList<VoucherReportModel> myDataset, Activity activity) {
        this.mDataset = myDataset;
        context = activity;
        open_sans = AndroidUtils.getFontstyle(context);

    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cell_voucherreport, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }


    @Override
    public void onBindViewHolder(final DataObjectHolder holder, int position) {
        // An empty mobile number is shown as "-".
        holder.tvMobNo.setText(mDataset.get(position).getMobileNumber().equalsIgnoreCase("") ? "-" : mDataset.get(position).getMobileNumber());
        holder.tvFName.setText(mDataset.get(position).getFirmName());
        holder.tvamt.setText(String.valueOf(mDataset.get(position).getAmount() != 0.0 ? mDataset.get(position).getAmount() : 0.0));
        // Voucher and reference numbers get a fixed label in front, e.g. "Ref No : " followed by
        // the value.
        holder.tvVno.setText(String.valueOf("Voucher No : " + mDataset.get(position).getVoucherNumber()));
        holder.tvRno.setText(String.valueOf("Ref No : " + mDataset.get(position).getRefNo()));
        holder.tvRemark.setText(mDataset.get(position).getRemark());

        holder.tvMobNo.setTypeface(open_sans);
        holder.tvamt.setTypeface(open_sans);
        holder.tvFName.setTypeface(open_sans);
        holder.tvVno.setTypeface(open_sans);
        holder.tvRno.setTypeface(open_sans);
        holder.tvRemark.setTypeface(open_sans);
        setAnimation(holder.linearlayout_root,position);
    }

    /**
     * Furthest position animated so far; -1 lets row 0 animate on its first bind.
     */
    private int lastPosition = -1;

    // Setting the Animation
    private void setAnimation(View viewToAnimate, int position) {
        // Only rows deeper than any bound before animate, so scrolling back up shows them without
        // the slide.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context,android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    @Override
    public void onViewDetachedFromWindow(VoucherReportAdapter.DataObjectHolder holder) {
        // Stops a running slide-in so a recycled holder starts clean.
        holder.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Order matters: removals come first so additions land at their final indices, and moves run
     * last to fix the relative order. Membership is decided by the model's equals. Example:
     * current [A,B,C], new [C,A,D]: B is removed giving [A,C], D is added at 2 giving [A,C,D],
     * then A moves from 0 to 1 giving [C,A,D].
     */
    public void animateTo(List<VoucherReportModel> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<VoucherReportModel> newModels) {
        // Walks from the end so removing index i does not shift indices still to be checked.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final VoucherReportModel model = mDataset.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<VoucherReportModel> newModels) {
        // Each missing item is inserted at its target index; when the new list has no repeated
        // items, every earlier new item is already present, so that index is within range.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final VoucherReportModel model = newModels.get(i);
            if (!mDataset.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<VoucherReportModel> newModels) {
        // Any item found away from its target index is moved there; items already in place are
        // left alone.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final VoucherReportModel model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Removes the row and returns its model; a position out of range makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    public VoucherReportModel removeItem(int position) {
        final VoucherReportModel model = mDataset.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, VoucherReportModel model) {
        mDataset.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        // Removing and then inserting matches notifyItemMoved: the item ends at toPosition and the
        // rows between shift by one.
        final VoucherReportModel model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }

}
