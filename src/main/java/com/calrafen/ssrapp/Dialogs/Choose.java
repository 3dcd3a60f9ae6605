/*
 * Dialog shown from the member list that displays one member's firm name, wallet, commission and
 * outstanding amounts, and offers two actions: transfer and voucher. The member travels in the
 * arguments and the list screen travels as the target fragment. onCreate reads both back, so the
 * dialog still works when the framework re-creates it through the empty constructor. Each button
 * reports to the list screen through OnDialogInteraction and then dismisses.
 */
package com.calrafen.ssrapp.Dialogs;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.fragment.Distributor.MemberListFragment;
import com.calrafen.ssrapp.model.Member;

public class Choose extends DialogFragment {
    @Bind(R.id.btnTransfer)
    public Button btnTransfer;
    @Bind(R.id.btnVoucher)
    public Button btnVoucher;
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.tvWallet)
    TextView tvWallet;
    @Bind(R.id.tvCommision)
    TextView tvCommision;
    @Bind(R.id.tvOutStanding)
    TextView tvOutStanding;
    /**
     * Set in onCreate from the target fragment, which replaces the value the constructor stored.
     */
    OnDialogInteraction onDialogInteraction;
    Member member;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before the layout becomes the dialog's content, which DialogFragment does after
        // this method returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout to use as dialog or embedded fragment
        View rootView = inflater.inflate(R.layout.dialog_choose, container, false);
        // Binding comes first because setFontStyle and setData use the bound fields, which are
        // null before this call.
        ButterKnife.bind(this, rootView);
        setFontStyle();
        setData();
        return rootView;
    }

    public Choose() {
        // For the framework, which re-creates the dialog after a turn.
    }

    public Choose(MemberListFragment memberListFragment,Member member) {
        this.onDialogInteraction = memberListFragment;
        this.member = member;
        // Both outlive a turn: the member in the arguments, the list screen as target.
        Bundle args = new Bundle();
        args.putSerializable("member", member);
        setArguments(args);
        setTargetFragment(memberListFragment, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The target fragment must implement OnDialogInteraction or this cast throws. The fields
        // set by the constructor are overwritten here by what it stored in the target and the
        // arguments.
        onDialogInteraction = (OnDialogInteraction) getTargetFragment();
        member = (Member) getArguments().getSerializable("member");
    }

    private void setFontStyle() {
        Typeface opensans = AndroidUtils.getFontstyle(getActivity());
        tvHeader.setTypeface(opensans);
        tvName.setTypeface(opensans);
        tvWallet.setTypeface(opensans);
        tvCommision.setTypeface(opensans);
        tvOutStanding.setTypeface(opensans);
        btnTransfer.setTypeface(opensans);
        btnVoucher.setTypeface(opensans);
    }

    private void setData() {
        tvName.setText(member.getFirmName());
        // A value equal to zero shows as "0.0", and any other value goes through String.valueOf,
        // so 1250.5 shows as "1250.5". The same rule holds for the two lines below.
        tvWallet.setText(member.getWallet()!=0.0?String.valueOf(member.getWallet()):"0.0");
        tvCommision.setText(member.getCommision()!=0.0?String.valueOf(member.getCommision()):"0.0");
        tvOutStanding.setText(member.getOutStanding()!=0.0?String.valueOf(member.getOutStanding()):"0.0");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }

    @OnClick(R.id.btnTransfer)
    public void onTransferClick() {
        // The list screen is told first, then the dialog closes; onVoucher follows the same order.
        onDialogInteraction.OnTransferClick();
        dismiss();
    }
    @OnClick(R.id.btnVoucher)
    public void onVoucher() {
        onDialogInteraction.OnVoucherClick();
        dismiss();
    }
    public interface OnDialogInteraction {
        void OnTransferClick();
        void OnVoucherClick();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Not when a turn tore the view down: the framework re-creates the dialog then.
        if (isResumed()) {
            dismiss();
        }
    }

}
