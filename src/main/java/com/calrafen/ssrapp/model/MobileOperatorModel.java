/*
 * Holds one selectable entry with two long ids, a name and an active flag, filled by Gson from
 * JSON or rebuilt from a Parcel. toString returns the name, so anything that renders items through
 * toString(), such as Android's ArrayAdapter, shows it. Finding no no-argument constructor, Gson
 * allocates instances without running either constructor.
 */
package com.calrafen.ssrapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileOperatorModel implements Parcelable {
    @SerializedName("SubServiceID")
    @Expose
    private long subServiceID;
    @SerializedName("ServiceTypeID")
    @Expose
    private long serviceTypeID;
    @SerializedName("SubServiceName")
    @Expose
    private String subServiceName;
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public long getSubServiceID() {
        return subServiceID;
    }

    public void setSubServiceID(long subServiceID) {
        this.subServiceID = subServiceID;
    }

    public long getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(long serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getSubServiceName() {
        return subServiceName;
    }

    public void setSubServiceName(String subServiceName) {
        this.subServiceName = subServiceName;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    @Override
    public String toString() {
        // Returns null when no name was set, for instance after the String constructor is given
        // null.
        return this.subServiceName;
    }

    @Override
    public int describeContents() {
        // 0 declares no special contents, such as file descriptors, in the parcelled form.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int i) {

        // Write order must match the read order in the Parcel constructor: two longs, the
        // name, then isActive as a byte.
        parcel.writeLong(this.subServiceID);
        parcel.writeLong(this.serviceTypeID);
        parcel.writeString(this.subServiceName);
        parcel.writeByte((byte) (this.isActive ? 1 : 0));

    }

    /**
     * Only the name is set; both ids stay 0 and isActive stays false.
     */
    public MobileOperatorModel(String mobile_operator) {
        this.subServiceName = mobile_operator;
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances from a
     * Parcel; newArray returns an array of nulls of the given size.
     */
    public static final Parcelable.Creator<MobileOperatorModel> CREATOR = new Parcelable.Creator<MobileOperatorModel>() {
        public MobileOperatorModel createFromParcel(android.os.Parcel source) {
            return new MobileOperatorModel(source);
        }

        public MobileOperatorModel[] newArray(int size) {
            return new MobileOperatorModel[size];
        }
    };

    private MobileOperatorModel(android.os.Parcel in) {
        this.subServiceID = in.readLong();
        this.serviceTypeID = in.readLong();
        this.subServiceName = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        this.isActive = in.readByte() != 0;
    }
}
