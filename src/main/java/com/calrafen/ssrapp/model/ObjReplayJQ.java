/*
 * Holds the same JSON keys as RechargeModel (TrnNo, Number, Amount, Wallet, Commicssion,
 * ReturnValue), bound by Gson, with one getter and setter per field and no logic. Every value
 * except ReturnValue stays a String, so numbers arrive as text and callers must parse them.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ObjReplayJQ {
    @Expose
    @SerializedName("TrnNo")
    private String trnNo;

    @Expose
    @SerializedName("Number")
    private String number;

    @Expose
    @SerializedName("Amount")
    private String amount;

    @Expose
    @SerializedName("Wallet")
    private String wallet;

    /**
     * The JSON key is "Commicssion", spelled exactly as here, so the server must send that exact
     * key for this field to be filled.
     */
    @Expose
    @SerializedName("Commicssion")
    private String commicssion;

    /**
     * This is an Integer rather than an int, so a reply without ReturnValue leaves null here, and
     * unboxing that into an int throws.
     */
    @Expose
    @SerializedName("ReturnValue")
    private Integer returnValue;


    public String getTrnNo() {
        return trnNo;
    }

    public void setTrnNo(String trnNo) {
        this.trnNo = trnNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWallet() {
        return wallet;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public String getCommicssion() {
        return commicssion;
    }

    public void setCommicssion(String commicssion) {
        this.commicssion = commicssion;
    }

    public Integer getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(Integer returnValue) {
        this.returnValue = returnValue;
    }
}
