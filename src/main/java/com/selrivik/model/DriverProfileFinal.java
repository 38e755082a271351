/*
 * Gson envelope that wraps one DriverProfile under the data key beside message, haserror and
 * messageCode; Gson fills the nested profile in the same pass.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverProfileFinal {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;
    /**
     * Null when the data key is missing or null, so check getData before reading profile fields.
     * haserror is a Boolean and is likewise null when its key is absent.
     */
    @SerializedName("data")
    @Expose
    private DriverProfile data;

    public DriverProfile getData() {
        return data;
    }

    public void setData(DriverProfile data) {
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
