package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the document status lists (erpApi/common/getDocStatusList, the path DriverDoc
 * also reads) and of the ultra-lite vehicle check-in/out answer. The same JSON is kept in the
 * preference "DOCUMENT_UPLOAD_DATA".
 */
public class DutyONOffModel {

    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * This is an int, so a missing responseCode reads as 0, and a missing status reads as false.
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
     * An object, not a list. If a list key inside it is missing, that getter returns null.
     */
    @SerializedName("data")
    @Expose
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * The same key as DriverDoc.Data's docLists, read here as VehicleData rows.
         */
        @SerializedName("driverDocList")
        @Expose
        private List<VehicleData> driverDocList;
        /**
         * Driver and vehicle documents share the VehicleData row type.
         */
        @SerializedName("vehicleDocList")
        @Expose
        private List<VehicleData> vehicleDocList;

        public List<VehicleData> getDriverDocList() {
            return driverDocList;
        }

        public List<VehicleData> getVehicleDocList() {
            return vehicleDocList;
        }

    }

}
