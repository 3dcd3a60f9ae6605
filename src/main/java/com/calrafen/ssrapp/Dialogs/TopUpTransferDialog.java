/*
 * Shows a pending top-up request (an Allrecord) and lets the user accept it with an amount or
 * reject it, reporting the outcome to the list screen through TopUpTransferInteraction. The
 * two-argument constructor stores the request as an argument and the list fragment as target, and
 * onCreate reads both back, so they survive re-creation. onCreateView inflates the layout, binds
 * views, then applies fonts and fills the labels. Accept or Reject sets isAccepted and reveals the
 * form; Submit then sends the entered amount or "0", with the remark and request id, and
 * dismisses.
 */
package com.calrafen.ssrapp.Dialogs;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrafen.ssrapp.Interface.TopUpTransferInteraction;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.fragment.Distributor.BalanceTransferFragment;
import com.calrafen.ssrapp.model.Allrecord;

/**
 * The view fields are non-null only between ButterKnife.bind in onCreateView and unbind in
 * onDestroyView.
 */
public class TopUpTransferDialog extends DialogFragment {

    @Bind(R.id.tvHeader)
    TextView tvHeader;
    @Bind(R.id.tvFirmName)
    TextView tvFirmName;
    @Bind(R.id.tvCurrentBalance)
    TextView tvCurrentBalance;
    @Bind(R.id.tvRequestedBalance)
    TextView tvRequestedBalance;
    @Bind(R.id.tvRequestedDateTime)
    TextView tvRequestedDateTime;
    @Bind(R.id.tvMobileNo)
    TextView tvMobileNo;

    /**
     * Accept prefills this with the requested amount. Its trimmed text is what Submit sends on the
     * accept path.
     */
    @Bind(R.id.edtAmount)
    EditText edtAmount;
    @Bind(R.id.edtRemark)
    EditText edtRemark;
    @Bind(R.id.btnSubmit)
    Button btnSubmit;
    @Bind(R.id.textinputlayout_amount)
    TextInputLayout textinputlayout_amount;
    @Bind(R.id.textinputlayout_remark)
    TextInputLayout textinputlayout_remark;
    /**
     * Holds the amount and remark inputs. Its starting visibility comes from the layout; Accept
     * and Reject both make it visible.
     */
    @Bind(R.id.linearlayout_form)
    LinearLayout linearlayout_form;


    @Bind(R.id.btnAccept)
    public Button btnAccept;
    @Bind(R.id.btnReject)
    public Button btnReject;

    /**
     * Receives the submit result. onCreate re-reads it from the target fragment, so the target
     * must implement TopUpTransferInteraction or that cast throws.
     */
    TopUpTransferInteraction topUpTransferInteraction;
    /**
     * Set by the last Accept or Reject tap. It starts false, so a Submit before either tap takes
     * the reject path and sends amount "0".
     */
    boolean isAccepted = false;
    /**
     * The request being decided. Its request balance id goes back with every submit.
     */
    Allrecord member;

    public TopUpTransferDialog() {
        // For the framework, which re-creates the dialog after a turn.
    }

    /**
     * The fields set here are overwritten in onCreate from the arguments and target fragment.
     */
    public TopUpTransferDialog(BalanceTransferFragment balanceTransferFragment, Allrecord member) {
        this.topUpTransferInteraction = balanceTransferFragment;
        this.member = member;
        // Both outlive a turn: the request in the arguments, the list screen as target.
        Bundle args = new Bundle();
        args.putSerializable("member", member);
        setArguments(args);
        setTargetFragment(balanceTransferFragment, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on first creation and on re-creation, so both values come from state the
        // framework restores.
        topUpTransferInteraction = (TopUpTransferInteraction) getTargetFragment();
        // Precondition: the arguments must hold the "member" entry written by the two-argument
        // constructor.
        member = (Allrecord) getArguments().getSerializable("member");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, so this runs
        // before the view is inflated and returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_top_up_transfer, container, false);
        // Binding must precede setFontStyle and setData, which dereference the bound fields.
        ButterKnife.bind(this, view);
        setFontStyle();
        setData();
        return view;
    }

    private void setFontStyle()
    {
        // One typeface is shared by the labels and the Accept and Reject buttons; the inputs and
        // Submit keep the layout's font.
        Typeface opensans = AndroidUtils.getFontstyle(getActivity());
        tvHeader.setTypeface(opensans);
        tvFirmName.setTypeface(opensans);
        tvCurrentBalance.setTypeface(opensans);
        tvRequestedBalance.setTypeface(opensans);
        tvRequestedDateTime.setTypeface(opensans);
        tvMobileNo.setTypeface(opensans);
        btnAccept.setTypeface(opensans);
        btnReject.setTypeface(opensans);
    }

    private void setData()
    {
        tvFirmName.setText("Firm Name : " +member.getFirmName());
        // A zero wallet is written out as "0.0". Any other value is printed as String.valueOf
        // renders it.
        tvCurrentBalance.setText(member.getWallet() != 0 ? "Live Balance : " + String.valueOf(member.getWallet()) : "Live Balance : 0.0");
        tvRequestedBalance.setText(member.getAmount() != 0 ? "Request Balance : " + String.valueOf(member.getAmount()) : "Request Balance : 0.0");
        tvRequestedDateTime.setText("Request Date : " + AndroidUtils.getDate(member.getReqDateTime()));
        tvMobileNo.setText("Mobile Number : " + member.getMobileNumber());

    }

    /**
     * Switches the form between accept mode (amount and remark shown, amount prefilled) and reject
     * mode (remark only). Any other id leaves everything unchanged.
     */
    private void ShowHideRequiredViews(int whichButtonClicked)
    {
        switch (whichButtonClicked)
        {
            case R.id.btnAccept:
                isAccepted = true;
                linearlayout_form.setVisibility(View.VISIBLE);
                textinputlayout_amount.setVisibility(View.VISIBLE);
                textinputlayout_remark.setVisibility(View.VISIBLE);
                // Prefilling with the requested amount means an unedited Accept approves the full
                // request; the user may change it before Submit.
                edtAmount.setText(member.getAmount() != 0 ? String.valueOf(member.getAmount()) : "0.0");
                break;
            case R.id.btnReject:
                isAccepted = false;
                linearlayout_form.setVisibility(View.VISIBLE);
                // GONE, not INVISIBLE, so the hidden amount row takes no space. Text left in it
                // from an earlier Accept is ignored, since the reject path sends "0".
                textinputlayout_amount.setVisibility(View.GONE);
                textinputlayout_remark.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields once the view is gone; they are unusable until the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.btnAccept)
    public void onAccept()
    {
        ShowHideRequiredViews(R.id.btnAccept);

    }

    @OnClick(R.id.btnReject)
    public void onReject()
    {
        ShowHideRequiredViews(R.id.btnReject);
    }

    /**
     * On the accept path the dialog stays open when validation fails, with the message shown. The
     * reject path skips validation entirely. Both paths pass trimmed remark text and the request
     * balance id, then dismiss after notifying the listener.
     */
    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        if(isAccepted)
        {
            if(checkAmountAndRemark())
            {
                topUpTransferInteraction.topUpTransferSubmit(edtAmount.getText().toString().trim(),edtRemark.getText().toString().trim(),member.getRequestBalanceID());
                dismiss();
            }
        }
        else
        {
            topUpTransferInteraction.topUpTransferSubmit("0",edtRemark.getText().toString().trim(),member.getRequestBalanceID());
            dismiss();
        }
    }


    /**
     * Called only on the accept path. The remark field is not examined, so an empty remark is
     * accepted.
     */
    boolean checkAmountAndRemark() {
        boolean isValid = true;
        // Only an empty or blank amount field is refused. The text is not parsed as a number here.
        if(edtAmount.getText().toString().trim().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
            isValid = false;
        }

        return isValid;
    }
    /**
     * Refuses an empty remark. Unlike the amount check it does not trim, so a remark of only
     * spaces passes.
     */
    boolean checkRemark() {
        boolean isValid = true;
        if(edtRemark.getText().toString().length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_valid_remark), getActivity());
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

    public interface OnVoucherInteraction {
        void VoucherEntry(String amount, String refNo, String remark);
    }
}
