/*
 * Shows recharge transactions as cards in a RecyclerView, each with its transaction number,
 * amount, time, mobile number, commission, sub-service and name, and tinted by its status. The
 * hosting Activity also serves as the complaint listener: the constructor casts it, and the
 * complaint button passes the tapped row's transaction number to it. The adapter edits the
 * caller's list in place. animateTo reshapes that list into a new one by removals, then additions,
 * then moves, and notifies the view of each change so the rows animate. A row slides in from the
 * left only when it is bound at a position beyond the furthest one bound so far.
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

import com.calrafen.ssrapp.Interface.ComplaintInteractionListner;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.model.ReportModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.DataObjectHolder>
{
    /**
     * Finds the cell's views once per inflated layout, so that binding only updates their content.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder
    {

        TextView textview_tran_no, textview_amount, textview_status, textview_date, textView_mobilenumber, textview_commision, textview_service,textview_name;
        /**
         * The complaint control is held as a TextView found under the id button_cmplaint.
         */
        TextView button;
        LinearLayout linearLayout_top,linearLayout_commision,linearLayout_body,linearlayout_root;


        /**
         * Called on detach so that a slide-in still in progress does not carry over into the
         * recycled view.
         */
        public void clearAnimation()
        {
            linearlayout_root.clearAnimation();
        }

        public DataObjectHolder(View itemView)
        {
            super(itemView);

            textview_tran_no = (TextView)itemView.findViewById(R.id.textview_tran_no);
            textview_amount=(TextView)itemView.findViewById(R.id.textview_amount);
            textview_status=(TextView)itemView.findViewById(R.id.textview_status);
            textview_date=(TextView)itemView.findViewById(R.id.textview_date);
            textView_mobilenumber=(TextView)itemView.findViewById(R.id.textView_mobilenumber);
            textview_commision=(TextView)itemView.findViewById(R.id.textview_commision);
            textview_service=(TextView)itemView.findViewById(R.id.textview_service);
            textview_name=(TextView)itemView.findViewById(R.id.textview_name);
            button=(TextView)itemView.findViewById(R.id.button_cmplaint);
            linearLayout_top=(LinearLayout)itemView.findViewById(R.id.linearlayout_top);
            linearLayout_commision=(LinearLayout)itemView.findViewById(R.id.linearlayout_commision);
            linearLayout_body=(LinearLayout)itemView.findViewById(R.id.linearlayout_body);
            linearlayout_root = (LinearLayout)itemView.findViewById(R.id.linearlayout_root);

        }
    }
    /**
     * The caller's list object, so changes made through animateTo or the add, remove and move
     * methods also appear in the caller's list.
     */
    private ArrayList<ReportModel> mDataset;
    Activity context;
    /**
     * Formats the commission with grouping and two decimals. The pattern requires no integer
     * digit, so 1234.5 becomes "1,234.50", 0.5 becomes ".50" and 0 becomes ".00".
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,###.00");
    ComplaintInteractionListner complaintInteractionListner;
    Typeface open_sans;
    /**
     * Starts at -1 so that the first row bound at position 0 plays the slide-in.
     */
    private int lastPosition = -1;
    public ReportAdapter(ArrayList<ReportModel> myDataset, Activity context)
    {
        mDataset = myDataset;
        this.context=context;
        open_sans= AndroidUtils.getFontstyle(context);
        // The Activity must implement ComplaintInteractionListner, otherwise this cast throws
        // ClassCastException when the adapter is built.
        complaintInteractionListner=(ComplaintInteractionListner) context;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cell_mobilereport, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position) {

        holder.textview_tran_no.setText(String.valueOf("Tr No:" + mDataset.get(position).getTransactionNo()));
        // The amount follows the rs string resource, in its default string form.
        holder.textview_amount.setText(context.getString(R.string.rs) + String.valueOf(mDataset.get(position).getAmount()));
        holder.textview_date.setText(String.valueOf(mDataset.get(position).getRechargeComeTime()));
        holder.textView_mobilenumber.setText(mDataset.get(position).getMobileNumber());
        // For example, a commission of 12.5 shows as "12.50", and 0.25 shows as ".25".
        holder.textview_commision.setText(formatter.format(mDataset.get(position).getCommision()));
        holder.textview_service.setText(mDataset.get(position).getSubServiceName());
        holder.textview_name.setText(mDataset.get(position).getFullName());
        holder.textview_status.setText(mDataset.get(position).getStatusName());

        // The status, matched without regard to case, sets the colours of the header, commission
        // strip and body and decides whether the complaint button is shown. The status must not be
        // null, because equalsIgnoreCase is called on it.
        if (mDataset.get(position).getStatusName().equalsIgnoreCase("Success")) {
            holder.button.setVisibility(View.VISIBLE);
            holder.linearLayout_top.setBackgroundColor((Color.parseColor("#B2DCC3")));
            holder.linearLayout_commision.setBackgroundColor(Color.parseColor("#00A859"));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#C7E6D7"));
        }
        else if (mDataset.get(position).getStatusName().equalsIgnoreCase("Fail") || mDataset.get(position).getStatusName().equalsIgnoreCase("Provider Faild") || mDataset.get(position).getStatusName().equalsIgnoreCase("System Faild")) {
            holder.button.setVisibility(View.VISIBLE);
            holder.linearLayout_top.setBackgroundColor((Color.parseColor("#F7A8AA")));
            holder.linearLayout_commision.setBackgroundColor(Color.parseColor("#F7A8AA"));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#F9C5C7"));
        } else if (mDataset.get(position).getStatusName().equalsIgnoreCase("Refund")) {
            // A refund hides the complaint button with INVISIBLE, which keeps its space so that
            // the card layout does not shift.
            holder.button.setVisibility(View.INVISIBLE);
            holder.linearLayout_top.setBackgroundColor((Color.parseColor("#7DBFE9")));
            holder.linearLayout_commision.setBackgroundColor(Color.parseColor("#7DBFE9"));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#B1DBF4"));
        } else if (mDataset.get(position).getStatusName().equalsIgnoreCase("Hold")) {
            holder.button.setVisibility(View.VISIBLE);
            holder.linearLayout_top.setBackgroundColor((Color.parseColor("#F9F077")));
            holder.linearLayout_commision.setBackgroundColor(Color.parseColor("#E0D53A"));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#F9F5AC"));
        } else if (mDataset.get(position).getStatusName().equalsIgnoreCase("Initialize")) {
            holder.button.setVisibility(View.VISIBLE);
            holder.linearLayout_top.setBackgroundColor((Color.parseColor("#D2D3D5")));
            holder.linearLayout_commision.setBackgroundColor(Color.parseColor("#A9ABAE"));
            holder.linearLayout_body.setBackgroundColor(Color.parseColor("#E6E7E8"));
        }

        // The font loaded once in the constructor is applied again on every bind.
        holder.textview_tran_no.setTypeface(open_sans);
        holder.textview_amount.setTypeface(open_sans);
        holder.textview_date.setTypeface(open_sans);
        holder.textview_service.setTypeface(open_sans);
        holder.textview_status.setTypeface(open_sans);
        holder.textview_name.setTypeface(open_sans);
        holder.textview_commision.setTypeface(open_sans);
        holder.textView_mobilenumber.setTypeface(open_sans);
        holder.button.setTypeface(open_sans);
        // The click uses the transaction number of the row at the holder's position at the click,
        // which follows the moves that animateTo makes without a bind.
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                complaintInteractionListner.openComplaintDialog(mDataset.get(holder.getAdapterPosition()).getTransactionNo());
            }
        });

        setAnimation(holder.linearlayout_root, position);

    }
    private void setAnimation(View viewToAnimate, int position)
    {
        // Only a position past the furthest one reached plays the slide-in, so rows seen again
        // while scrolling back stay still.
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
     * Removals run first so that the addition indices count only the kept items, and the moves
     * then set the final order. ReportModel's equals method decides matches in contains and
     * indexOf.
     */
    public void animateTo(List<ReportModel> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<ReportModel> newModels) {
        // Runs from the last index down so that each removal leaves the indices still to be
        // checked unchanged.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final ReportModel model = mDataset.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<ReportModel> newModels) {
        // Inserts each new model at its index in the target list; for example, current [A, C] and
        // target [A, B, C] puts B at 1.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final ReportModel model = newModels.get(i);
            if (!mDataset.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<ReportModel> newModels) {
        // Works from the end, moving each model to its target index. For example, current [B, A]
        // and target [A, B] move B from 0 to 1, after which A already sits at 0.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final ReportModel model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * Each edit changes the list before the matching notify call, so the RecyclerView reads the
     * new contents when it animates the row.
     */
    public ReportModel removeItem(int position) {
        final ReportModel model = mDataset.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, ReportModel model) {
        mDataset.add(position, model);
        notifyItemInserted(position);
    }

    /**
     * The remove followed by an insert at toPosition gives the single-item move that
     * notifyItemMoved reports.
     */
    public void moveItem(int fromPosition, int toPosition) {
        final ReportModel model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
