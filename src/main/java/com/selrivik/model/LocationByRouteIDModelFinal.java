/*
 * Wraps a list of LocationByRouteIDModel entries under the JSON key "data", together with the
 * message, haserror and messageCode fields, for Gson to fill from a response.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationByRouteIDModelFinal {
    @SerializedName("data")
    @Expose
    private List<LocationByRouteIDModel> data = null;

    public List<LocationByRouteIDModel> getData() {
        return data;
    }

    public void setData(List<LocationByRouteIDModel> data) {
        this.data = data;
    }

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getHaserror() {
        return haserror;
    }

    public void setHaserror(Boolean haserror) {
        this.haserror = haserror;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
}
