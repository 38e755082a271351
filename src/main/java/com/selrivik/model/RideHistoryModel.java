/*
 * Holds one ride-history record read from JSON by Gson: each field is filled from the key named in
 * its @SerializedName annotation, and the getters and setters only read or replace those values.
 * The class is plain mutable state with no validation, so a key missing from the JSON simply
 * leaves its field null.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RideHistoryModel {

    /**
     * Numeric fields are boxed Integers, so an absent or null key gives null, and auto-unboxing
     * one, for example into an int local, throws NullPointerException.
     */
    @SerializedName("rowID")
    @Expose
    private Integer rowID;
    @SerializedName("paymentMethodType")
    @Expose
    private Integer paymentMethodType;
    @SerializedName("bookingID")
    @Expose
    private Integer bookingID;
    @SerializedName("bookingTime")
    @Expose
    private String bookingTime;

    @SerializedName("routeName")
    @Expose
    private String routeName;
    @SerializedName("bookingType")
    @Expose
    private String bookingType;
    @SerializedName("rideType")
    @Expose
    private String rideType;
    /**
     * Declared as Object, so Gson fills it with whatever shape the JSON holds: a string becomes
     * String, a number becomes Double and a nested object becomes a map. Callers must check the
     * type before casting.
     */
    @SerializedName("image")
    @Expose
    private Object image;
    @SerializedName("name")
    @Expose
    private Object name;
    @SerializedName("rideStatus")
    @Expose
    private String rideStatus;
    @SerializedName("rideStatusCode")
    @Expose
    private Integer rideStatusCode;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * The JSON key must match this spelling exactly; renaming the Java field or its accessors does
     * not change the key, because the annotation fixes it.
     */
    @SerializedName("saurceName")
    @Expose
    private String saurceName;
    @SerializedName("destinationName")
    @Expose
    private String destinationName;
    @SerializedName("paymentMethod")
    @Expose
    private String paymentMethod;

    /**
     * Kept as text, so any arithmetic on the fare needs parsing first, and a non-numeric value is
     * passed through unchanged.
     */
    @SerializedName("totalFare")
    @Expose
    private String totalFare;

    public Integer getRowID() {
        return rowID;
    }

    public void setRowID(Integer rowID) {
        this.rowID = rowID;
    }

    public Integer getBookingID() {
        return bookingID;
    }

    public void setBookingID(Integer bookingID) {
        this.bookingID = bookingID;
    }

    public String getBookingTime() {
        return bookingTime;
    }

    public void setBookingTime(String bookingTime) {
        this.bookingTime = bookingTime;
    }


    public String getTotalFare() {
        return totalFare;
    }

    public void setTotalFare(String totalFare) {
        this.totalFare = totalFare;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getBookingType() {
        return bookingType;
    }

    public void setBookingType(String bookingType) {
        this.bookingType = bookingType;
    }

    public String getRideType() {
        return rideType;
    }

    public void setRideType(String rideType) {
        this.rideType = rideType;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public String getRideStatus() {
        return rideStatus;
    }

    public void setRideStatus(String rideStatus) {
        this.rideStatus = rideStatus;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getSaurceName() {
        return saurceName;
    }

    public void setSaurceName(String saurceName) {
        this.saurceName = saurceName;
    }

    public String getDestinationName() {
        return destinationName;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    public Object getImage() {
        return image;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public Integer getRideStatusCode() {
        return rideStatusCode;
    }

    public void setRideStatusCode(Integer rideStatusCode) {
        this.rideStatusCode = rideStatusCode;
    }

    public Integer getPaymentMethodType() {
        return paymentMethodType;
    }

    public void setPaymentMethodType(Integer paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

}
