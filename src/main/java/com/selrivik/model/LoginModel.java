/*
 * Maps a login response through Gson: the echoed mobileNumber, a message, an error flag and two
 * codes, messageCode and responseMsgCode.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel {
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A Boolean wrapper, so it is null when the key is absent and must be checked before unboxing.
     */
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    @SerializedName("responseMsgCode")
    private String responseMsgCode;

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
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

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public void setResponseMsgCode(String responseMsgCode) {
        this.responseMsgCode = responseMsgCode;
    }
}
