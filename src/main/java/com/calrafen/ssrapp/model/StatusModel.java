/*
 * Gson maps a JSON object onto this holder. Status, Msg and hdn land in fields that have setters,
 * while the ObjReplayJQ object and the jsresult list of Complain entries can only be read, through
 * their getters.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StatusModel {

    @SerializedName("Status")
    @Expose
    private boolean status;

    @SerializedName("ObjReplayJQ")
    @Expose
    private ObjReplayJQ objReplayJQ;

    /**
     * getComplaints returns this same reference. It is therefore null, not empty, when jsresult is
     * absent or JSON null, so check it before iterating.
     */
    @SerializedName("jsresult")
    @Expose
    ArrayList<Complain> complains;

    @SerializedName("Msg")
    @Expose
    private String msg;
    @SerializedName("hdn")
    @Expose
    private String hdn;

    public ObjReplayJQ getObjReplayJQ() {
        return objReplayJQ;
    }

    public ArrayList<Complain> getComplaints()
    {
        return complains;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getHdn() {
        return hdn;
    }

    public void setHdn(String hdn) {
        this.hdn = hdn;
    }
}
