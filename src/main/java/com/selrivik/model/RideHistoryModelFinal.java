/*
 * Wraps a ride-history reply: a list of RideHistoryModel records under "data", together with the
 * reply's message, error flag and message code, all filled by Gson.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

    public class RideHistoryModelFinal {

        /**
         * Starts as null and stays null when the reply has no "data" key, so callers must
         * null-check before iterating, even where an empty list would be expected.
         */
        @SerializedName("data")
        @Expose
        private List<RideHistoryModel> data = null;
        /**
         * Mapped from the capitalised key "Sum"; it is typed Object, so its runtime type depends
         * on the JSON value.
         */
        @SerializedName("Sum")
        @Expose
        private Object sum;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("haserror")
        @Expose
        private Boolean haserror;
        @SerializedName("messageCode")
        @Expose
        private String messageCode;

        public List<RideHistoryModel> getData() {
            return data;
        }

        public void setData(List<RideHistoryModel> data) {
            this.data = data;
        }

        public Object getSum() {
            return sum;
        }

        public void setSum(Object sum) {
            this.sum = sum;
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
