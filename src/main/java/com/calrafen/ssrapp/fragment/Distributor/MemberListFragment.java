/*
 * Shows the user's members, loaded from the server, with a search box, and runs actions on one
 * member: a phone call, a direct balance transfer or a voucher entry. getMemberList fills
 * member_list and shows it. Typing builds filteredList from firm names and mobile numbers and
 * installs an adapter over it, so a row position indexes filteredList while the box has text and
 * member_list otherwise. A row tap stores the member and opens Choose, whose choices open
 * TransferDialog or VoucherEntryDialog. Their submits return through BalanceTransfer or
 * VoucherEntry, which post to the server and reload.
 */
package com.calrafen.ssrapp.fragment.Distributor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.Dialogs.Choose;
import com.calrafen.ssrapp.Dialogs.TransferDialog;
import com.calrafen.ssrapp.Dialogs.VoucherEntryDialog;
import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.adapter.MemberAdapter;
import com.calrafen.ssrapp.model.Member;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.TransferModel;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The member field is the state shared along the whole chain: row tap, then Choose, then a dialog,
 * then the server call.
 */
public class MemberListFragment extends Fragment implements MemberAdapter.OnMemberListInteraction, Choose.OnDialogInteraction, TransferDialog.OnTransferInteraction, VoucherEntryDialog.OnVoucherInteraction {
    @Bind(R.id.rv_member)
    public RecyclerView recyclerView;
    @Bind(R.id.txt_search)
    EditText txt_search;
    /**
     * Full list from the last load; refilled in place so the adapter built over it sees the new
     * rows.
     */
    ArrayList<Member> member_list;
    /**
     * Null until the first text change; rebuilt as a new list on every change to the box.
     */
    ArrayList<Member> filteredList;
    MemberAdapter memberAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    SweetAlertDialog pDialog;
    /**
     * Static, so every instance shares the value set by the most recent onCreate.
     */
    static SellRtPref pref;
    /**
     * Member chosen by the latest row tap or call button; read by the dialogs, the call intent and
     * the transfer and voucher requests.
     */
    Member member;

    private static final String ARGS_MEMBERS = "args_members";
    /**
     * Request code that onRequestPermissionsResult matches to continue a pending call.
     */
    private static final int REQUEST_CALL_CONTACT = 10;

    public MemberListFragment() {
        // Required empty public constructor
    }


    public static MemberListFragment newInstance() {
        MemberListFragment fragment = new MemberListFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pref = new SellRtPref(getActivity());
        member_list = new ArrayList<>();
        // Without this restore, a transfer or voucher submitted from a dialog restored after a
        // turn would read a null member.
        if (savedInstanceState != null) {
            member = (Member) savedInstanceState.getSerializable("member");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The member of an open dialog, which a turn re-creates with this screen.
        outState.putSerializable("member", member);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_memberlist, container, false);

        ButterKnife.bind(this, view);
        // Retrofit delivers the reply later on the main thread, after the watcher below is
        // attached, so the re-filter in the success callback reaches it.
        getMemberList();
        Typeface tf = AndroidUtils.getFontstyle(getActivity());
        txt_search.setTypeface(tf);
        txt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence query, int start, int before, int count) {
                // Matching is a case-insensitive substring test on firm name or mobile number. An
                // empty query is contained in every string, so clearing the box lists every member
                // again.
                String s = query.toString().toLowerCase();
                // A new list on each keystroke, so an adapter installed earlier keeps its own
                // older list.
                filteredList = new ArrayList<Member>();
                for (int i = 0; i < member_list.size(); i++) {
                    String firmname = member_list.get(i).getFirmName().toLowerCase();
                    String mobno = member_list.get(i).getMobileNumber().toLowerCase();
                    if (firmname.contains(s) || mobno.contains(s)) {
                        filteredList.add(member_list.get(i));
                    }

                }
                // Installs a new adapter over filteredList; from here on, row positions index
                // filteredList.
                mLayoutManager = new LinearLayoutManager(getActivity());
                recyclerView.setLayoutManager(mLayoutManager);
                memberAdapter = new MemberAdapter(filteredList, getActivity(), MemberListFragment.this);
                recyclerView.setAdapter(memberAdapter);
                memberAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }

    public void getMemberList() {
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), null, SweetAlertDialog.PROGRESS_TYPE, getActivity());
        // The user and password come from the shared preferences object and are sent with the
        // request.
        User user = pref.user();
        RestClient client = new RestClient();
        client.getApiService().MemberList(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), pref.getPassword(), new Callback<ArrayList<Member>>() {
            @Override
            public void success(ArrayList<Member> members, Response response) {
                // The screen is gone (turned or left): its views are unbound.
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                member_list.clear();
                // The reply replaces the whole list; no rows are merged.
                member_list.addAll(members);
                if (member_list.size() != 0) {
                    recyclerView.setHasFixedSize(true);
                    mLayoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(mLayoutManager);
                    memberAdapter = new MemberAdapter(member_list, getActivity(), MemberListFragment.this);
                    recyclerView.setAdapter(memberAdapter);
                    // A search still in the box filters the reloaded list again, so the rows shown
                    // are the list that OnItemClick and Call index.
                    if (txt_search.length() > 0) {
                        // Setting the same text fires onTextChanged, which re-runs the filter over
                        // the new member_list. setSelection then returns the cursor to the end.
                        txt_search.setText(txt_search.getText().toString());
                        txt_search.setSelection(txt_search.length());
                    }
                } else {
                    // On an empty reply only the dialog is shown; the adapter already on screen is
                    // left in place.
                    AndroidUtils.showDialog("No Records Found", "", SweetAlertDialog.ERROR_TYPE, getActivity());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error, getActivity());

            }
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void OnItemClick(int position) {
        // Chooses the list that matches the adapter last installed: the filtered one while the box
        // has text.
        if (txt_search.length() > 0) {
            member = filteredList.get(position);
        } else {
            member = member_list.get(position);
        }

        FragmentManager fm = getFragmentManager();
        Choose dialogFragment = new Choose(this, member);
        dialogFragment.show(fm, "Sample Fragment");
    }

    @Override
    public void Call(int position) {
        if (txt_search.length() > 0) {
            member = filteredList.get(position);
        } else {
            member = member_list.get(position);
        }
        // With the permission already granted, the call starts at once; otherwise it waits for the
        // permission result.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            setPhoneCall();

        } else {
            requestCallPhonePermission();
        }
    }

    private void requestCallPhonePermission() {
        // The request is made at once when no rationale is due. Otherwise the user is told why
        // first, and asked again on confirming.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.CALL_PHONE)) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_CONTACT);
        } else {
            AndroidUtils.showDialog(getString(R.string.permission_call_title), getString(R.string.permission_call_rationale), SweetAlertDialog.WARNING_TYPE, getActivity())
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_CONTACT);
                        }
                    });
        }


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_CONTACT: {
                // An interrupted request returns empty result arrays, so the length is checked
                // before the first entry is read.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    setPhoneCall();
                }
            }

            // Any other request code is ignored.
            break;
        }
    }

    /**
     * ACTION_CALL places the call directly, which needs CALL_PHONE; that is why every path here
     * checks or requests the permission first. It dials the stored member's mobile number.
     */
    private void setPhoneCall() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + member.getMobileNumber()));
        startActivity(callIntent);
    }

    @Override
    public void OnTransferClick() {

        FragmentManager fm = getFragmentManager();
        TransferDialog dialogFragment = new TransferDialog(this, member);
        dialogFragment.show(fm, "Transfer Fragment");

    }

    @Override
    public void OnVoucherClick() {
        FragmentManager fm = getFragmentManager();
        VoucherEntryDialog dialogFragment = new VoucherEntryDialog(this, member);
        dialogFragment.show(fm, "Transfer Fragment");
    }

    @Override
    public void BalanceTransfer(String amount) {
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.transfer), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        User user = pref.user();
        RestClient client = new RestClient();
        client.getApiService().DirectBalanceTransfer(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), member.getMemberId(), pref.getPassword(), amount, new Callback<TransferModel>() {
            @Override
            public void success(TransferModel transferModel, Response response) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                int type;
                // The status text is compared with "Success" ignoring case; any other value gets
                // the error icon, and the status is also the dialog title.
                if (transferModel.getStatus().equalsIgnoreCase("Success")) {
                    type = SweetAlertDialog.SUCCESS_TYPE;
                } else {
                    type = SweetAlertDialog.ERROR_TYPE;
                }
                AndroidUtils.showDialog(transferModel.getStatus(), transferModel.getMsg(), type, getActivity());
                // Reloads whatever the outcome, so the member rows show the server's current data.
                getMemberList();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error, getActivity());
            }
        });

    }

    @Override
    public void VoucherEntry(String amt, String refNo, String reMark) {
        pDialog = AndroidUtils.showDialog(getString(R.string.loading), getString(R.string.voucher_entry), SweetAlertDialog.PROGRESS_TYPE, getActivity());
        User user = pref.user();
        RestClient client = new RestClient();
        client.getApiService().InsertVoucher(StringConstants.SECURITY_STRING, user.getMemberId(), user.getMemberTypeId(), member.getMemberId(), pref.getPassword(), amt, refNo, reMark, new Callback<TransferModel>() {
            @Override
            public void success(TransferModel transferModel, Response response) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                int type;
                // Same rule as BalanceTransfer: only a status equal to "Success", ignoring case,
                // gets the success icon.
                if (transferModel.getStatus().equalsIgnoreCase("Success")) {
                    type = SweetAlertDialog.SUCCESS_TYPE;
                } else {
                    type = SweetAlertDialog.ERROR_TYPE;
                }
                AndroidUtils.showDialog(transferModel.getStatus(), transferModel.getMsg(), type, getActivity());
                // Reloads whatever the outcome; a search in the box is applied again to the new
                // list.
                getMemberList();
            }

            @Override
            public void failure(RetrofitError error) {
                if (getView() == null) {
                    return;
                }
                pDialog.dismissWithAnimation();
                AndroidUtils.showErrorDialog(error, getActivity());
            }
        });

    }
}
