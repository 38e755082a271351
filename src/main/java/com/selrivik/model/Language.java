/*
 * Maps the language list answer: an int response code, a message and message code, and
 * LanguageData rows, each pairing a languageId with the name to show.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the language list (erpApi/common/getLanguagesData).
 */
public class Language {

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
     * Null if the answer has no "data" key, rather than an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<LanguageData> data;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public List<LanguageData> getData() {
        return data;
    }

    public static class LanguageData {

        /**
         * The value stored in the int preference "languageId".
         */
        @SerializedName("languageId")
        @Expose
        private int languageId;
        @SerializedName("languageName")
        @Expose
        private String languageName;

        /**
         * Returns 0 when the row had no "languageId" key, since the field is a primitive int.
         */
        public int getLanguageId() {
            return languageId;
        }

        public String getLanguageName() {
            return languageName;
        }

    }

}
