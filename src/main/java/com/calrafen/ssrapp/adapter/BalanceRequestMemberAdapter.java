/*
 * Lists balance requests in a RecyclerView, one row per Allrecord, showing firm name, request
 * time, amount, remark and wallet balance. A row click reports its position to the fragment passed
 * in. Each row slides in from the left the first time its position is bound. animateTo reshapes
 * the adapter's list into a new list by removals, then additions, then moves, notifying
 * RecyclerView after each single change so the rows animate. The list passed to the constructor is
 * the same object that these methods change.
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

import com.calrafen.ssrapp.Interface.BalanceRequestMemberInteraction;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.fragment.Distributor.BalanceTransferFragment;
import com.calrafen.ssrapp.model.Allrecord;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BalanceRequestMemberAdapter extends RecyclerView.Adapter<BalanceRequestMemberAdapter.DataObjectHolder> {
    private ArrayList<Allrecord> mDataset;
    Activity context;
    /**
     * The highest position animated so far. Starting at -1 lets position 0 animate, and since it
     * is never lowered, scrolling back up plays no animation.
     */
    private int lastPosition = -1;
    Typeface open_sans;
    /**
     * Shared by all instances. It groups thousands and always prints two decimals, so 1234.5 shows
     * as 1,234.50, while values under 1 get no leading digit, so 0.5 shows as .50.
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");
    BalanceRequestMemberInteraction balanceRequestMemberInteraction;

    /**
     * The fragment is stored as the click listener, so it must implement
     * BalanceRequestMemberInteraction.
     */
    public BalanceRequestMemberAdapter(ArrayList<Allrecord> myDataset, Activity context, BalanceTransferFragment balanceTransferFragment) {
        mDataset = myDataset;
        this.context=context;
        open_sans = AndroidUtils.getFontstyle(context);
        balanceRequestMemberInteraction = balanceTransferFragment;
    }

    @Override
    public BalanceRequestMemberAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_balance_request_member, parent, false);
        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder( DataObjectHolder holder, int position) {
        holder.tvName.setText(mDataset.get(position).getFirmName());
        holder.tvDatetime.setText(AndroidUtils.getDate(mDataset.get(position).getReqDateTime()));
        // Zero is written out as 0.00 because the formatter would print .00. The wallet line below
        // follows the same rule.
        holder.tvReqAmt.setText(mDataset.get(position).getAmount() != 0 ? formatter.format(mDataset.get(position).getAmount()) : "0.00");
        holder.tvRemark.setText(mDataset.get(position).getRemark());
        holder.tvBalance.setText(mDataset.get(position).getWallet() != 0 ? formatter.format(mDataset.get(position).getWallet()) : "0.00");
        holder.tvName.setTypeface(open_sans);
        holder.tvDatetime.setTypeface(open_sans);
        holder.tvReqAmt.setTypeface(open_sans);
        holder.tvRemark.setTypeface(open_sans);
        holder.tvBalance.setTypeface(open_sans);
        // Every bind sets a new listener, replacing the one left from the row's previous item.
        holder.linearlayout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the row's position at the click, which follows the moves that animateTo
                // makes without a bind.
                balanceRequestMemberInteraction.OnItemClick(holder.getAdapterPosition());
            }
        });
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
    public void onViewDetachedFromWindow(BalanceRequestMemberAdapter.DataObjectHolder holder)
    {
        // Stops a running slide-in when a row leaves the window, so that a recycled view does not
        // carry on animating.
        holder.clearAnimation();
    }
    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Order matters: removals first, so additions land at their intended indices, then moves fix
     * the rest. Items are matched with equals through contains and indexOf. For example, old
     * [A,B,C] and new [C,D,A] go to [A,C], then [A,D,C], then [D,C,A] and finally [C,D,A].
     */
    public void animateTo(List<Allrecord> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<Allrecord> newModels) {
        // Walks backwards so that removing index i does not shift the items still to be checked.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final Allrecord model = mDataset.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<Allrecord> newModels) {
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final Allrecord model = newModels.get(i);
            if (!mDataset.contains(model)) {
                // Inserts at the item's index in the new list, and the move pass fixes any order
                // still left wrong.
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<Allrecord> newModels) {
        // Walks from the end, placing each new item at its target index.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final Allrecord model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            // An indexOf result of -1, meaning not found, is skipped.
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    public Allrecord removeItem(int position) {
        final Allrecord model = mDataset.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, Allrecord model) {
        mDataset.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final Allrecord model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        // A remove followed by an add at toPosition matches the single-item move that
        // notifyItemMoved reports.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Looks up the row's views once when the holder is created, so binds do not search the layout
     * again.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvDatetime, tvReqAmt, tvRemark,tvBalance;
        LinearLayout linearLayout_top,linearlayout_root;
        public void clearAnimation() {
            linearlayout_root.clearAnimation();
        }
        public DataObjectHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvDatetime = (TextView) itemView.findViewById(R.id.tvDatetime);
            tvReqAmt = (TextView) itemView.findViewById(R.id.tvReqAmt);
            tvBalance = (TextView) itemView.findViewById(R.id.tvBalance);
            tvRemark = (TextView) itemView.findViewById(R.id.tvRemark);
            linearLayout_top = (LinearLayout) itemView.findViewById(R.id.linearlayout_top);
            linearlayout_root = (LinearLayout) itemView.findViewById(R.id.linearlayout_root);
        }
    }

}
