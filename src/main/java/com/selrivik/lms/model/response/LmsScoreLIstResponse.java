/*
 * Holds the score answer Gson reads for one video: an int response code and a nested Data with the
 * pass flag and the percentage, both kept as strings.
 */
package com.selrivik.lms.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the driver's quiz score for one video.
 */
public class LmsScoreLIstResponse {

    @SerializedName("responseCode")
    @Expose
    private int responseCode;
    /**
     * Null when the answer has no "data" key, so check it before reading isPass.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public int getResponseCode() {
        return responseCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * "1" means passed.
         */
        @SerializedName("isPass")
        @Expose
        private String isPass;
        @SerializedName("scorePercentage")
        @Expose
        private String scorePercentage;

        public String getIsPass() {
            return isPass;
        }

        public String getScorePercentage() {
            return scorePercentage;
        }

    }

}
