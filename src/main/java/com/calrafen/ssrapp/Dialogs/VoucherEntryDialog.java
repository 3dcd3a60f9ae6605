/*
 * Collects a voucher entry (amount, reference number, remark) for a member and passes it to the
 * member list screen through OnVoucherInteraction, showing the member's firm name, wallet,
 * commission and outstanding above the inputs. The two-argument constructor saves the member as an
 * argument and the fragment as target, and onCreate restores both, so they survive re-creation.
 * onCreateView inflates, binds, styles and fills the views in that order. Submit requires only a
 * non-empty amount, reports all three inputs and dismisses.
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.fragment.Distributor.MemberListFragment;
import com.calrafen.ssrapp.model.Member;

    public class VoucherEntryDialog extends DialogFragment {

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

        @Bind(R.id.edtAmount)
        public EditText edtAmount;
        @Bind(R.id.edtRefNo)
        public EditText edtRefNo;
        @Bind(R.id.edtRemark)
        public EditText edtRemark;
        @Bind(R.id.btnSubmit)
        public Button btnSubmit;

        /**
         * Re-read in onCreate from the target fragment, which must implement this dialog's
         * OnVoucherInteraction or that cast fails.
         */
        OnVoucherInteraction onVoucherInteraction;
        Member member;

        public VoucherEntryDialog() {
            // For the framework, which re-creates the dialog after a turn.
        }

        /**
         * The fields set here are overwritten in onCreate from the arguments and target fragment.
         */
        public VoucherEntryDialog(MemberListFragment memberListFragment, Member member) {
            this.onVoucherInteraction = memberListFragment;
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
            onVoucherInteraction = (OnVoucherInteraction) getTargetFragment();
            // Precondition: the arguments hold the "member" entry written by the two-argument
            // constructor.
            member = (Member) getArguments().getSerializable("member");
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A window feature must be requested before the dialog's content is set, so this runs
            // before inflation.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View view = inflater.inflate(R.layout.dialog_voucher_entry, container, false);
            // Binding must precede setFontStyle and setData, which dereference the bound fields.
            ButterKnife.bind(this, view);
            setFontStyle();
            setData();
            return view;
        }

        private void setFontStyle()
        {
            // Here the typeface also goes to all three inputs and to Submit, not just the labels.
            Typeface opensans = AndroidUtils.getFontstyle(getActivity());
            tvHeader.setTypeface(opensans);
            tvName.setTypeface(opensans);
            tvWallet.setTypeface(opensans);
            tvCommision.setTypeface(opensans);
            tvOutStanding.setTypeface(opensans);
            edtAmount.setTypeface(opensans);
            edtRefNo.setTypeface(opensans);
            edtRemark.setTypeface(opensans);
            btnSubmit.setTypeface(opensans);

        }

        private void setData()
        {
            tvName.setText(member.getFirmName());
            // Zero figures are written as "0.0". Other values are printed as String.valueOf
            // renders them.
            tvWallet.setText(member.getWallet() != 0 ? String.valueOf(member.getWallet()) : "0.0");
            tvCommision.setText(member.getCommision() != 0 ? String.valueOf(member.getCommision()) : "0.0");
            tvOutStanding.setText(member.getOutStanding() != 0 ? String.valueOf(member.getOutStanding()) : "0.0");

        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            ButterKnife.unbind(this);
        }

        @OnClick(R.id.btnSubmit)
        public void onSubmit() {
            // Only the amount gates submission. The reference number and remark are sent as typed,
            // untrimmed and possibly empty.
            if (isValid()) {
                onVoucherInteraction.VoucherEntry(edtAmount.getText().toString(),edtRefNo.getText().toString(), edtRemark.getText().toString());
                dismiss();
            }
        }

        boolean isValid()
        {
            boolean isValid = true;
            // Only empty text is refused. Nothing is trimmed, so an amount of only spaces passes.
            if (edtAmount.getText().toString().length() == 0) {
                AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
                isValid = false;
            }
            return isValid;
        }
        @Override
        public void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // Not when a turn tore the view down: the framework re-creates the dialog then.
            if (isResumed()) {
                dismiss();
            }
        }

        /**
         * This is a nested type of VoucherEntryDialog. The same-named interface in
         * TopUpTransferDialog is a different type and does not satisfy the cast in onCreate.
         */
        public interface OnVoucherInteraction {
           void VoucherEntry(String amount,String refNo,String remark);
        }
    }
