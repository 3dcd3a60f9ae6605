/*
 * Carries the reply of ServiceModel.AutoNumberDetail, a name plus sub-service and state IDs, which
 * Gson maps from JSON.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OperatorAndName {
    @Expose
    @SerializedName("FullName")
    private String fullName;

    /**
     * These are long fields, so they default to 0 when the reply omits the key, and 0 can't be
     * told apart from a missing ID.
     */
    @Expose
    @SerializedName("SubServiceID")
    private long subServiceID;

    @Expose
    @SerializedName("StateMasterID")
    private long stateMasterID;

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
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
}
