/*
 * Carries the reply to a booking request, decoded by Gson through @SerializedName keys: the new
 * bookingID and userid, plus the message, haserror and messageCode fields.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HandHailBookingModel {

    /**
     * Integer rather than int, so an absent key stays null, and unboxing it into an int then
     * throws NullPointerException.
     */
    @SerializedName("bookingID")
    @Expose
    private Integer bookingID;

    public Integer getBookingID() {
        return bookingID;
    }

    public void setBookingID(Integer bookingID) {
        this.bookingID = bookingID;
    }
    @SerializedName("userid")
    @Expose
    private Integer userid;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boolean wrapper that is null when the key is missing; test it with
     * Boolean.TRUE.equals(getHaserror()) rather than by unboxing.
     */
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public Integer getUserid() {
        return userid;
    }

    public void setUserid(Integer userid) {
        this.userid = userid;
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
