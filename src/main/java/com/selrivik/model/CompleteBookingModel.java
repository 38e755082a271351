/*
 * Holds a finished booking as Gson reads it: IDs and ride type as Integers, distance as a Double,
 * and fare, place names, coordinates, reference number, phone number and wallet balance as
 * Strings. Each field's @SerializedName key matches its field name. No field is primitive, so any
 * key missing from the JSON leaves its field null. Unboxing a null Integer or Double into a
 * primitive throws NullPointerException. CompleteBookingModelFinal carries this object under
 * "data".
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteBookingModel {

    @SerializedName("bookingID")
    @Expose
    private Integer bookingID;
    /**
     * The fare stays a String exactly as sent, so it must be parsed before any arithmetic.
     */
    @SerializedName("finalFareamount")
    @Expose
    private String finalFareamount;
    @SerializedName("rideType")
    @Expose
    private Integer rideType;
    @SerializedName("transID")
    @Expose
    private Integer transID;
    /**
     * travelDistance is the only floating-point field; a JSON number such as 12.5 maps straight
     * in, and a missing key leaves null.
     */
    @SerializedName("travelDistance")
    @Expose
    private Double travelDistance;
    /**
     * "droffPoint" is the exact JSON key. Renaming the field keeps the mapping, but changing the
     * annotation's text breaks it.
     */
    @SerializedName("droffPoint")
    @Expose
    private String droffPoint;
    @SerializedName("pickUpPoint")
    @Expose
    private String pickUpPoint;

    @SerializedName("refNumber")
    @Expose
    private String refNumber;
    @SerializedName("pMobileNumber")
    @Expose
    private String pMobileNumber;
    /**
     * The final and source points come as four separate strings, two per point, and each needs
     * parsing before use as a number.
     */
    @SerializedName("finalLatitude")
    @Expose
    private String finalLatitude;
    @SerializedName("finalLongitude")
    @Expose
    private String finalLongitude;
    @SerializedName("sourceLatitude")
    @Expose
    private String sourceLatitude;
    @SerializedName("sourceLongitude")
    @Expose
    private String sourceLongitude;

    /**
     * The wallet balance is also kept as text, exactly as sent.
     */
    @SerializedName("driverWalletBalance")
    @Expose
    private String driverWalletBalance;


    public String getDriverWalletBalance() {
        return driverWalletBalance;
    }

    public void setDriverWalletBalance(String driverWalletBalance) {
        this.driverWalletBalance = driverWalletBalance;
    }

    public String getRefNumber() {
        return refNumber;
    }

    public void setRefNumber(String refNumber) {
        this.refNumber = refNumber;
    }

    public String getpMobileNumber() {
        return pMobileNumber;
    }

    public void setpMobileNumber(String pMobileNumber) {
        this.pMobileNumber = pMobileNumber;
    }

    public Integer getBookingID() {
        return bookingID;
    }

    public void setBookingID(Integer bookingID) {
        this.bookingID = bookingID;
    }

    public String getFinalFareamount() {
        return finalFareamount;
    }

    public void setFinalFareamount(String finalFareamount) {
        this.finalFareamount = finalFareamount;
    }

    public Integer getRideType() {
        return rideType;
    }

    public void setRideType(Integer rideType) {
        this.rideType = rideType;
    }

    public Integer getTransID() {
        return transID;
    }

    public void setTransID(Integer transID) {
        this.transID = transID;
    }

    public Double getTravelDistance() {
        return travelDistance;
    }

    public void setTravelDistance(Double travelDistance) {
        this.travelDistance = travelDistance;
    }

    public String getDroffPoint() {
        return droffPoint;
    }

    public void setDroffPoint(String droffPoint) {
        this.droffPoint = droffPoint;
    }

    public String getPickUpPoint() {
        return pickUpPoint;
    }

    public void setPickUpPoint(String pickUpPoint) {
        this.pickUpPoint = pickUpPoint;
    }

    public String getSourceLongitude() {
        return sourceLongitude;
    }

    public void setSourceLongitude(String sourceLongitude) {
        this.sourceLongitude = sourceLongitude;
    }

    public String getSourceLatitude() {
        return sourceLatitude;
    }

    public void setSourceLatitude(String sourceLatitude) {
        this.sourceLatitude = sourceLatitude;
    }

    public String getFinalLatitude() {
        return finalLatitude;
    }

    public void setFinalLatitude(String finalLatitude) {
        this.finalLatitude = finalLatitude;
    }

    public String getFinalLongitude() {
        return finalLongitude;
    }

    public void setFinalLongitude(String finalLongitude) {
        this.finalLongitude = finalLongitude;
    }
}
