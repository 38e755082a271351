/*
 * Gson binding for a reply made of a message, a haserror flag, a message code and a mobile number;
 * every field is a reference type, so absent keys read back as null.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DriverLoginLogoutModel {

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
     * Typed Object, so Gson picks the Java type from the JSON token: "12345" stays a String, but
     * the number 12345 arrives as the Double 12345.0. Callers must check the type before use.
     */
    @SerializedName("mobileNumber")
    @Expose
    private Object mobileNumber;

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
