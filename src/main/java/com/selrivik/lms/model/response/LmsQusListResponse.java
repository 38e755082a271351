package com.selrivik.lms.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a video's quiz questions.
 */
public class LmsQusListResponse {

    /**
     * Boolean wrapper, so an absent key reads as null.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    /**
     * Null when the "data" key is absent. Callers get null, not an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<LmsQusListDataModel> data;

    public Boolean getStatus() {
        return status;
    }

    public List<LmsQusListDataModel> getData() {
        return data;
    }

}
