/*
 * Maps the answer to switching the driver's duty on or off. It carries no data, only a status
 * flag, an int code, a message and its message code.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the duty on/off answer (cmsApi/driver/markDutyOnOff).
 */
public class DriverMarkDutyResponse {

    /**
     * A primitive boolean, so a missing "status" reads as false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("responseCode")
    @Expose
    private int responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("responseMsgCode")
    @Expose
    private String responseMsgCode;

    public boolean isStatus() {
        return status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

}
