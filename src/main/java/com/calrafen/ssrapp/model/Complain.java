/*
 * Holds one record that Gson builds from JSON, each field bound to its exact key by
 * @SerializedName and kept in the mapping by @Expose, with accessors that only copy values in and
 * out. Unlike Allrecord and Member it implements neither Serializable nor Parcelable, so it cannot
 * be placed in an Intent or Bundle as an object in its current form.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Complain {
    /**
     * Number is a String, not a numeric type, so its value is kept as text exactly as the JSON
     * gives it.
     */
    @SerializedName("Number")
    @Expose
    private String number;

    /**
     * Amount is a double; a missing or null key leaves 0.0, which reads the same as a real zero
     * amount.
     */
    @SerializedName("Amount")
    @Expose
    private double amount;
    /**
     * Status and StatusName are separate keys, each filled only from its own entry; nothing here
     * keeps them consistent with each other.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Comment")
    @Expose
    private String comment;
    @SerializedName("ReplayComment")
    @Expose
    private String replayComment;
    /**
     * Both timestamps are stored as received text, with no parsing or time zone applied.
     */
    @SerializedName("CreateDateTime")
    @Expose
    private String createDateTime;
    @SerializedName("UpdateDateTime")
    @Expose
    private String updateDateTime;
    @SerializedName("StatusName")
    @Expose
    private String statusName;
    @SerializedName("SubServiceName")
    @Expose
    private String subServiceName;
    @SerializedName("FirmName")
    @Expose
    private String firmName;
    /**
     * The transaction and complaint identifiers are ints; an absent or null key leaves 0, so 0 may
     * mean the key was not supplied.
     */
    @SerializedName("TransactionID")
    @Expose
    private int transactionID;
    @SerializedName("TransactionServiceID")
    @Expose
    private int transactionServiceID;
    @SerializedName("TransactionTypeID")
    @Expose
    private int transactionTypeID;
    @SerializedName("ComplaintID")
    @Expose
    private int complaintID;
    /**
     * The keys here are MemberID and MemberTypeID with a capital D, while Member uses MemberId and
     * MemberTypeId; Gson matches keys case-sensitively, so the two spellings are not
     * interchangeable.
     */
    @SerializedName("MemberID")
    @Expose
    private int memberID;
    @SerializedName("MemberTypeID")
    @Expose
    private int memberTypeID;

    public int getComplaintID() {
        return complaintID;
    }

    public void setComplaintID(int complaintID) {
        this.complaintID = complaintID;
    }

    public int getMemberID() {
        return memberID;
    }

    public void setMemberID(int memberID) {
        this.memberID = memberID;
    }

    public int getMemberTypeID() {
        return memberTypeID;
    }

    public void setMemberTypeID(int memberTypeID) {
        this.memberTypeID = memberTypeID;
    }

    public int getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(int transactionID) {
        this.transactionID = transactionID;
    }

    public int getTransactionServiceID() {
        return transactionServiceID;
    }

    public void setTransactionServiceID(int transactionServiceID) {
        this.transactionServiceID = transactionServiceID;
    }

    public int getTransactionTypeID() {
        return transactionTypeID;
    }

    public void setTransactionTypeID(int transactionTypeID) {
        this.transactionTypeID = transactionTypeID;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getReplayComment() {
        return replayComment;
    }

    public void setReplayComment(String replayComment) {
        this.replayComment = replayComment;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public void setCreateDateTime(String createDateTime) {
        this.createDateTime = createDateTime;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public void setUpdateDateTime(String updateDateTime) {
        this.updateDateTime = updateDateTime;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getSubServiceName() {
        return subServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        this.subServiceName = subServiceName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getFirmName() {
        return firmName;
    }

    public void setFirmName(String firmName) {
        this.firmName = firmName;
    }

}
