/*
 * Receives the reply of the Insert* payment calls in ServiceModel. It uses the same JSON keys as
 * ObjReplayJQ but with numeric types, so Gson must find numbers under those keys.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RechargeModel {
    @Expose
    @SerializedName("TrnNo")
    private long trnNo;

    /**
     * Number is a double. A ten-digit value such as 9876543210 stays exact, because doubles hold
     * whole numbers up to 2^53 exactly, but any leading zero is lost.
     */
    @Expose
    @SerializedName("Number")
    private double number;

    @Expose
    @SerializedName("Amount")
    private double amount;

    @Expose
    @SerializedName("Wallet")
    private double wallet;

    @Expose
    @SerializedName("Commicssion")
    private double commicssion;

    /**
     * When the key is absent this stays 0, unlike the null Integer in ObjReplayJQ.
     */
    @Expose
    @SerializedName("ReturnValue")
    private long returnValue;

    public long getTrnNo() {
        return trnNo;
    }

    public void setTrnNo(long trnNo) {
        this.trnNo = trnNo;
    }

    public double getNumber() {
        return number;
    }

    public void setNumber(double number) {
        this.number = number;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getCommicssion() {
        return commicssion;
    }

    public void setCommicssion(double commicssion) {
        this.commicssion = commicssion;
    }

    public long getReturnValue() {
        return returnValue;
    }

    public void setReturnValue(long returnValue) {
        this.returnValue = returnValue;
    }
}
