/*
 * Holds a parsed response envelope in three levels: a top-level status and response fields, a
 * nested Data block with keys, a token and ids, and inside that a UserDetail block of profile
 * fields. Each @SerializedName fixes the exact JSON key a field binds to, and keys are
 * case-sensitive. @Expose marks every field for inclusion when Gson is built to require that
 * annotation. Callers walk getData() then getUserDetail(), and either step returns null when its
 * block is absent, so each must be checked before going deeper.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailIfLoginModel {

    /**
     * Primitive, so a response without this key leaves it false rather than null; compare the
     * String status inside UserDetail.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * Kept as a String here, while VehicleBatterySRespose maps the same key to an int.
     */
    @SerializedName("responseCode")
    @Expose
    private String responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("responseMsgCode")
    @Expose
    private String responseMsgCode;
    /**
     * Null when the key is missing or sent as JSON null, so every chain through getData() must
     * check for that.
     */
    @SerializedName("data")
    @Expose
    private Data data;


    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public void setResponseMsgCode(String responseMsgCode) {
        this.responseMsgCode = responseMsgCode;
    }


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Non-static inner class: building one by hand in Java needs an existing outer instance, as in
     * outer.new Data().
     */
    public class Data {

        @SerializedName("cmsAuthKey")
        @Expose
        private String cmsAuthKey;
        @SerializedName("bearerToken")
        @Expose
        private String bearerToken;
        @SerializedName("userDetail")
        @Expose
        private UserDetail userDetail;

        /**
         * Separate from UserDetail's userId and UserID fields; all three bind to different keys or
         * levels, and nothing here keeps them in sync.
         */
        @SerializedName("userId")
        @Expose
        private String userId;
        @SerializedName("cwAuthKey")
        @Expose
        private String cwAuthKey;

        /**
         * Boxed Boolean, so an absent key leaves it null, and using isEVId() directly in an if
         * then unboxes and throws NullPointerException.
         */
        @SerializedName("isEVId")
        @Expose
        private Boolean isEVId;

        /**
         * Returns the wrapper as is; Boolean.TRUE.equals(isEVId()) treats null as false.
         */
        public Boolean isEVId() {
            return isEVId;
        }

        public void setEVId(Boolean EVId) {
            isEVId = EVId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getCwAuthKey() {
            return cwAuthKey;
        }

        public void setCwAuthKey(String cwAuthKey) {
            this.cwAuthKey = cwAuthKey;
        }

        public String getCmsAuthKey() {
            return cmsAuthKey;
        }

        public void setCmsAuthKey(String cmsAuthKey) {
            this.cmsAuthKey = cmsAuthKey;
        }

        public UserDetail getUserDetail() {
            return userDetail;
        }

        public void setUserDetail(UserDetail userDetail) {
            this.userDetail = userDetail;
        }

        public String getBearerToken() {
            return bearerToken;
        }

        public void setBearerToken(String bearerToken) {
            this.bearerToken = bearerToken;
        }
    }

    /**
     * Also a non-static inner class, reached through Data.getUserDetail() rather than directly
     * from the outer model.
     */
    public class UserDetail {


        /**
         * Primitive boolean, so it reads false both when the server sends false and when the key
         * is absent.
         */
        @SerializedName("mobileNumberVerified")
        @Expose
        private boolean mobileNumberVerified;
        @SerializedName("emailId")
        @Expose
        private String emailId;
        @SerializedName("dob")
        @Expose
        private String dob;
        /**
         * Binds only to "Image" with a capital I; a payload sending "image" would leave this null.
         */
        @SerializedName("Image")
        @Expose
        private String Image;
        @SerializedName("userId")
        @Expose
        private String userId;
        /**
         * Stored as text, so numeric use needs parsing: Integer.parseInt("12") gives 12, while a
         * blank or non-numeric value throws NumberFormatException.
         */
        @SerializedName("regDaysBefore")
        @Expose
        private String regDaysBefore;
        @SerializedName("RegistrationSource")
        @Expose
        private String RegistrationSource;
        @SerializedName("referBy")
        @Expose
        private String referBy;
        @SerializedName("genderShow")
        @Expose
        private String genderShow;

        /**
         * A String here, unlike the boolean status on the outer model, though both bind to the key
         * "status" at their own nesting level.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("Name")
        @Expose
        private String Name;
        @SerializedName("RegistrationRefNo")
        @Expose
        private String RegistrationRefNo;
        /**
         * Held apart from Image; this code does not choose between the two.
         */
        @SerializedName("passengerImage")
        @Expose
        private String passengerImage;

        @SerializedName("referralCode")
        @Expose
        private String referralCode;

        @SerializedName("MobileNumber")
        @Expose
        private String MobileNumber;

        @SerializedName("serviceCity")
        @Expose
        private String serviceCity;
        /**
         * Text here, unlike serviceCityId in VehicleMasterModel, which is an int.
         */
        @SerializedName("serviceCityId")
        @Expose
        private String serviceCityId;

        @SerializedName("DeviceToken")
        @Expose
        private String DeviceToken;
        /**
         * "UserID" and "userId" are distinct keys, so one payload can fill both fields
         * independently, and getUserID() and getUserId() read different fields.
         */
        @SerializedName("UserID")
        @Expose
        private String UserID;

        public String getReferralCode() {
            return referralCode;
        }

        public void setReferralCode(String referralCode) {
            this.referralCode = referralCode;
        }

        public String getPassengerImage() {
            return passengerImage;
        }

        public void setPassengerImage(String passengerImage) {
            this.passengerImage = passengerImage;
        }

        public String getServiceCity() {
            return serviceCity;
        }

        public void setServiceCity(String serviceCity) {
            this.serviceCity = serviceCity;
        }

        public String getServiceCityId() {
            return serviceCityId;
        }

        public void setServiceCityId(String serviceCityId) {
            this.serviceCityId = serviceCityId;
        }

        public boolean isMobileNumberVerified() {
            return mobileNumberVerified;
        }

        public void setMobileNumberVerified(boolean mobileNumberVerified) {
            this.mobileNumberVerified = mobileNumberVerified;
        }

        public String getEmailId() {
            return emailId;
        }

        public void setEmailId(String emailId) {
            this.emailId = emailId;
        }

        public String getImage() {
            return Image;
        }

        public void setImage(String image) {
            this.Image = image;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            this.Name = name;
        }

        public String getRegistrationRefNo() {
            return RegistrationRefNo;
        }

        public void setRegistrationRefNo(String registrationRefNo) {
            this.RegistrationRefNo = registrationRefNo;
        }

        public String getMobileNumber() {
            return MobileNumber;
        }

        public void setMobileNumber(String mobileNumber) {
            this.MobileNumber = mobileNumber;
        }

        public String getDeviceToken() {
            return DeviceToken;
        }

        public void setDeviceToken(String deviceToken) {
            this.DeviceToken = deviceToken;
        }

        public String getUserID() {
            return UserID;
        }

        public void setUserID(String userID) {
            this.UserID = userID;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }


        public String getRegDaysBefore() {
            return regDaysBefore;
        }

        public void setRegDaysBefore(String regDaysBefore) {
            this.regDaysBefore = regDaysBefore;
        }

        public String getRegistrationSource() {
            return RegistrationSource;
        }

        public void setRegistrationSource(String registrationSource) {
            this.RegistrationSource = registrationSource;
        }

        public String getReferBy() {
            return referBy;
        }

        public void setReferBy(String referBy) {
            this.referBy = referBy;
        }

        public String getGenderShow() {
            return genderShow;
        }

        public void setGenderShow(String genderShow) {
            this.genderShow = genderShow;
        }


        /**
         * Returns the profile-level status string, not the outer boolean from isStatus().
         */
        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

    }

}
