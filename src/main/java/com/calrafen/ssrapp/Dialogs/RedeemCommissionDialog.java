/*
 * Dialog on the main screen that lets the user redeem commission. The amount field starts with the
 * commission string passed in, and submit hands the entered amount to the host activity as
 * RedeemCommissionInteraction. The commission is kept in the arguments and the host is taken from
 * getActivity in onCreate, so both survive re-creation through the empty constructor.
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

import com.calrafen.ssrapp.Interface.RedeemCommissionInteraction;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.activity.MainActivity;

public class RedeemCommissionDialog extends DialogFragment {
    @Bind(R.id.btnSubmit)
    public Button btnSubmit;
    @Bind(R.id.edtAmount)
    public EditText edtAmount;
    @Bind(R.id.tvHeader)
    TextView tvHeader;
    RedeemCommissionInteraction redeemCommissionInteraction;
    /**
     * Text as given by the caller and shown unchanged in the amount field; onCreate reads it back
     * from the arguments.
     */
    String commission;

    private void setFontStyle() {
        Typeface opensans = AndroidUtils.getFontstyle(getActivity());
        tvHeader.setTypeface(opensans);
        edtAmount.setTypeface(opensans);
        btnSubmit.setTypeface(opensans);
    }

    private void setData() {
        // Runs after binding, so edtAmount is set; the user may edit the prefilled amount before
        // submitting.
        edtAmount.setText(commission);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

    }


    public RedeemCommissionDialog() {
        // For the framework, which re-creates the dialog after a turn.
    }

    public RedeemCommissionDialog(MainActivity dashBoardActivity,String commission) {
        this.redeemCommissionInteraction = dashBoardActivity;
        this.commission = commission;
        // Outlives a turn in the arguments.
        Bundle args = new Bundle();
        args.putString("commission", commission);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dashboard that shows the dialog, also after a turn re-created both.
        redeemCommissionInteraction = (RedeemCommissionInteraction) getActivity();
        // Replaces the constructor's value, so the prefill also appears after re-creation.
        commission = getArguments().getString("commission");
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Must run before the layout becomes the dialog's content.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflate the layout to use as dialog or embedded fragment
        View rootView = inflater.inflate(R.layout.dialog_commission, container, false);
        ButterKnife.bind(this, rootView);
        setFontStyle();
        setData();
        return rootView;
    }


    @OnClick(R.id.btnSubmit)
    public void onSubmit() {
        if (isValid()) {
            // The amount is trimmed and passed on as text; this dialog does not parse it.
            redeemCommissionInteraction.redeemCommission(edtAmount.getText().toString().trim());
            dismiss();
        }
    }

    boolean isValid() {
        boolean bValid = true;
        // Rejects an empty field and the exact text "0", showing the amount error. For example,
        // "150" passes and is submitted as "150".
        if (edtAmount.getText().toString().length() == 0 || edtAmount.getText().toString().equalsIgnoreCase("0")) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
            bValid = false;
        }
        return bValid;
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
