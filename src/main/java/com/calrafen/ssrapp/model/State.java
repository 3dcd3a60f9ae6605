/*
 * Carries one state from the backend's JSON (its id and name) and can travel in an Intent or
 * Bundle as a Parcelable. toString returns the name, which is what a spinner adapter shows.
 * writeToParcel and the private Parcel constructor must keep the same field order, long first and
 * then the string, or the fields would be read out of order.
 */
package com.calrafen.ssrapp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class State implements Parcelable {
    @SerializedName("StateMasterID")
    @Expose
    private long stateMasterID;
    @SerializedName("StateName")
    @Expose
    private String stateName;

    /**
     * Built from a name alone, so stateMasterID stays 0.
     */
    public State(String stateName) {
        this.stateName = stateName;
    }

    public long getStateMasterID() {
        return stateMasterID;
    }

    @Override
    public String toString() {
        return this.stateName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(this.stateMasterID);
        parcel.writeString(this.stateName);
    }

    public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
        public State createFromParcel(Parcel source) {
            return new State(source);
        }

        public State[] newArray(int size) {
            return new State[size];
        }
    };

    private State(Parcel in) {
        this.stateMasterID = in.readLong();
        this.stateName = in.readString();
    }
}
