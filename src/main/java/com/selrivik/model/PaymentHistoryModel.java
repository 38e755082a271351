/*
 * Decodes a payment-history response with Gson: a "data" array of Data records, a totalIncentive
 * figure, and the message, haserror and messageCode fields. Each Data record describes one
 * transaction by its date, final amount, incentive, booking, payment method, transaction
 * identifiers, user and vehicle. Money values arrive as Strings and are returned unchanged, so the
 * caller does any arithmetic or formatting.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentHistoryModel {
    /**
     * Explicit null initializer: without a "data" key the list stays null, while an empty JSON
     * array gives an empty list.
     */
    @SerializedName("data")
    @Expose
    private List<Data> data = null;
    /**
     * A String, not a number, and nothing here checks it against the sum of the per-record
     * incentive values. Parse it before adding or comparing.
     */
    @SerializedName("totalIncentive")
    @Expose
    private String totalIncentive;


    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("haserror")
    @Expose
    private Boolean haserror;
    @SerializedName("messageCode")
    @Expose
    private String messageCode;

    public String getTotalIncentive() {
        return totalIncentive;
    }

    public void setTotalIncentive(String totalIncentive) {
        this.totalIncentive = totalIncentive;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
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
    /**
     * Non-static inner class, so code that creates one needs an enclosing PaymentHistoryModel, as
     * in model.new Data().
     */
    public class Data {

        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        @SerializedName("finalAmt")
        @Expose
        private String finalAmt;
        @SerializedName("incentive")
        @Expose
        private String incentive;
        /**
         * A primitive int, unlike the Integer fields beside it: a missing or null key yields 0,
         * which cannot be told apart from a real booking id of 0.
         */
        @SerializedName("bookingId")
        @Expose
        private int bookingId;
        /**
         * A numeric code with no mapping in this class; as an Integer it is null when absent.
         */
        @SerializedName("paymentMethod")
        @Expose
        private Integer paymentMethod;
        @SerializedName("transactionId")
        @Expose
        private Integer transactionId;
        @SerializedName("transRefID")
        @Expose
        private String transRefID;
        @SerializedName("transMsg")
        @Expose
        private String transMsg;
        /**
         * userID and vehicleID are Strings here, so a numeric JSON value is still accepted and
         * stored as its text, for example 42 becomes "42".
         */
        @SerializedName("userID")
        @Expose
        private String userID;
        @SerializedName("userName")
        @Expose
        private String userName;
        @SerializedName("vehicleID")
        @Expose
        private String vehicleID;
        @SerializedName("vehicleNumber")
        @Expose
        private String vehicleNumber;

        public String getIncentive() {
            return incentive;
        }

        public void setIncentive(String incentive) {
            this.incentive = incentive;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(String createdDate) {
            this.createdDate = createdDate;
        }

        public Integer getTransactionId() {
            return transactionId;
        }

        public void setTransactionId(Integer transactionId) {
            this.transactionId = transactionId;
        }

        public int getBookingId() {
            return bookingId;
        }

        public void setBookingId(int bookingId) {
            this.bookingId = bookingId;
        }

        public String getFinalAmt() {
            return finalAmt;
        }

        public void setFinalAmt(String finalAmt) {
            this.finalAmt = finalAmt;
        }

        public Integer getPaymentMethod() {
            return paymentMethod;
        }

        public void setPaymentMethod(Integer paymentMethod) {
            this.paymentMethod = paymentMethod;
        }

        public String getTransRefID() {
            return transRefID;
        }

        public void setTransRefID(String transRefID) {
            this.transRefID = transRefID;
        }

        public String getTransMsg() {
            return transMsg;
        }

        public void setTransMsg(String transMsg) {
            this.transMsg = transMsg;
        }

        public String getUserID() {
            return userID;
        }

        public void setUserID(String userID) {
            this.userID = userID;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVehicleID() {
            return vehicleID;
        }

        public void setVehicleID(String vehicleID) {
            this.vehicleID = vehicleID;
        }

        public String getVehicleNumber() {
            return vehicleNumber;
        }

        public void setVehicleNumber(String vehicleNumber) {
            this.vehicleNumber = vehicleNumber;
        }

    }
}
