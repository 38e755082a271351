/*
 * Maps the answer to saving a new customer's details: a message, an error flag and a message code,
 * with the new customer's userId nested in Data.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the customer registration (api/Promoter/SaveCustomerDetails), in the legacy
 * message/haserror/messageCode envelope.
 */
public class CustomerRegister {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A Boolean wrapper that is null when the key is absent, so compare it with Boolean.TRUE
     * instead of unboxing it.
     */
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;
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

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Reached through getData(), which is null when "data" is missing.
         */
        @SerializedName("userId")
        @Expose
        private String userId;

        public String getUserId() {
            return userId;
        }

    }

}
