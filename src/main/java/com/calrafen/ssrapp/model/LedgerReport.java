/*
 * Holds one row of values decoded by Gson from JSON: a transaction number and date, service names,
 * a number, a voucher type, credit and debit amounts and a balance, with accessors that only copy
 * fields in and out.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LedgerReport {
    @SerializedName("TransactionNo")
    @Expose
    private int transactionNo;
    /**
     * The key is spelled TrasactionDate; Gson matches keys exactly, so the field stays null if the
     * JSON uses any other spelling.
     */
    @SerializedName("TrasactionDate")
    @Expose
    private String trasactionDate;
    @SerializedName("ServiceName")
    @Expose
    private String serviceName;
    @SerializedName("SubServiceName")
    @Expose
    private String subServiceName;
    @SerializedName("Number")
    @Expose
    private String number;
    @SerializedName("VoucherType")
    @Expose
    private String voucherType;
    /**
     * Credit and debit are floats, which keep only about seven significant digits: 1234567.89 is
     * stored as 1234567.875 and prints as 1234567.9.
     */
    @SerializedName("CrAmount")
    @Expose
    private float crAmount;
    @SerializedName("DrAmount")
    @Expose
    private float drAmount;
    /**
     * Balance is a String while the amounts are floats, so it holds the JSON's text and must be
     * parsed before any arithmetic with them.
     */
    @SerializedName("Balance")
    @Expose
    private String balance;

    public int getTransactionNo() {
        return transactionNo;
    }

    public void setTransactionNo(int transactionNo) {
        this.transactionNo = transactionNo;
    }

    public String getTrasactionDate() {
        return trasactionDate;
    }

    public void setTrasactionDate(String trasactionDate) {
        this.trasactionDate = trasactionDate;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getSubServiceName() {
        return subServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        this.subServiceName = subServiceName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public void setVoucherType(String voucherType) {
        this.voucherType = voucherType;
    }

    public float getCrAmount() {
        return crAmount;
    }

    public void setCrAmount(float crAmount) {
        this.crAmount = crAmount;
    }

    public float getDrAmount() {
        return drAmount;
    }

    public void setDrAmount(float drAmount) {
        this.drAmount = drAmount;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

}
