/*
 * Gson reads the login OTP answer into the envelope fields and, on success, into a nested Data
 * object with the session tokens and the driver's profile values. Every field carries @Expose, so
 * it is read whether or not the Gson instance excludes unexposed fields. Callers reach Data
 * through getData and must handle its absence.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of the login OTP check (api/DriverAccount/DriverValidateOTP). messageCode "Act12"
 * means success; the tokens and the driver's session values are under "data".
 */
public class LoginValidateModelFinal {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Boolean wrapper, so an absent key reads as null.
     */
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;
    @SerializedName("responseMsgCode")
    @Expose
    private String responseMsgCode;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getMessage() {
        return message;
    }

    public Boolean getHaserror() {
        return haserror;
    }

    public String getMessageCode() {
        return messageCode;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    /**
     * Null when the OTP check fails and the server sends no "data".
     */
    public Data getData() {
        return data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing LoginValidateModelFinal
     * instance.
     */
    public static class Data {

        /**
         * The JSON keys use snake_case, and SerializedName maps them onto the camelCase fields.
         */
        @SerializedName("access_token")
        @Expose
        private String accessToken;
        /**
         * Arrives with the access token in the same answer. Either one is null when Data exists
         * without its key.
         */
        @SerializedName("refresh_token")
        @Expose
        private String refreshToken;
        /**
         * A numeric string; the app parses it with Integer.parseInt.
         */
        @SerializedName("driverNumber")
        @Expose
        private String driverNumber;
        /**
         * Unlike driverNumber, this is an int, so a missing key leaves 0 rather than null.
         */
        @SerializedName("driverId")
        @Expose
        private int driverId;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        @SerializedName("mobileNumber")
        @Expose
        private String mobileNumber;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        @SerializedName("vehicleNumber")
        @Expose
        private String vehicleNumber;
        /**
         * As with driverId, a missing key leaves 0, so 0 cannot be told apart from an absent
         * value. The same holds for driverTypeRole and hubId.
         */
        @SerializedName("driverTypeId")
        @Expose
        private int driverTypeId;
        /**
         * 1 to 4.
         */
        @SerializedName("driverTypeRole")
        @Expose
        private int driverTypeRole;
        /**
         * Kept as a string although named as an id. Gson also reads a JSON number into a String
         * field.
         */
        @SerializedName("servicesCityId")
        @Expose
        private String servicesCityId;
        @SerializedName("hubId")
        @Expose
        private int hubId;
        @SerializedName("profilePic")
        @Expose
        private String profilePic;
        /**
         * "1" for a DeliverE driver, "0" otherwise.
         */
        @SerializedName("isDeliverE")
        @Expose
        private String isDeliverE;

        public String getAccessToken() {
            return accessToken;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getDriverNumber() {
            return driverNumber;
        }

        public int getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getEmailId() {
            return emailId;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public int getDriverTypeId() {
            return driverTypeId;
        }

        public int getDriverTypeRole() {
            return driverTypeRole;
        }

        public String getServicesCityId() {
            return servicesCityId;
        }

        public int getHubId() {
            return hubId;
        }

        public String getProfilePic() {
            return profilePic;
        }

        public String getIsDeliverE() {
            return isDeliverE;
        }

    }

}
