/*
 * Wraps a CompleteBookingModel under the "data" key, alongside the same message, haserror and
 * messageCode keys that AcceptRejectSoloBookingModel reads. A reply with no "data" key gives null
 * from getData, and haserror reads null rather than false when it is absent.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteBookingModelFinal {

    @SerializedName("data")
    @Expose
    private CompleteBookingModel data;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public CompleteBookingModel getData() {
        return data;
    }

    public void setData(CompleteBookingModel data) {
        this.data = data;
    }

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
