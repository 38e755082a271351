/*
 * Start-ride request with booking id, user id and OTP. DeviceName is always "ANDROID", DeviceToken
 * is never set and stays null, and the OTP default is always overwritten.
 */
package com.selrivik.QueryModel;

public class StartRideQueryModel {
    private String BookingID;
    private String UserId;
    String DeviceToken;
    private String DeviceName = "ANDROID";
    private String OTP = "";



    public StartRideQueryModel(String strBookingId, String strUserId, String strOTP) {
        BookingID = strBookingId;
        UserId = strUserId;
        OTP = strOTP;
    }
}
