/*
 * Holds one record that Gson fills from JSON, covering driver, vehicle, hub, vendor, request and
 * status fields; the getters and setters only copy values in and out.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Self {

    /**
     * Typed Object, so its runtime type follows the JSON value, for example Double for a number or
     * String for text.
     */
    @SerializedName("batteryVendorHubId")
    private Object mBatteryVendorHubId;
    /**
     * The driver, record and vehicle ids are primitive ints, which stay 0 when their keys are
     * absent. The other numeric fields are boxed Longs, which stay null instead, so the two groups
     * need different missing-value checks.
     */
    @SerializedName("driverId")
    private int mDriverId;
    @SerializedName("driverName")
    private String mDriverName;
    @SerializedName("driverNumber")
    private String mDriverNumber;
    @SerializedName("hubId")
    private Long mHubId;
    @SerializedName("id")
    private int mId;
    @SerializedName("requestNo")
    private Long mRequestNo;
    @SerializedName("sequenceNo")
    private Long mSequenceNo;
    @SerializedName("status")
    private Long mStatus;
    @SerializedName("vehicleId")
    private int mVehicleId;
    @SerializedName("vehicleNumber")
    private String mVehicleNumber;

    public Object getBatteryVendorHubId() {
        return mBatteryVendorHubId;
    }

    public void setBatteryVendorHubId(Object batteryVendorHubId) {
        mBatteryVendorHubId = batteryVendorHubId;
    }

    public int getDriverId() {
        return mDriverId;
    }

    public void setDriverId(int driverId) {
        mDriverId = driverId;
    }

    public String getDriverName() {
        return mDriverName;
    }

    public void setDriverName(String driverName) {
        mDriverName = driverName;
    }

    public String getDriverNumber() {
        return mDriverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        mDriverNumber = driverNumber;
    }

    public Long getHubId() {
        return mHubId;
    }

    public void setHubId(Long hubId) {
        mHubId = hubId;
    }

    public int getId() {
        return mId;
    }

    public void setId(int id) {
        mId = id;
    }

    public Long getRequestNo() {
        return mRequestNo;
    }

    public void setRequestNo(Long requestNo) {
        mRequestNo = requestNo;
    }

    public Long getSequenceNo() {
        return mSequenceNo;
    }

    public void setSequenceNo(Long sequenceNo) {
        mSequenceNo = sequenceNo;
    }

    public Long getStatus() {
        return mStatus;
    }

    public void setStatus(Long status) {
        mStatus = status;
    }

    public int getVehicleId() {
        return mVehicleId;
    }

    public void setVehicleId(int vehicleId) {
        mVehicleId = vehicleId;
    }

    public String getVehicleNumber() {
        return mVehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        mVehicleNumber = vehicleNumber;
    }

    /**
     * Declared after the accessors, which makes no difference to Gson, because field order in the
     * class does not affect mapping.
     */
    @SerializedName("vendorId")
    private Long mVendorId;

    public Long getVendorId() {
        return mVendorId;
    }

    public void setVendorId(Long vendorId) {
        mVendorId = vendorId;
    }

}
