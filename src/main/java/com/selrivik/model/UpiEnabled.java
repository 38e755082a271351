/*
 * Gson reads the UPI-enabled answer into three envelope fields and maps no data payload.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of api/DriverAccount/UPIEnabled, in the legacy message/haserror/messageCode
 * envelope.
 */
public class UpiEnabled {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A Boolean wrapper, so a missing "haserror" key reads as null rather than false, and unboxing
     * it unchecked throws NullPointerException.
     */
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public String getMessage() {
        return message;
    }

    public Boolean getHaserror() {
        return haserror;
    }

    public String getMessageCode() {
        return messageCode;
    }

}
