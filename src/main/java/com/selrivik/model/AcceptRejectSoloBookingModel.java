/*
 * Holds the message, error flag and message code of a reply, each bound by Gson to the JSON key in
 * its @SerializedName. @Expose only takes effect when the Gson instance excludes fields without
 * it. haserror is a Boolean, so it reads null rather than false when the key is missing.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptRejectSoloBookingModel {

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
