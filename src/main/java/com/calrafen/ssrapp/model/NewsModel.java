/*
 * Holds one news item decoded by Gson from JSON: an int id, English and Hindi text under separate
 * keys, start and end dates as raw strings, and an active flag, with accessors that only copy
 * fields in and out.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsModel {

    @SerializedName("NewsID")
    @Expose
    private int newsID;
    @SerializedName("NewsEnglish")
    @Expose
    private String newsEnglish;
    @SerializedName("NewsHindi")
    @Expose
    private String newsHindi;
    /**
     * The dates are kept as received text; nothing here parses them or checks that the start comes
     * before the end.
     */
    @SerializedName("StartDate")
    @Expose
    private String startDate;
    @SerializedName("EndDate")
    @Expose
    private String endDate;
    /**
     * A missing or null IsActive key leaves false.
     */
    @SerializedName("IsActive")
    @Expose
    private boolean isActive;

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public String getNewsEnglish() {
        return newsEnglish;
    }

    public void setNewsEnglish(String newsEnglish) {
        this.newsEnglish = newsEnglish;
    }

    public String getNewsHindi() {
        return newsHindi;
    }

    public void setNewsHindi(String newsHindi) {
        this.newsHindi = newsHindi;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

}
