/*
 * Gson binding for a driver-document reply: an outer envelope of code, message, message code and
 * status holds a Data object, which carries an lmsStatus pair and a list of per-document records.
 * Gson fills each field from the JSON key named in its @SerializedName, so Java field names can
 * differ from wire names. Nothing here validates or converts values. Callers walk getData, then
 * getDocLists or getLmsStatus, and must null-check each step, because an absent JSON object leaves
 * its reference null.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DriverDoc {
    /**
     * responseCode and status are primitives, so a reply without these keys yields 0 and false
     * rather than null, and a code of 0 cannot be told apart from a missing one.
     */
    @SerializedName("responseCode")
    private int responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("responseMsgCode")
    private String responseMsgCode;
    /**
     * Stays null when the reply has no data key or sends it as null, so check it before calling
     * getDocLists or getLmsStatus.
     */
    @SerializedName("data")
    private Data data;
    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public void setResponseMsgCode(String responseMsgCode) {
        this.responseMsgCode = responseMsgCode;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Static nested, so it can be built with new DriverDoc.Data() without an enclosing DriverDoc,
     * unlike LmsStatus below.
     */
    public static class Data {
        @Expose
        @SerializedName("lmsStatus")
        public LmsStatus lmsStatus;


        public LmsStatus getLmsStatus() {
            return lmsStatus;
        }

        public void setLmsStatus(LmsStatus lmsStatus) {
            this.lmsStatus = lmsStatus;
        }

        /**
         * Gson builds an ArrayList of DocList from the driverDocList array, one element per JSON
         * object in array order. An empty array gives an empty list; a missing key gives null.
         */
        @SerializedName("driverDocList")
        private List<DocList> docLists;

        public List<DocList> getDocLists() {
            return docLists;
        }

        public void setDocLists(List<DocList> docLists) {
            this.docLists = docLists;
        }


        /**
         * One entry of the driverDocList array. Its int fields (the two ids, documentStatusId,
         * isNewDriver, hubId) read 0 when their keys are absent. isNewDriver stays a raw int, so
         * callers compare it to a number rather than use it as a boolean.
         */
        public static class DocList {
            @SerializedName("documentMasterId")
            private int documentMasterId;
            @SerializedName("driverAttachmentId")
            private int driverAttachmentId;
            @SerializedName("docStatusMsg")
            private String docStatusMsg;
            @SerializedName("docType")
            private String docType;
            @SerializedName("filePath")
            private String filePath;
            @SerializedName("name")
            private String name;
            @SerializedName("docName")
            private String docName;
            /**
             * The text status and the numeric documentStatusId are both stored as sent; nothing
             * here checks that they agree.
             */
            @SerializedName("documentStatus")
            private String documentStatus;
            @SerializedName("documentStatusId")
            private int documentStatusId;
            @SerializedName("isNewDriver")
            private int isNewDriver;
            @SerializedName("fileType")
            private String fileType;
            @SerializedName("hubId")
            private int hubId;
            /**
             * Same key name as the envelope's responseMsgCode but bound per entry, so each
             * document can carry a code that differs from the outer one.
             */
            @SerializedName("responseMsgCode")
            private String responseMsgCode;

            public int getHubId() {
                return hubId;
            }

            public void setHubId(int hubId) {
                this.hubId = hubId;
            }

            public String getResponseMsgCode() {
                return responseMsgCode;
            }

            public void setResponseMsgCode(String responseMsgCode) {
                this.responseMsgCode = responseMsgCode;
            }

            public int getDocumentMasterId() {
                return documentMasterId;
            }

            public void setDocumentMasterId(int documentMasterId) {
                this.documentMasterId = documentMasterId;
            }

            public String getDocName() {
                return docName;
            }

            public void setDocName(String docName) {
                this.docName = docName;
            }


            public int getDriverAttachmentId() {
                return driverAttachmentId;
            }

            public void setDriverAttachmentId(int driverAttachmentId) {
                this.driverAttachmentId = driverAttachmentId;
            }

            public String getDocStatusMsg() {
                return docStatusMsg;
            }

            public void setDocStatusMsg(String docStatusMsg) {
                this.docStatusMsg = docStatusMsg;
            }

            public String getDocType() {
                return docType;
            }

            public void setDocType(String docType) {
                this.docType = docType;
            }


            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDocumentStatus() {
                return documentStatus;
            }

            public void setDocumentStatus(String documentStatus) {
                this.documentStatus = documentStatus;
            }

            public int getIsNewDriver() {
                return isNewDriver;
            }

            public void setIsNewDriver(int isNewDriver) {
                this.isNewDriver = isNewDriver;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getDocumentStatusId() {
                return documentStatusId;
            }

            public void setDocumentStatusId(int documentStatusId) {
                this.documentStatusId = documentStatusId;
            }


        }
    }
    /**
     * A non-static inner class, so Java code needs an enclosing DriverDoc to create one, as in
     * doc.new LmsStatus(). status is a Boolean wrapper: getStatus returns null when the key is
     * absent, and unboxing that in a condition throws NullPointerException.
     */
    public class LmsStatus {
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("status")
        @Expose
        private Boolean status;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Boolean getStatus() {
            return status;
        }

        public void setStatus(Boolean status) {
            this.status = status;
        }

    }

}
