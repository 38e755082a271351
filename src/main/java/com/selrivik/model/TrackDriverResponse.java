/*
 * Holds a reply that Gson fills from JSON with a driver id, a mobile number and the usual message,
 * error flag and message code.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackDriverResponse {

    /**
     * The JSON key is the all-lowercase "driverid", and it must match exactly for Gson to fill
     * this field.
     */
    @SerializedName("driverid")
    @Expose
    private Integer driverid;
    /**
     * Typed Object, so the number may arrive as a String, a Double or null depending on the JSON
     * value, and callers must check the type before casting.
     */
    @SerializedName("mobileNumber")
    @Expose
    private Object mobileNumber;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public Integer getDriverid() {
        return driverid;
    }

    public void setDriverid(Integer driverid) {
        this.driverid = driverid;
    }

    public Object getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(Object mobileNumber) {
        this.mobileNumber = mobileNumber;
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
