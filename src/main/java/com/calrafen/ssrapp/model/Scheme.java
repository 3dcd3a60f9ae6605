/*
 * Represents one plan returned by ServiceModel.SchemDetail, filled by Gson from JSON and passable
 * between Android components as a Parcelable. writeToParcel and the private Parcel constructor
 * must handle the eleven fields in the same order, five longs then six strings, because a Parcel
 * carries no field names. Each time CREATOR rebuilds an instance, the constructor also adds its
 * schemeTitleName to the static set hs. That set is shared by all instances for the life of the
 * process.
 */
package com.calrafen.ssrapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Scheme implements Parcelable {
    public static List<String> listSchemeID = new ArrayList<>();
    /**
     * Collects the schemeTitleName of every unparcelled Scheme. As a HashSet it keeps one copy of
     * a repeated title, has no order, and can hold null when a title was null. Nothing in this
     * class ever clears it.
     */
    public static Set<String> hs = new HashSet<>();

    /**
     * Returns the live set hs itself, not a copy, so a change one caller makes is seen by every
     * other reader.
     */
    public static Set<String> getListSchemeID() {
        return hs;
    }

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

    @Expose
    @SerializedName("Price")
    private long price;

    @Expose
    @SerializedName("Validity")
    private String validity;

    @Expose
    @SerializedName("Benefits")
    private String benefits;

    @Expose
    @SerializedName("TalkTime")
    private String talkTime;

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

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(schemeDetailID);
        parcel.writeLong(subServiceID);
        parcel.writeLong(stateMasterID);
        parcel.writeLong(schemeTitleID);
        parcel.writeLong(price);
        parcel.writeString(validity);
        parcel.writeString(benefits);
        parcel.writeString(talkTime);
        parcel.writeString(schemeTitleName);
        parcel.writeString(stateName);
        parcel.writeString(subServiceName);
    }


    /**
     * Android looks up this public static field, named CREATOR, to rebuild Scheme objects from a
     * Parcel, and calls newArray when it needs an array of them.
     */
    public static final Parcelable.Creator<Scheme> CREATOR = new Parcelable.Creator<Scheme>() {

        @Override
        public Scheme createFromParcel(Parcel in) {
            return new Scheme(in);
        }

        @Override
        public Scheme[] newArray(int size) {
            return new Scheme[size];
        }
    };

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them, and readString returns
     * null for a string written as null. Gson never calls this constructor, since there is no
     * no-argument one to use, so only unparcelling reaches hs.
     */
    private Scheme(Parcel in) {
        schemeDetailID = in.readLong();
        subServiceID = in.readLong();
        stateMasterID = in.readLong();
        schemeTitleID = in.readLong();
        price = in.readLong();
        validity = in.readString();
        benefits = in.readString();
        talkTime = in.readString();
        schemeTitleName = in.readString();
        stateName = in.readString();
        subServiceName = in.readString();

        // For example, unparcelling two schemes that are both titled "Topup" leaves a single entry
        // in hs, because the set drops duplicates.
        hs.add(schemeTitleName);
    }
}
