/*
 * A form where a distributor requests balance by entering an amount and an optional remark.
 * onCreateView binds the views and loads the preferences. The request button runs
 * callBalanceRequestAPI, which checks the amount and asks for confirmation. balancerequest then
 * posts the values with the logged-in user's id, type and stored password. It shows the server's
 * message and clears the form on success. Callbacks check getView() because onDestroyView may
 * already have unbound the views.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.StatusModel;
import com.calrafen.ssrapp.model.User;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BalanceRequestFragment extends Fragment {
    /**
     * Static, so all instances share it; each onCreateView replaces it with one for the current
     * activity.
     */
    static SellRtPref pref;
    SweetAlertDialog pDialog;

    @Bind(R.id.edittext_amount)
    EditText edittext_amount;
    @Bind(R.id.edittext_remark)
    EditText edittext_remark;

    @Bind(R.id.button_request)
    Button button_request;

    public BalanceRequestFragment() {
    }

    public static BalanceRequestFragment newInstance() {
        BalanceRequestFragment fragment = new BalanceRequestFragment();
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balance_request, container, false);
        ButterKnife.bind(this, view);
        pref = new SellRtPref(getActivity());
        return view;
    }


    /**
     * Only an empty amount is rejected here. The remark may be empty, and the amount's content is
     * not checked further.
     */
    private boolean isValid() {
        if ((edittext_amount.getText().toString()).length() == 0) {
            AndroidUtils.showValidationDialog(getString(R.string.text_error_amount), getActivity());
            return false;
        }
        return true;
    }

    @OnClick(R.id.button_request)
    public void callBalanceRequestAPI() {
        if (isValid()) {
            // The title joins the rs string resource and the trimmed amount, so the user confirms
            // the exact value that will be sent.
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.rs) + edittext_amount.getText().toString().trim())
                    .setContentText("Please confirm above amount")
                    .setConfirmText("Confirm")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            balancerequest();
                        }
                    })
                    .setCancelText("Cancel")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.cancel();
                        }
                    })
                    .showCancelButton(true)
                    .show();
        }
    }


    /**
     * Sends the trimmed amount and remark together with the credentials read from pref, so
     * onCreateView must have run first.
     */
    public void balancerequest() {
        User user = pref.user();
        RestClient restClient = new RestClient();
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.balancerequest), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        // The progress dialog cannot be cancelled, so it stays up until a callback dismisses it.
        pDialog.setCancelable(false);
        restClient.getApiService().InsertRequestBalanceFromApp(StringConstants.SECURITY_STRING, user.getMemberId(),
                user.getMemberTypeId(), pref.getPassword(),
                edittext_amount.getText().toString().trim(),
                edittext_remark.getText().toString().trim(),
                new Callback<StatusModel>() {
                    @Override
                    public void success(StatusModel statusModel, Response response) {
                        // The screen is gone (turned or left): its views are unbound.
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        // On success the form is cleared. On failure the input stays for a retry.
                        // The server's message is shown either way.
                        if (statusModel.isStatus()) {
                            AndroidUtils.showDialog("Success", statusModel.getMsg(), SweetAlertDialog.SUCCESS_TYPE, getActivity());
                            clear();
                        } else {
                            AndroidUtils.showDialog("Failed", statusModel.getMsg(), SweetAlertDialog.ERROR_TYPE, getActivity());
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getView() == null) {
                            return;
                        }
                        pDialog.dismissWithAnimation();
                        // Network and HTTP errors are both passed to AndroidUtils.showErrorDialog.
                        AndroidUtils.showErrorDialog(error, getActivity());
                    }
                });
    }

    private void clear() {
        edittext_amount.getText().clear();
        edittext_amount.clearFocus();
        edittext_remark.getText().clear();
        edittext_remark.clearFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the ViewBinder, which is why the callbacks check
        // getView() first.
        ButterKnife.unbind(this);
    }
}
