package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the penalty photos (erpApi/common/getUploadedFileUrl asked with a penaltyId).
 * The same path asked with a docTypeId answers UploadFileUrlFinal, with one object under "data".
 */
public class PenaltyImages {

    /**
     * An absent key reads as 0.
     */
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
     * A list here, while UploadFileUrlFinal reads the same key as one object. Null when the key is
     * absent.
     */
    @SerializedName("data")
    @Expose
    private List<PenaltyImagesData> penaltyImagesData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public List<PenaltyImagesData> getPenaltyImagesData() {
        return penaltyImagesData;
    }

    /**
     * One penalty photo for each element, in the order the server sends them.
     */
    public static class PenaltyImagesData {

        /**
         * The image URL.
         */
        @SerializedName("file")
        @Expose
        private String file;

        public String getFile() {
            return file;
        }

    }

}
