/*
 * Describes one service type by ID, name and active flag, either mapped from JSON by Gson or built
 * directly through the constructor.
 */
package com.calrafen.ssrapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServiceType {
    @Expose
    @SerializedName("ServiceTypeID")
    private long serviceTypeID;

    @Expose
    @SerializedName("ServiceName")
    private String serviceName;

    @Expose
    @SerializedName("IsActive")
    private boolean isActive;

    /**
     * The class has no no-argument constructor, so Gson creates instances without calling this one
     * and then sets the fields from JSON. Anything added here won't run for parsed objects.
     */
    public ServiceType(long serviceTypeID, String serviceName, boolean isActive) {
        this.serviceTypeID = serviceTypeID;
        this.serviceName = serviceName;
        this.isActive = isActive;
    }

    public long getServiceTypeID() {
        return serviceTypeID;
    }

    public void setServiceTypeID(long serviceTypeID) {
        this.serviceTypeID = serviceTypeID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }
}
