/*
 * Shows the dashboard grid of recharge, bill and member tiles and forwards each tile tap to the
 * host activity as a Uri built from a string resource. On creation it reads the stored user from
 * SellRtPref and starts a news request. The returned headlines are joined into one string, saved
 * back to preferences and shown in the tvAdvertise ticker, which onResume also refreshes from the
 * saved value. When the view is built, the member type decides which of the three tile rows are
 * visible. The host activity must implement OnDashBoardInteractionListner, which onAttach
 * enforces.
 */
package com.calrafen.ssrapp.fragment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.calrafen.ssrapp.R;
import com.calrafen.ssrapp.Util.AndroidUtils;
import com.calrafen.ssrapp.Util.SellRtPref;
import com.calrafen.ssrapp.Util.StringConstants;
import com.calrafen.ssrapp.model.NewsModel;
import com.calrafen.ssrapp.model.RestClient;
import com.calrafen.ssrapp.model.User;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class DashBoardFragment extends Fragment {

    /**
     * The host activity, set in onAttach and cleared in onDetach. Every tile handler dereferences
     * it, so the handlers rely on the fragment being attached.
     */
    private OnDashBoardInteractionListner mListener;
    /**
     * The framework recreates fragments through this no-argument constructor, so state comes from
     * preferences rather than from constructor arguments.
     */
    public DashBoardFragment() {
        // Required empty public constructor
    }

    /**
     * Row containers whose visibility setDashBordUserWise switches by member type. The
     * $$ViewBinder class assigns them directly, so they must not be private.
     */
    public @Bind(R.id.llfirst) LinearLayout llfirst;

    public @Bind(R.id.llsecond) LinearLayout llsecond;

    public @Bind(R.id.llthird) LinearLayout llthird;

    public @Bind(R.id.imageview_mobile) ImageView imageView_mobile;

    public @Bind(R.id.imageview_dth) ImageView imageView_dth;

    public @Bind(R.id.imageview_internet) ImageView imageview_internet;

    public @Bind(R.id.imageview_insurance) ImageView imageview_insurance;

    public @Bind(R.id.imageview_electricity) ImageView imageview_electricity;

    public @Bind(R.id.imageview_gas) ImageView imageview_gas;

    public @Bind(R.id.imageview_postpaid) ImageView imageview_postpaid;

    public @Bind(R.id.imageview_lendline) ImageView imageview_lendline;

    public @Bind(R.id.imageview_add) ImageView imageview_add;

    public @Bind(R.id.imageview_member) ImageView imageview_member;

    public @Bind(R.id.imageview_request) ImageView imageview_request;

    public @Bind(R.id.imageview_transfer) ImageView imageview_transfer;

    /**
     * The ticker line, filled by setAdvertisement from the saved advertisement text.
     */
    public @Bind(R.id.tvAdvertise) TextView tvAdvertise;

    /**
     * Created in onCreate. It supplies the user, the password for the news call and the cached
     * advertisement string.
     */
    SellRtPref sellRtPref;

    /**
     * The logged-in user, read once in onCreate. onCreateView reads its member type, relying on
     * onCreate having run first in the fragment lifecycle.
     */
    User user;

    /**
     * Progress dialog shown while the news request runs. Both the success and failure callbacks
     * dismiss it.
     */
    SweetAlertDialog pDialog;

    /**
     * Accumulates headlines from the news response. It starts empty, and each headline is appended
     * with a leading space.
     */
    String strnews = "";


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        try {
            // Casting here makes a host that lacks the listener fail as soon as it attaches, with
            // a message naming the activity, rather than on the first tile tap.
            mListener = (OnDashBoardInteractionListner) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnDashBoardInteractionListner");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sellRtPref = new SellRtPref(getActivity());
        // The user must be loaded before callLiveNewsAPI, which sends the member id and type.
        user = sellRtPref.user();

        // Starts the request before any view exists. The response may land before or after
        // onCreateView, which is why setAdvertisement checks the text view for null.
        callLiveNewsAPI();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dashboard, container, false);

        // Must run before setDashBordUserWise, because that method touches the row fields this
        // call assigns.
        ButterKnife.bind(this,view);

        setDashBordUserWise(user.getMemberTypeId());

        // Taking focus lets the key listener below receive hardware key events for this view.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Key-down events return false and pass on to other handlers. Every other action,
                // such as the matching key-up, is reported as consumed.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    return false;
                }
                return true;
            }
        });

        return view;

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the cached text each time the screen returns, so the ticker shows the last
        // saved news even when no new request completes.
        setAdvertisement();
    }

    private void setAdvertisement(){
        // tvAdvertise is null before ButterKnife.bind and after unbind, and the network callback
        // can run at either time.
        if(tvAdvertise!=null){
            if(sellRtPref!=null){
                tvAdvertise.setText(sellRtPref.getAdvertisement());
                // A TextView with marquee ellipsizing scrolls only while selected, so this starts
                // the ticker moving.
                tvAdvertise.setSelected(true);
            }
        }
    }

    private void callLiveNewsAPI()
    {
        pDialog = AndroidUtils.showDialog(getString(R.string.loading),null,SweetAlertDialog.PROGRESS_TYPE,getActivity());
        // Non-cancelable, so the user waits for the response.
        pDialog.setCancelable(false);
        RestClient restClient = new RestClient();
        // Sends the security constant, the user's member id and type, and the stored password.
        // Retrofit delivers this callback on the main thread, so views can be touched directly.
        restClient.getApiService().LiveNews(StringConstants.SECURITY_STRING,user.getMemberId(),user.getMemberTypeId(),sellRtPref.getPassword(),new Callback<ArrayList<NewsModel>>() {
            @Override
            public void success(ArrayList<NewsModel> newsModels, Response response) {
                pDialog.dismissWithAnimation();



                // Example: with strnews starting empty, headlines "A" and "B" give " A B". An
                // empty list stores an empty string, which clears the ticker.
                if(newsModels.size() > 0)
                {
                    for(int i = 0;i<newsModels.size();i++) {
                        strnews = strnews + " " + newsModels.get(i).getNewsEnglish();
                    }
                }else{
                    strnews = "";
                }

                // Saving before displaying lets onResume show the text later, even if the view is
                // not bound when the response arrives.
                sellRtPref.setAdvertisement(strnews);
                setAdvertisement();

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the saved advertisement is left unchanged, so the ticker keeps its
                // previous text.
                pDialog.dismissWithAnimation();
            }
        });
    }


    /**
     * Member types 1 and 2 see only the third row; type 3 sees the first two rows and not the
     * third. Any other id matches no case and leaves the rows as the layout declares them.
     */
    private void setDashBordUserWise(int id)
    {
        switch (id)
        {
            case 1:

                    llfirst.setVisibility(View.GONE);
                    llsecond.setVisibility(View.GONE);
                    llthird.setVisibility(View.VISIBLE);

                break;
            case 2:

                llfirst.setVisibility(View.GONE);
                llsecond.setVisibility(View.GONE);
                llthird.setVisibility(View.VISIBLE);

                break;
            case 3:

                llfirst.setVisibility(View.VISIBLE);
                llsecond.setVisibility(View.VISIBLE);
                llthird.setVisibility(View.GONE);

                break;
        }
    }


    @OnClick(R.id.imageview_mobile) public void goTokMobileRecharge()
    {
        // Each tile handler logs and parses its own string resource into a Uri and passes it to
        // the host, which decides what to open. The handlers below differ only in the resource
        // they use.
        Log.v("Test",getString(R.string.uri_open_mobilerecharge_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_mobilerecharge_fragment));
        mListener.OnDashBoardInteraction(uri);
    }

    @OnClick(R.id.imageview_dth) public void goToDTHRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_dth_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_dth_fragment));
        mListener.OnDashBoardInteraction(uri);
    }

    @OnClick(R.id.imageview_postpaid) public void goToPostPaidRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_postpaid_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_postpaid_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_internet) public void goToInternetRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_internet_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_internet_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_insurance) public void goToInsuranceRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_insurance_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_insurance_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_gas) public void goToGasBillRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_gasbill_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_gasbill_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_electricity) public void goToElectricityBillRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_elctricity_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_elctricity_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_lendline) public void goToLendLineRecharge()
    {
        Log.v("Test",getString(R.string.uri_open_lendline_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_lendline_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_member) public void goToMemberList()
    {
        Log.v("Test",getString(R.string.uri_open_memberlist_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_memberlist_fragment));
        mListener.OnDashBoardInteraction(uri);
    }

    @OnClick(R.id.imageview_add) public void goToAddMember()
    {
        Log.v("Test",getString(R.string.uri_open_add_member_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_add_member_fragment));
        mListener.OnDashBoardInteraction(uri);
    }


    @OnClick(R.id.imageview_request) public void goToBalanceRequest()
    {
        Log.v("Test",getString(R.string.uri_open_balance_request_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_balance_request_fragment));
        mListener.OnDashBoardInteraction(uri);
    }

    @OnClick(R.id.imageview_transfer) public void goToBalanceTransfer()
    {
        Log.v("Test",getString(R.string.uri_open_balance_transfer_fragment));
        Uri uri = Uri.parse(getString(R.string.uri_open_balance_transfer_fragment));
        mListener.OnDashBoardInteraction(uri);
    }

    @Override
    public void onDestroyView() {
        // Unbinding before super nulls the view fields so nothing keeps the destroyed layout.
        // setAdvertisement relies on the resulting null.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not keep the activity after detaching. A tile handler run
        // afterwards would find no listener.
        mListener = null;
    }

    /**
     * The contract the host activity implements. Only the Uri is passed, so the host tells tiles
     * apart by its value.
     */
    public interface OnDashBoardInteractionListner {
        void OnDashBoardInteraction(Uri uri);
    }
}
