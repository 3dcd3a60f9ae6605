/*
 * Keeps the signed-in user and login settings in the private SharedPreferences file "rechargeapp".
 * The User object is stored as Gson JSON, and the advertisement, state, service, mobile number,
 * password and remember-me flag are stored as plain values. Each setter opens its own editor and
 * calls commit(), so the value is written before the call returns. Each getter reads one key back
 * with a fixed default. SellRtPref uses the same keys in a different file, so the two classes
 * never see each other's values.
 */
package com.calrafen.ssrapp.Util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.calrafen.ssrapp.model.User;

public class PrferenceHelper {
    /**
     * Used on every read and write to reach the preferences file, and an Activity passed in stays
     * referenced for as long as this helper lives.
     */
    private final Context context;
    private static final String SELLRT_PREFS = "rechargeapp";

    public PrferenceHelper(Context context) {
        this.context = context;
    }

    private SharedPreferences getPref() {
        return context.getSharedPreferences(SELLRT_PREFS, Context.MODE_PRIVATE);
    }


    //Save Data for user object
    public void setUser(User userobject) {
        SharedPreferences.Editor pref = getPref().edit();
        Gson gson = new Gson();
        // The whole object is stored under one key, so a later setUser replaces it entirely.
        String json = gson.toJson(userobject);
        pref.putString("userObject", json);
        pref.commit();
    }


    //get data for user object
    public User user() {
        Gson gson = new Gson();
        String json = getPref().getString("userObject", null);
        // When no user has been saved, the stored string is null and Gson returns null, so callers
        // must handle a missing user.
        User userObj = gson.fromJson(json, User.class);
        return userObj;
    }


    public void setAdvertisement(String advertisement) {
        SharedPreferences.Editor pref = getPref().edit();
        pref.putString("advertisement", advertisement);
        pref.commit();

    }

    public String getAdvertisement() {
        String advertisement = getPref().getString("advertisement", null);
        return advertisement;
    }

    public void setState(String state) {
        SharedPreferences.Editor pref = getPref().edit();
        pref.putString("state", state);
        pref.commit();

    }

    public String getState() {
        String state = getPref().getString("state", null);
        return state;
    }

    public void setService(String service) {
        SharedPreferences.Editor pref = getPref().edit();
        pref.putString("service", service);
        pref.commit();

    }


    public String getservice() {
        String state = getPref().getString("service", null);
        return state;
    }

    //Save Data for Mobile Number
    public void setMobileNumber(long mobileNumber) {
        SharedPreferences.Editor pref = getPref().edit();
        pref.putLong("mobileNumber", mobileNumber);
        pref.commit();
    }


    //Get Data for Mobile Number
    public long getMobileNumber() {
        // 0 means no number has been saved yet.
        long mobileNumber = getPref().getLong("mobileNumber", 0);
        return mobileNumber;
    }


    //Save Data for Password
    public void setPassword(String password) {
        SharedPreferences.Editor pref = getPref().edit();
        pref.putString("password", password);
        pref.commit();
    }


    //Get Data for Password
    public String getPassword() {
        String password = getPref().getString("password", null);
        return password;
    }


    //Save Data for CheckBox
    public void setRememberMe(boolean ischeck) {
        SharedPreferences.Editor pref = getPref().edit();
        pref.putBoolean("ischeck", ischeck);
        pref.commit();
    }


    //Get Data for CheckBox
    public boolean getRememberMe() {
        // false until setRememberMe(true) has been called.
        boolean ischeck = getPref().getBoolean("ischeck", false);
        return ischeck;
    }


}
