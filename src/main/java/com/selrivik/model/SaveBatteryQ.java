/*
 * Holds a reply that Gson fills from JSON: a Data payload plus the response code, message, message
 * code and status flag.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class SaveBatteryQ {

    @SerializedName("data")
    private Data mData;
    /**
     * Boxed types throughout, so each value is null when its key is absent; responseMsgCode is
     * typed Object and takes whatever shape the JSON holds.
     */
    @SerializedName("responseCode")
    private Long mResponseCode;
    @SerializedName("responseMessage")
    private String mResponseMessage;
    @SerializedName("responseMsgCode")
    private Object mResponseMsgCode;
    @SerializedName("status")
    private Boolean mStatus;

    public Data getData() {
        return mData;
    }

    public void setData(Data data) {
        mData = data;
    }

    public Long getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(Long responseCode) {
        mResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return mResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        mResponseMessage = responseMessage;
    }

    public Object getResponseMsgCode() {
        return mResponseMsgCode;
    }

    public void setResponseMsgCode(Object responseMsgCode) {
        mResponseMsgCode = responseMsgCode;
    }

    public Boolean getStatus() {
        return mStatus;
    }

    public void setStatus(Boolean status) {
        mStatus = status;
    }

}
