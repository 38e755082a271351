/*
 * Maps the answer that carries a user's picture URL: the usual status, code and message fields,
 * plus the URL itself as a string.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of cmsApi/user/getUserPic. Like erpApi/driver/getDriverPic, "data" is the picture
 * URL as a plain string.
 */
public class CustomerData {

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
    /**
     * A plain string here, so an answer whose "data" is a JSON object fails to parse instead of
     * filling fields.
     */
    @SerializedName("data")
    @Expose
    private String data;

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

    public String getData() {
        return data;
    }

}
