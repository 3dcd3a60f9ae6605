/*
 * Holds one record that Gson decodes from JSON, with each field bound by @SerializedName to its
 * exact, case-sensitive key, so a Java field can be renamed without touching the JSON, while
 * changing the key string leaves the field unset. Every field carries @Expose, so it stays in the
 * mapping even when the Gson instance drops unannotated fields. The getters and setters only copy
 * values in and out, with no checks or conversions. Every field is a String or a primitive, which
 * keeps Java serialization of the object working; a field of a non-Serializable type would make it
 * throw NotSerializableException.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Serializable, so that the dialog that answers a request keeps it through a turn. */
public class Allrecord implements Serializable {

    /**
     * Status is a free string with no restriction on its values here, so any comparison against it
     * must match the JSON's text exactly.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("FirmName")
    @Expose
    private String firmName;

    @SerializedName("ForFirmName")
    @Expose
    private String forFirmName;
    /**
     * Wallet, Amount and PassedAmount are doubles, so decimal amounts are binary approximations:
     * 0.1 + 0.2 sums to 0.30000000000000004, and displayed totals need rounding.
     */
    @SerializedName("Wallet")
    @Expose
    private double wallet;
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("RemarkReplay")
    @Expose
    private String remarkReplay;
    @SerializedName("PassedAmount")
    @Expose
    private double passedAmount;
    /**
     * Both times stay as the strings taken from the JSON; no date parsing happens here, so sorting
     * or comparing them needs parsing by the caller.
     */
    @SerializedName("ReqDateTime")
    @Expose
    private String reqDateTime;
    @SerializedName("PassDateTime")
    @Expose
    private String passDateTime;
    /**
     * The id fields are ints; a key absent from the JSON, or null there, leaves the field at 0, so
     * 0 cannot be told apart from a missing value.
     */
    @SerializedName("MemberTypeID")
    @Expose
    private int memberTypeID;
    @SerializedName("MemberID")
    @Expose
    private int memberID;
    @SerializedName("ForMemberTypeID")
    @Expose
    private int forMemberTypeID;
    @SerializedName("ForMemberID")
    @Expose
    private int forMemberID;
    @SerializedName("RequestBalanceID")
    @Expose
    private int requestBalanceID;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getForFirmName() {
        return forFirmName;
    }

    public void setForFirmName(String forFirmName) {
        this.forFirmName = forFirmName;
    }

    public double getWallet() {
        return wallet;
    }

    public void setWallet(double wallet) {
        this.wallet = wallet;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkReplay() {
        return remarkReplay;
    }

    public void setRemarkReplay(String remarkReplay) {
        this.remarkReplay = remarkReplay;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getPassedAmount() {
        return passedAmount;
    }

    public void setPassedAmount(double passedAmount) {
        this.passedAmount = passedAmount;
    }

    public String getReqDateTime() {
        return reqDateTime;
    }

    public void setReqDateTime(String reqDateTime) {
        this.reqDateTime = reqDateTime;
    }

    public String getPassDateTime() {
        return passDateTime;
    }

    public void setPassDateTime(String passDateTime) {
        this.passDateTime = passDateTime;
    }

    public int getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(int memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public int getForMemberTypeID() {
        return forMemberTypeID;
    }

    public void setForMemberTypeID(int forMemberTypeID) {
        this.forMemberTypeID = forMemberTypeID;
    }

    public int getForMemberID() {
        return forMemberID;
    }

    public void setForMemberID(int forMemberID) {
        this.forMemberID = forMemberID;
    }

    public int getRequestBalanceID() {
        return requestBalanceID;
    }

    public void setRequestBalanceID(int requestBalanceID) {
        this.requestBalanceID = requestBalanceID;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

}
