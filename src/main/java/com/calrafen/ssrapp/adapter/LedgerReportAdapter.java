/*
 * Shows ledger entries as cards in a RecyclerView, each tinted by its voucher type and showing an
 * amount next to the running balance. The adapter binds rows straight from mDataset, which is the
 * caller's list itself. animateTo reshapes that list into a new one by running removals, then
 * additions, then moves, and sends the matching notify call for each change so the rows animate. A
 * row slides in from the left only when it is bound at a position beyond the furthest one bound so
 * far, and any running animation is cleared when its view is detached.
 */
package com.calrafen.ssrapp.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.calrafen.ssrapp.model.LedgerReport;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LedgerReportAdapter extends RecyclerView.Adapter<LedgerReportAdapter.DataObjectHolder>
{
    /**
     * Looks up the cell's views once when the cell is inflated, so that each bind only sets text,
     * colours and fonts.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
    {

       TextView tvMobNo,tvamt,tvTrno,tvDate,tvServiceName,tvRecahrgeName;
        LinearLayout linearlayout_top,linearLayout_body,linearlayout_root;
        /**
         * Runs on detach so that a slide-in still in progress does not carry over when the view is
         * recycled for another row.
         */
        public void clearAnimation()
        {
            linearlayout_root.clearAnimation();
        }

        public DataObjectHolder(View itemView)
        {
            super(itemView);

            tvMobNo = (TextView)itemView.findViewById(R.id.tvMobNo);
            tvamt=(TextView)itemView.findViewById(R.id.tvamt);

            tvTrno = (TextView)itemView.findViewById(R.id.tvTrno);

            tvDate=(TextView)itemView.findViewById(R.id.tvDate);
            tvServiceName=(TextView)itemView.findViewById(R.id.tvServiceName);
            tvRecahrgeName=(TextView)itemView.findViewById(R.id.tvRecahrgeName);
            linearlayout_top=(LinearLayout)itemView.findViewById(R.id.linearlayout_top);
            linearLayout_body=(LinearLayout)itemView.findViewById(R.id.linearlayout_body);
            linearlayout_root = (LinearLayout)itemView.findViewById(R.id.linearlayout_root);

        }
    }
    /**
     * The same list object the caller passed in, not a copy, so animateTo and the add, remove and
     * move methods change the caller's list as well.
     */
    private ArrayList<LedgerReport> mDataset;
    /**
     * Loads the slide-in animation and, in the constructor, the shared font.
     */
    Activity context;
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");
    Typeface open_sans;
    /**
     * The highest position that has played the slide-in; it starts at -1 so that position 0
     * animates on its first bind.
     */
    private int lastPosition = -1;
    public LedgerReportAdapter(ArrayList<LedgerReport> myDataset, Activity context)
    {
        mDataset = myDataset;
        this.context=context;
        open_sans= AndroidUtils.getFontstyle(context);
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cell_ledgerreport, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position)
    {

        // An empty number is shown as "-". The number must not be null, because equalsIgnoreCase
        // is called on it.
        holder.tvMobNo.setText(mDataset.get(position).getNumber().equalsIgnoreCase("")?"-":mDataset.get(position).getNumber());

        holder.tvServiceName.setText(mDataset.get(position).getServiceName());
        // The voucher type, matched without regard to case, chooses both colours and the amount
        // shown. A "Payment" shows the debit and a "Receive" shows the credit, each joined to the
        // balance by "=" in their default string form.
        if(mDataset.get(position).getVoucherType().equalsIgnoreCase("Payment")) {
            holder.linearlayout_top.setBackgroundColor((Color.parseColor("#7DBFE9")));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#B1DBF4"));
            holder.tvamt.setText(String.valueOf(mDataset.get(position).getDrAmount() + "=" + mDataset.get(position).getBalance()));


        }
        else if(mDataset.get(position).getVoucherType().equalsIgnoreCase("Receive"))
        {
            holder.linearlayout_top.setBackgroundColor((Color.parseColor("#B2DCC3")));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#C7E6D7"));
            holder.tvamt.setText(String.valueOf(mDataset.get(position).getCrAmount() + "=" + mDataset.get(position).getBalance()));
        }
        else
        {
            // Any other type gets its own grey pair and amount, not those of a recycled row.
            holder.linearlayout_top.setBackgroundColor((Color.parseColor("#D2D3D5")));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#E6E7E8"));
            // Shows the credit when it is non-zero and the debit otherwise; for example, a credit
            // of 0 and a debit of 250 show 250 before the "=".
            holder.tvamt.setText(String.valueOf((mDataset.get(position).getCrAmount() != 0 ? mDataset.get(position).getCrAmount() : mDataset.get(position).getDrAmount()) + "=" + mDataset.get(position).getBalance()));
        }
        holder.tvTrno.setText(String.valueOf("TrNo : "+mDataset.get(position).getTransactionNo()));
        holder.tvDate.setText(mDataset.get(position).getTrasactionDate());
        holder.tvRecahrgeName.setText(mDataset.get(position).getSubServiceName());

        // The same font object, loaded once in the constructor, is applied to every text view on
        // each bind.
        holder.tvMobNo.setTypeface(open_sans);
        holder.tvamt.setTypeface(open_sans);
        holder.tvTrno.setTypeface(open_sans);
        holder.tvDate.setTypeface(open_sans);
        holder.tvRecahrgeName.setTypeface(open_sans);
        holder.tvServiceName.setTypeface(open_sans);

        setAnimation(holder.linearlayout_root, position);

    }
    private void setAnimation(View viewToAnimate, int position)
    {
        // Only a position past the furthest one reached plays the slide-in, so scrolling back to a
        // row that was already seen does not animate it again.
        if (position > lastPosition)
        {
            Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }
    @Override
    public void onViewDetachedFromWindow(DataObjectHolder holder)
    {
        holder.clearAnimation();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }
    /**
     * Removals run first so that the indices used by additions count only the items that are kept.
     * Additions then place new models, and moves fix the remaining order. Models are matched by
     * their equals method through contains and indexOf.
     */
    public void animateTo(List<LedgerReport> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<LedgerReport> newModels) {
        // Walks from the end so that removing index i does not shift the indices still to be
        // visited.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final LedgerReport model = mDataset.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<LedgerReport> newModels) {
        // Inserts each missing model at its index in the new list. For example, a current list [A,
        // C] with a new list [A, B, C] gets B at index 1, giving [A, B, C].
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final LedgerReport model = newModels.get(i);
            if (!mDataset.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<LedgerReport> newModels) {
        // Moves each model to its target position, working from the end. For example, with current
        // [B, A] and new [A, B], toPosition 1 finds B at 0 and moves it to 1, giving [A, B]; at
        // toPosition 0, A is already in place.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final LedgerReport model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * The list is changed before the notify call so that the RecyclerView reads the updated count
     * and rows when it animates.
     */
    public LedgerReport removeItem(int position) {
        final LedgerReport model = mDataset.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, LedgerReport model) {
        mDataset.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * The remove followed by an insert at toPosition matches how notifyItemMoved describes a
     * single item moving from one index to another.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final LedgerReport model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
