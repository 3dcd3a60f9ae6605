/*
 * Holds the backend's answer to a balance-request query as Gson maps it: a success flag, a message
 * and the records under "Allrecord". Keys missing from the JSON leave the fields false or null.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BalanceRequestModel {

    @SerializedName("Status")
    @Expose
    private boolean status;
    @SerializedName("Msg")
    @Expose
    private String msg;
    @SerializedName("Allrecord")
    @Expose
    private ArrayList<Allrecord> allrecord;

    public boolean isStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<Allrecord> getAllrecord() {
        return allrecord;
    }
}
