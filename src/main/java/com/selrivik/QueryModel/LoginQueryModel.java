/*
 * Carries the mobile number and device identifiers for login. The app version is a fixed
 * initializer the constructor leaves alone, so every instance reports the same version.
 */
package com.selrivik.QueryModel;

public class LoginQueryModel {

    private String MobileNumber;
    private String DeviceID;
    private String DeviceName;
    private String DeviceToken;
    private String DeviceMacId;
    String AppVersion = "1.0.52";

    public LoginQueryModel(String mobileNumber, String deviceID, String deviceName, String deviceToken, String deviceMacId) {
        MobileNumber = mobileNumber;
        DeviceID = deviceID;
        DeviceName = deviceName;
        DeviceToken = deviceToken;
        DeviceMacId = deviceMacId;
    }
}
