/*
 * Maps a notification payload via Gson: pickup and dropoff names, passenger name and mobile
 * number, a bookingType code, a readyToTakeRide string, and the message, haserror and messageCode
 * fields. Four fields are typed Object, so their runtime type depends on the JSON rather than on
 * this class.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationResponseModel {
    /**
     * In Gson an Object field gets a String for a JSON string, a Double for any number (5 becomes
     * 5.0), a map for an object, a list for an array, and null for null. Callers must therefore
     * check the type or call toString before using it.
     */
    @SerializedName("dropoffLocationName")
    @Expose
    private Object dropoffLocationName;
    @SerializedName("pickupLocationName")
    @Expose
    private Object pickupLocationName;
    /**
     * Integer, so it is null when the key is absent.
     */
    @SerializedName("bookingType")
    @Expose
    private Integer bookingType;
    @SerializedName("passengerName")
    @Expose
    private Object passengerName;
    /**
     * The key is a lowercase p followed by a capital M. The accessors are getPMobileNumber and
     * setPMobileNumber, but the JSON key must stay exactly "pMobileNumber".
     */
    @SerializedName("pMobileNumber")
    @Expose
    private Object pMobileNumber;
    /**
     * A String, not a Boolean, so any check must compare text; this class defines no accepted
     * values.
     */
    @SerializedName("readyToTakeRide")
    @Expose
    private String readyToTakeRide;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public Object getDropoffLocationName() {
        return dropoffLocationName;
    }

    public void setDropoffLocationName(Object dropoffLocationName) {
        this.dropoffLocationName = dropoffLocationName;
    }

    public Object getPickupLocationName() {
        return pickupLocationName;
    }

    public void setPickupLocationName(Object pickupLocationName) {
        this.pickupLocationName = pickupLocationName;
    }

    public Object getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(Object passengerName) {
        this.passengerName = passengerName;
    }

    public Integer getBookingType() {
        return bookingType;
    }

    public void setBookingType(Integer bookingType) {
        this.bookingType = bookingType;
    }

    public Object getPMobileNumber() {
        return pMobileNumber;
    }

    public void setPMobileNumber(Object pMobileNumber) {
        this.pMobileNumber = pMobileNumber;
    }

    public String getReadyToTakeRide() {
        return readyToTakeRide;
    }

    public void setReadyToTakeRide(String readyToTakeRide) {
        this.readyToTakeRide = readyToTakeRide;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getHaserror() {
        return haserror;
    }

    public void setHaserror(Boolean haserror) {
        this.haserror = haserror;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }
}
