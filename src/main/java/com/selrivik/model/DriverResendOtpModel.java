package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the login OTP resend answer.
 */
public class DriverResendOtpModel {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boolean wrapper, so an absent key reads as null.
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

    /**
     * May return null. Check it with Boolean.TRUE.equals(getHaserror()) rather than unboxing it.
     */
    public Boolean getHaserror() {
        return haserror;
    }

    public String getMessageCode() {
        return messageCode;
    }

}
