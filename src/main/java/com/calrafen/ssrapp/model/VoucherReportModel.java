/*
 * Holds a voucher record that Gson fills from JSON, with one getter and setter per field and no
 * other logic. Every numeric field is a primitive, so an absent or JSON-null key leaves 0 or 0.0
 * rather than null. The string fields stay null in that case.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VoucherReportModel
{
    /**
     * The int fields accept only whole JSON numbers within the int range. A value of 2147483648 or
     * 10.5 makes Gson fail the whole parse rather than truncate it.
     */
    @SerializedName("VoucherID")
    @Expose
    private int voucherID;
    @SerializedName("VoucherNumber")
    @Expose
    private int voucherNumber;
    /**
     * A double, so 99.99 loads as the nearest binary value, and totals summed over many records
     * can drift in their last digits.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    @SerializedName("MemberTypeID")
    @Expose
    private int memberTypeID;
    @SerializedName("MemberID")
    @Expose
    private int memberID;
    /**
     * A second member type and ID pair, held separately from MemberTypeID and MemberID. The two
     * pairs are set independently and need not match.
     */
    @SerializedName("MemberTypeIDSubmit")
    @Expose
    private int memberTypeIDSubmit;
    @SerializedName("MemberIDSubmit")
    @Expose
    private int memberIDSubmit;
    /**
     * Kept as the received text and never parsed here, so any formatting or sorting by date works
     * on the string itself.
     */
    @SerializedName("Date")
    @Expose
    private String date;
    /**
     * Stored as text, so leading zeros or letters in the reference survive unchanged.
     */
    @SerializedName("RefNo")
    @Expose
    private String refNo;
    @SerializedName("ServiceTypeID")
    @Expose
    private int serviceTypeID;
    @SerializedName("Remark")
    @Expose
    private String remark;
    @SerializedName("FirmName")
    @Expose
    private String firmName;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;

    /**
     * Returns 0 when VoucherID was absent, which looks the same as a real ID of 0.
     */
    public int getVoucherID() {
        return voucherID;
    }

    public void setVoucherID(int voucherID) {
        this.voucherID = voucherID;
    }

    public int getVoucherNumber() {
        return voucherNumber;
    }

    public void setVoucherNumber(int voucherNumber) {
        this.voucherNumber = voucherNumber;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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

    public int getMemberTypeIDSubmit() {
        return memberTypeIDSubmit;
    }

    public void setMemberTypeIDSubmit(int memberTypeIDSubmit) {
        this.memberTypeIDSubmit = memberTypeIDSubmit;
    }

    public int getMemberIDSubmit() {
        return memberIDSubmit;
    }

    public void setMemberIDSubmit(int memberIDSubmit) {
        this.memberIDSubmit = memberIDSubmit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String refNo) {
        this.refNo = refNo;
    }

    public int getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(int serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }
}
