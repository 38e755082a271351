/*
 * Holds one document record: attachment and master ids, status text and id, type, names and a file
 * path, mostly bound by @SerializedName. img_path is the only field with no annotation. Under
 * Gson's default naming it binds by its own name. The server file path arrives in filePath, so the
 * two hold separate values.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

public class VehicleData {

    /**
     * Primitive ints default to 0 when their key is absent, so 0 cannot be told apart from a
     * missing id.
     */
    @SerializedName("driverAttachmentId")
    private int driverAttachmentId;

    @SerializedName("name")
    private String name;

    @SerializedName("documentMasterId")
    private int documentMasterId;

    @SerializedName("documentStatus")
    private String documentStatus;

    @SerializedName("filePath")
    private String filePath;

    private String img_path;

    @SerializedName("docType")
    private String docType;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Numeric status id held alongside the text fields documentStatus and docStatusMsg; nothing
     * here keeps them consistent.
     */
    @SerializedName("documentStatusId")
    private int documentStatusId;

    @SerializedName("docName")
    private String docName;

    public String getDocStatusMsg() {
        return docStatusMsg;
    }

    public void setDocStatusMsg(String docStatusMsg) {
        this.docStatusMsg = docStatusMsg;
    }

    @SerializedName("docStatusMsg")
    private String docStatusMsg;

    public int getDocumentMasterId() {
        return documentMasterId;
    }

    public void setDocumentMasterId(int documentMasterId) {
        this.documentMasterId = documentMasterId;
    }

    public String getImg_path() {
        return img_path;
    }

    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }



    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }


    public String getDocumentStatus() {
        return documentStatus;
    }

    public void setDocumentStatus(String documentStatus) {
        this.documentStatus = documentStatus;
    }

    public int getDriverAttachmentId() {
        return driverAttachmentId;
    }

    public void setDriverAttachmentId(int driverAttachmentId) {
        this.driverAttachmentId = driverAttachmentId;
    }

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public int getDocumentStatusId() {
        return documentStatusId;
    }

    public void setDocumentStatusId(int documentStatusId) {
        this.documentStatusId = documentStatusId;
    }
}
