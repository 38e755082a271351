/*
 * Maps the answer listing the driver's bank accounts: a status flag and Data rows. Each row holds
 * the bank's name and image URL, the account number, and int flags for verification and default.
 * The flags are primitive ints, so a missing key reads as 0, which counts as unverified and not
 * the default.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the driver's own bank accounts.
 */
public class BankListResponse {

    /**
     * A primitive boolean, so an answer without "status" reads as false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<Data> data;

    public boolean getStatus() {
        return status;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("bankName")
        @Expose
        private String bankName;
        /**
         * Held as text rather than a number, so leading zeros and long account numbers survive
         * parsing.
         */
        @SerializedName("accountNumber")
        @Expose
        private String accountNumber;
        @SerializedName("bankImageUrl")
        @Expose
        private String bankImageUrl;
        /**
         * 0 means unverified.
         */
        @SerializedName("isAccountVerified")
        @Expose
        private int isAccountVerified;
        /**
         * 1 marks the primary account.
         */
        @SerializedName("isDefault")
        @Expose
        private int isDefault;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getBankImageUrl() {
            return bankImageUrl;
        }

        public int getIsAccountVerified() {
            return isAccountVerified;
        }

        public int getIsDefault() {
            return isDefault;
        }

    }

}
