package com.selrivik.model.app_version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the app version answer (aggregatorApi/common/getAppDetail).
 */
public class AppVersionRespose {

    /**
     * A String, compared with "200"; Gson also reads a JSON number into it.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    /**
     * Null when the key is absent, so check it before taking an element.
     */
    @SerializedName("data")
    @Expose
    private List<AppVersionDataModel> data;

    public String getResponseCode() {
        return responseCode;
    }

    public List<AppVersionDataModel> getData() {
        return data;
    }

}
