/*
 * Carries the creator id, driver number, vehicle type id and a VehicleMasterModel, mapped to JSON
 * keys by Gson.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

public class SaveVehicleModel {

    /**
     * Primitive ints default to 0, so serializing an object whose setters were never called still
     * sends 0 for these keys.
     */
    @SerializedName("createdBy")
    private int createdBy;

    @SerializedName("driverNumber")
    private String driverNumber;

    @SerializedName("vehicleTypeId")
    private int vehicleTypeId;

    /**
     * The Java field is named data, but it reads and writes the JSON key "vehicleMasterModel".
     */
    @SerializedName("vehicleMasterModel")
    private VehicleMasterModel data;

    public int getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(int createdBy) {
        this.createdBy = createdBy;
    }

    public String getDriverNumber() {
        return driverNumber;
    }

    public void setDriverNumber(String driverNumber) {
        this.driverNumber = driverNumber;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public VehicleMasterModel getData() {
        return data;
    }

    public void setData(VehicleMasterModel data) {
        this.data = data;
    }
}
