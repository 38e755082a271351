package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of an uploaded document's URL (erpApi/common/getUploadedFileUrl asked with a
 * docTypeId). The URL object is under "data".
 */
public class UploadFileUrlFinal {

    /**
     * A primitive, so an absent key reads as false, the same as a failure.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * One object here, not the list that PenaltyImages reads under the same key.
     */
    @SerializedName("data")
    @Expose
    private UploadFileUrl uploadFileUrls;

    public boolean isStatus() {
        return status;
    }

    public UploadFileUrl getUploadFileUrls() {
        return uploadFileUrls;
    }

}
