/*
 * Holds a single URL string that Gson reads from or writes to the JSON key "parsedUrl".
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

public class UploadFileUrl {

    @SerializedName("parsedUrl")
    private String parsedUrl;

    public String getParsedUrl() {
        return parsedUrl;
    }

    public void setParsedUrl(String parsedUrl) {
        this.parsedUrl = parsedUrl;
    }
}
