/*
 * Carries six vehicle fields through plain getters and setters with no checks and no JSON
 * annotations. The three ints default to 0 and the three strings to null until set, so 0 also
 * means an unset city, hub or ownership value.
 */
package com.selrivik.model;

public class VehicleMasterModel {

    private int serviceCityId;
    private int hubId;
    private String permanentNumber;
    private String insuranceNumber;
    /**
     * Kept as free text with no date format enforced here, so any parsing is left to the caller.
     */
    private String insuranceDueDate;
    private int vehicleOwnerShip;

    public int getServiceCityId() {
        return serviceCityId;
    }

    public void setServiceCityId(int serviceCityId) {
        this.serviceCityId = serviceCityId;
    }

    public int getHubId() {
        return hubId;
    }

    public void setHubId(int hubId) {
        this.hubId = hubId;
    }

    public String getPermanentNumber() {
        return permanentNumber;
    }

    public void setPermanentNumber(String permanentNumber) {
        this.permanentNumber = permanentNumber;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }

    public String getInsuranceDueDate() {
        return insuranceDueDate;
    }

    public void setInsuranceDueDate(String insuranceDueDate) {
        this.insuranceDueDate = insuranceDueDate;
    }

    public int getVehicleOwnerShip() {
        return vehicleOwnerShip;
    }

    public void setVehicleOwnerShip(int vehicleOwnerShip) {
        this.vehicleOwnerShip = vehicleOwnerShip;
    }

}
