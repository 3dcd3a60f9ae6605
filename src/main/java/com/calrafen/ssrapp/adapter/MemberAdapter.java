/*
 * Shows members as cards in a RecyclerView with the firm name, member number, address, mobile
 * number, email and three money figures formatted with grouping and two decimals. A tap on the
 * card or on the mobile number is passed as an adapter position to the fragment given to the
 * constructor, which acts as the listener. The adapter edits the caller's list in place. animateTo
 * turns that list into a new one by removals, then additions, then moves, and notifies the view of
 * each change so the rows animate. A row slides in from the left only when it is bound at a
 * position beyond the furthest one bound so far.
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
import com.calrafen.ssrapp.fragment.Distributor.MemberListFragment;
import com.calrafen.ssrapp.model.Member;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.DataObjectHolder>
{

    /**
     * Both methods receive the row's adapter position at the moment of the tap, not a Member.
     * RecyclerView reports NO_POSITION (-1) for a holder that is not currently laid out, and that
     * value is passed on unchanged.
     */
    public interface OnMemberListInteraction
    {
        public void OnItemClick(int position);
        public void Call(int position);
    }

    public static class DataObjectHolder extends RecyclerView.ViewHolder
    {

        TextView tvName,tvID,tvAddress,tvWallet,tvMobileNo,tvBalance,tvEmail,tvOutstanding;
        LinearLayout linearLayout_top,linearlayout_root;

        /**
         * Called on detach so that a slide-in still running does not carry over when the view is
         * reused for another member.
         */
        public void clearAnimation()
        {
            linearlayout_root.clearAnimation();
        }

        public DataObjectHolder(View itemView)
        {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tvName);
            tvID = (TextView) itemView.findViewById(R.id.tvID);
            tvAddress = (TextView) itemView.findViewById(R.id.tvAddress);
            tvWallet = (TextView) itemView.findViewById(R.id.tvWallet);
            tvMobileNo = (TextView) itemView.findViewById(R.id.tvMobileNo);
            tvBalance = (TextView) itemView.findViewById(R.id.tvBalance);
            tvEmail = (TextView) itemView.findViewById(R.id.tvEmail);
            tvOutstanding = (TextView) itemView.findViewById(R.id.tvOutstanding);

            linearLayout_top=(LinearLayout)itemView.findViewById(R.id.linearlayout_top);
            linearlayout_root = (LinearLayout)itemView.findViewById(R.id.linearlayout_root);
        }
    }
    /**
     * The caller's list itself, so animateTo and the add, remove and move methods change it for
     * the caller too.
     */
    private ArrayList<Member> mDataset;
    Activity context;
    /**
     * A single static instance serves every MemberAdapter, and it is used only while binding.
     */
    static DecimalFormat formatter = new DecimalFormat("###,###,###,##0.00");
    Typeface open_sans;
    /**
     * Starts at -1 so that position 0 plays the slide-in on its first bind.
     */
    private int lastPosition = -1;

    MemberListFragment memberListFragment;
    OnMemberListInteraction onMemberListInteraction;
    /**
     * The fragment is kept only as the listener, which compiles because MemberListFragment can be
     * assigned to OnMemberListInteraction.
     */
    public MemberAdapter(ArrayList<Member> myDataset, Activity context,MemberListFragment memberListFragment)
    {
        mDataset = myDataset;
        this.context=context;
        open_sans= AndroidUtils.getFontstyle(context);
        onMemberListInteraction=memberListFragment;
    }

    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cell_memberlist, parent, false);

        DataObjectHolder dataObjectHolder = new DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(final DataObjectHolder holder, final int position)
    {

        holder.tvName.setText(mDataset.get(position).getFirmName());
        holder.tvID.setText(mDataset.get(position).getMemberNo());
        holder.tvAddress.setText(mDataset.get(position).getAddress());
        // Zero is written out as "0.00". The pattern's one required integer digit shows 0.5 as
        // "0.50". For example, 1234.5 becomes "1,234.50".
        holder.tvWallet.setText(mDataset.get(position).getWallet()!= 0? formatter.format(mDataset.get(position).getWallet()):"0.00");
        holder.tvMobileNo.setText(mDataset.get(position).getMobileNumber());
        // The commission, not a balance, fills tvBalance, using the same zero rule and pattern as
        // the wallet; for example, 12.5 becomes "12.50".
        holder.tvBalance.setText(mDataset.get(position).getCommision() != 0 ? formatter.format(mDataset.get(position).getCommision()):"0.00");
        holder.tvEmail.setText(mDataset.get(position).getEmail());
        // The outstanding amount follows the same rule, so 0 shows "0.00" and 1000000 shows
        // "1,000,000.00".
        holder.tvOutstanding.setText(mDataset.get(position).getOutStanding() != 0 ? formatter.format(mDataset.get(position).getOutStanding()):"0.00");

        holder.tvName.setTypeface(open_sans);
        holder.tvID.setTypeface(open_sans);
        holder.tvAddress.setTypeface(open_sans);
        holder.tvWallet.setTypeface(open_sans);
        holder.tvMobileNo.setTypeface(open_sans);
        holder.tvBalance.setTypeface(open_sans);
        holder.tvEmail.setTypeface(open_sans);
        holder.tvOutstanding.setTypeface(open_sans);
        // Listeners are set again on every bind and ask the holder for its position at the
        // click, which follows the moves that animateTo makes without a bind.
        holder.linearlayout_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMemberListInteraction.OnItemClick(holder.getAdapterPosition());
            }
        });
        // A tap on the number is handled by this clickable child and does not also fire the card's
        // listener, so Call and OnItemClick do not both run.
        holder.tvMobileNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onMemberListInteraction.Call(holder.getAdapterPosition());
            }
        });


        setAnimation(holder.linearlayout_root, position);

    }
    private void setAnimation(View viewToAnimate, int position)
    {
        // Only a position past the furthest one reached animates, so rows seen again while
        // scrolling back do not slide in.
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
     * then fix the remaining order. Matching uses Member's equals method through contains and
     * indexOf.
     */
    public void animateTo(List<Member> models) {
        applyAndAnimateRemovals(models);
        applyAndAnimateAdditions(models);
        applyAndAnimateMovedItems(models);
    }

    private void applyAndAnimateRemovals(List<Member> newModels) {
        // Goes backwards so that removing index i leaves the indices still to be visited
        // unchanged.
        for (int i = mDataset.size() - 1; i >= 0; i--) {
            final Member model = mDataset.get(i);
            if (!newModels.contains(model)) {
                removeItem(i);
            }
        }
    }

    private void applyAndAnimateAdditions(List<Member> newModels) {
        // Inserts each new member at its index in the target list; for example, current [A, C] and
        // target [A, B, C] gets B at 1.
        for (int i = 0, count = newModels.size(); i < count; i++) {
            final Member model = newModels.get(i);
            if (!mDataset.contains(model)) {
                addItem(i, model);
            }
        }
    }

    private void applyAndAnimateMovedItems(List<Member> newModels) {
        // From the end, each member is moved to its target position. For example, current [B, A]
        // and target [A, B] move B from 0 to 1, after which A is already at 0.
        for (int toPosition = newModels.size() - 1; toPosition >= 0; toPosition--) {
            final Member model = newModels.get(toPosition);
            final int fromPosition = mDataset.indexOf(model);
            if (fromPosition >= 0 && fromPosition != toPosition) {
                moveItem(fromPosition, toPosition);
            }
        }
    }

    /**
     * The list is edited before each notify call so that the RecyclerView sees the new count when
     * it animates the change.
     */
    public Member removeItem(int position) {
        final Member model = mDataset.remove(position);
        notifyItemRemoved(position);
        return model;
    }

    public void addItem(int position, Member model) {
        mDataset.add(position, model);
        notifyItemInserted(position);
    }

    public void moveItem(int fromPosition, int toPosition) {
        final Member model = mDataset.remove(fromPosition);
        mDataset.add(toPosition, model);
        notifyItemMoved(fromPosition, toPosition);
    }
}
