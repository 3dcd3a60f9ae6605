/*
 * Maps one plan entry from JSON into plain fields with getters and setters, using @SerializedName
 * keys. It has the same keys and types as Scheme, but it doesn't implement Parcelable and doesn't
 * record titles in a shared set. So it can't travel in an Intent or Bundle as a Parcelable.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Plans {
    @Expose
    @SerializedName("SchemeDetailID")
    private long schemeDetailID;

    @Expose
    @SerializedName("SubServiceID")
    private long subServiceID;

    @Expose
    @SerializedName("StateMasterID")
    private long stateMasterID;

    @Expose
    @SerializedName("SchemeTitleID")
    private long schemeTitleID;

    /**
     * Price is a long, so Gson accepts only whole numbers here. A JSON value of 199 reads fine,
     * but 199.5 makes the long parsing throw a JsonSyntaxException.
     */
    @Expose
    @SerializedName("Price")
    private long price;

    /**
     * Validity, Benefits and TalkTime are free text as the server sends it. Nothing here parses or
     * checks them, and a missing key leaves the field null.
     */
    @Expose
    @SerializedName("Validity")
    private String validity;

    @Expose
    @SerializedName("Benefits")
    private String benefits;

    @Expose
    @SerializedName("TalkTime")
    private String talkTime;

    /**
     * SchemeTitleName, StateName and SubServiceName arrive alongside SchemeTitleID, StateMasterID
     * and SubServiceID. Nothing in this class checks that each name agrees with its ID.
     */
    @Expose
    @SerializedName("SchemeTitleName")
    private String schemeTitleName;

    @Expose
    @SerializedName("StateName")
    private String stateName;

    @Expose
    @SerializedName("SubServiceName")
    private String subServiceName;

    public long getSchemeDetailID() {
        return schemeDetailID;
    }

    public void setSchemeDetailID(long schemeDetailID) {
        this.schemeDetailID = schemeDetailID;
    }

    public long getSubServiceID() {
        return subServiceID;
    }

    public void setSubServiceID(long subServiceID) {
        this.subServiceID = subServiceID;
    }

    public long getStateMasterID() {
        return stateMasterID;
    }

    public void setStateMasterID(long stateMasterID) {
        this.stateMasterID = stateMasterID;
    }

    public long getSchemeTitleID() {
        return schemeTitleID;
    }

    public void setSchemeTitleID(long schemeTitleID) {
        this.schemeTitleID = schemeTitleID;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }

    public String getBenefits() {
        return benefits;
    }

    public void setBenefits(String benefits) {
        this.benefits = benefits;
    }

    public String getTalkTime() {
        return talkTime;
    }

    public void setTalkTime(String talkTime) {
        this.talkTime = talkTime;
    }

    public String getSchemeTitleName() {
        return schemeTitleName;
    }

    public void setSchemeTitleName(String schemeTitleName) {
        this.schemeTitleName = schemeTitleName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getSubServiceName() {
        return subServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        this.subServiceName = subServiceName;
    }
}
