/*
 * Gson keeps only the upload answer's message and message code. Any other keys in the reply are
 * ignored when parsing.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the document upload answer (erpApi/common/uploadFileToBucket).
 */
public class UploadFileToBucketFinal {

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("responseMsgCode")
    @Expose
    private String responseMsgCode;

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

}
