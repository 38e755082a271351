/*
 * Holds one flat reply that Gson fills from JSON. It mixes booking details, such as passenger
 * name, mobile, image, start latitude, start date, source and type, with the response message and
 * codes. Every accessor just copies a value, so no field is checked or derived.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SharedBookingResponse {

    @SerializedName("passengerName")
    @Expose
    private String passengerName;
    /**
     * A boxed Double, so it is null when the key is absent and must be checked before unboxing to
     * a primitive double.
     */
    @SerializedName("startLat")
    @Expose
    private Double startLat;
    @SerializedName("bookingStartDate")
    @Expose
    private String bookingStartDate;
    @SerializedName("passengerMobile")
    @Expose
    private String passengerMobile;
    @SerializedName("passengerImage")
    @Expose
    private String passengerImage;
    /**
     * Status, type, flag, id and response code are boxed Integers, and each is null when its key
     * is missing. Unboxing one, for example by comparing it with an int literal, can then throw
     * NullPointerException.
     */
    @SerializedName("rideStatus")
    @Expose
    private Integer rideStatus;
    @SerializedName("bookingTypeId")
    @Expose
    private Integer bookingTypeId;
    /**
     * Although named like a boolean, it is read as an Integer, so the JSON must hold a number
     * here; a true or false value makes parsing fail.
     */
    @SerializedName("isMinBalSharedRide")
    @Expose
    private Integer isMinBalSharedRide;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("source")
    @Expose
    private String source;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("responseCode")
    @Expose
    private Integer responseCode;
    @SerializedName("responseMsgCode")
    private String responseMsgCode;

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public String getBookingStartDate() {
        return bookingStartDate;
    }

    public void setBookingStartDate(String bookingStartDate) {
        this.bookingStartDate = bookingStartDate;
    }

    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    public String getPassengerImage() {
        return passengerImage;
    }

    public void setPassengerImage(String passengerImage) {
        this.passengerImage = passengerImage;
    }

    public Integer getRideStatus() {
        return rideStatus;
    }

    public void setRideStatus(Integer rideStatus) {
        this.rideStatus = rideStatus;
    }

    public Integer getBookingTypeId() {
        return bookingTypeId;
    }

    public void setBookingTypeId(Integer bookingTypeId) {
        this.bookingTypeId = bookingTypeId;
    }

    public Integer getIsMinBalSharedRide() {
        return isMinBalSharedRide;
    }

    public void setIsMinBalSharedRide(Integer isMinBalSharedRide) {
        this.isMinBalSharedRide = isMinBalSharedRide;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public Integer getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(Integer responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public void setResponseMsgCode(String responseMsgCode) {
        this.responseMsgCode = responseMsgCode;
    }

}
