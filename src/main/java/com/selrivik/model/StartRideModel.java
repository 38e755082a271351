/*
 * Holds a reply that Gson fills from JSON: the booking id plus a message, an error flag and a
 * message code.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartRideModel {

    @SerializedName("bookingID")
    @Expose
    private Integer bookingID;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A boxed Boolean, so it is null when the key is absent, and using it directly in an if
     * statement then throws NullPointerException. Check for null first or compare with
     * Boolean.TRUE.
     */
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public Integer getBookingID() {
        return bookingID;
    }

    public void setBookingID(Integer bookingID) {
        this.bookingID = bookingID;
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
