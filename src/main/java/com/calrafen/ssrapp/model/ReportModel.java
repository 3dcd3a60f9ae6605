/*
 * Holds one row of the list that ServiceModel.ServiceReport returns, mapped by Gson from JSON
 * keys. Some Java names differ from their keys: "Number" fills mobileNumber, and "CommissionRT" is
 * read and written through getCommision and setCommision. When tracing a value, search by its JSON
 * key.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportModel {
    @Expose
    @SerializedName("MemberID")
    private long memberID;

    @Expose
    @SerializedName("MemberTypeID")
    private long memberTypeID;

    @Expose
    @SerializedName("TransactionNo")
    private long transactionNo;

    @Expose
    @SerializedName("RechargeComeTime")
    private String rechargeComeTime;

    @Expose
    @SerializedName("FullName")
    private String FullName;

    @Expose
    @SerializedName("SubServiceName")
    private String subServiceName;

    /**
     * TOPUP maps to a primitive boolean, so a row without the key reads as false. isTOPUP returns
     * it.
     */
    @Expose
    @SerializedName("TOPUP")
    private boolean tOPUP;

    @Expose
    @SerializedName("Number")
    private String mobileNumber;

    /**
     * Amount is a long while CommissionRT is a double. An Amount of 10.5 makes Gson's long parsing
     * throw, whereas the commission keeps its fraction.
     */
    @Expose
    @SerializedName("Amount")
    private long amount;

    @Expose
    @SerializedName("StatusName")
    private String statusName;

    @Expose
    @SerializedName("CommissionRT")
    private double CommissionRT;

    public long getMemberID() {
        return memberID;
    }

    public void setMemberID(long memberID) {
        this.memberID = memberID;
    }

    public long getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(long memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public long getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(long transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getRechargeComeTime() {
        return rechargeComeTime;
    }

    public void setRechargeComeTime(String rechargeComeTime) {
        this.rechargeComeTime = rechargeComeTime;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getSubServiceName() {
        return subServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        this.subServiceName = subServiceName;
    }

    public boolean isTOPUP() {
        return tOPUP;
    }

    public void setTOPUP(boolean tOPUP) {
        this.tOPUP = tOPUP;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public double getCommision() {
        return CommissionRT;
    }

    public void setCommision(double commision) {
        this.CommissionRT = commision;
    }
}
