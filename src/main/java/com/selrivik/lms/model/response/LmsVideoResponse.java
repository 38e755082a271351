package com.selrivik.lms.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the training video list.
 */
public class LmsVideoResponse {

    /**
     * A String, compared with "200" and "204"; Gson also reads a JSON number into it.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("data")
    @Expose
    private List<LmsVideoListData> data;

    /**
     * Compare with "200".equals(getResponseCode()), not ==. That form also handles a null code.
     */
    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<LmsVideoListData> getData() {
        return data;
    }

}
