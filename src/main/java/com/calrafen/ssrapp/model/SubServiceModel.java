/*
 * Holds two long IDs, a name and an active flag, filled either by Gson from JSON or by the
 * constructors. The fields are flattened into an Android Parcel by writeToParcel and rebuilt
 * through CREATOR, which calls the private Parcel constructor. toString supplies just the name for
 * display.
 */
package com.calrafen.ssrapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcel order is subServiceID, serviceTypeID, subServiceName, isActive. writeToParcel and the Parcel
 * constructor must keep the same order and types, or fields read back shifted.
 */
public class SubServiceModel implements Parcelable
{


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

    public SubServiceModel(long subServiceID, long serviceTypeID, String subServiceName, boolean isActive)
    {
        this.subServiceID = subServiceID;
        this.serviceTypeID = serviceTypeID;
        this.subServiceName = subServiceName;
        this.isActive = isActive;
    }

    /**
     * Sets only the name. Both IDs stay 0 and isActive stays false, so a record built here parcels
     * with those defaults.
     */
    public SubServiceModel(String subServiceName)
    {
        this.subServiceName = subServiceName;
    }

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



    /**
     * Returns the bare name, so anything that renders items through toString, such as an
     * ArrayAdapter, shows only the name. A null name returns null.
     */
    @Override
    public String toString()
    {
        return subServiceName;
    }


    /**
     * 0 means the Parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * isActive is written as a byte, so a copy rebuilt from a Parcel keeps it.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeLong(subServiceID);
        parcel.writeLong(serviceTypeID);
        parcel.writeString(subServiceName);
        parcel.writeByte((byte) (isActive ? 1 : 0));
    }

    /**
     * Android finds this public static field by the name CREATOR when unparceling. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<SubServiceModel> CREATOR = new Creator<SubServiceModel>() {
        @Override
        public SubServiceModel createFromParcel(Parcel source) {
            return new SubServiceModel(source);
        }

        @Override
        public SubServiceModel[] newArray(int size) {
            return new SubServiceModel[size];
        }
    };

    private SubServiceModel(Parcel in)
    {
        super();
        subServiceID = in.readLong();
        serviceTypeID = in.readLong();
        // A null name written by writeString reads back as null here.
        subServiceName = in.readString();
        // Any nonzero byte reads back as true, matching the 1 or 0 that writeToParcel writes.
        isActive = in.readByte() != 0;
    }
}
