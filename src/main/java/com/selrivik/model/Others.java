package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

/**
 * Another driver's entry in the battery-swapping queue ("data.others"), shown in a
 * view_battery_queue row through data binding. The keys are those of its twin, Self.
 */
public class Others {

    @SerializedName("driverName")
    private String mDriverName;
    @SerializedName("driverNumber")
    private String mDriverNumber;
    @SerializedName("vehicleNumber")
    private String mVehicleNumber;
    /**
     * Long, as in Self, so an absent key stays null.
     */
    @SerializedName("sequenceNo")
    private Long mSequenceNo;

    public String getDriverName() {
        return mDriverName;
    }

    public String getDriverNumber() {
        return mDriverNumber;
    }

    public String getVehicleNumber() {
        return mVehicleNumber;
    }

    /**
     * Unboxing a null Long throws NullPointerException, so check it first.
     */
    public Long getSequenceNo() {
        return mSequenceNo;
    }

}
