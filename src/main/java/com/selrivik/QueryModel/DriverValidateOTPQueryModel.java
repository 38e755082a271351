/*
 * Bundles a mobile number, the OTP entered and the device MAC id for OTP validation.
 */
package com.selrivik.QueryModel;

public class DriverValidateOTPQueryModel {
    String MobileNumber;
    String otp;
    private final String DeviceMacId;

    public DriverValidateOTPQueryModel(String mobileNumber, String otp, String deviceMacId) {
        MobileNumber = mobileNumber;
        this.otp = otp;
        DeviceMacId = deviceMacId;
    }

}
