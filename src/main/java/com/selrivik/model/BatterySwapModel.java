/*
 * Reads a reply holding a numeric response code, a message, a status flag and a nested Data object
 * with two OTP strings. The outer class has no setters, so Gson fills its fields directly. A
 * missing responseCode reads as 0 and a missing status as false, where a boxed field would read
 * null.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

public class BatterySwapModel {

    @SerializedName("responseCode")
    private int responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    @SerializedName("data")
    private Data data;

    @SerializedName("status")
    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public Data getData() {
        return data;
    }

    public class Data{
        private String otpToStartSwapping;
        private String otpToEndSwapping;

        public String getOtpToStartSwapping() {
            return otpToStartSwapping;
        }

        public void setOtpToStartSwapping(String otpToStartSwapping) {
            this.otpToStartSwapping = otpToStartSwapping;
        }

        public String getOtpToEndSwapping() {
            return otpToEndSwapping;
        }

        public void setOtpToEndSwapping(String otpToEndSwapping) {
            this.otpToEndSwapping = otpToEndSwapping;
        }
    }
}
