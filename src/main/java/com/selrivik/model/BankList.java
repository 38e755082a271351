package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the bank-name master list.
 */
public class BankList {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("data")
    @Expose
    private List<data> data;

    public boolean getStatus() {
        return status;
    }

    public List<data> getData() {
        return data;
    }

    /**
     * One bank. The lower-case class name is what the callers use.
     */
    public static class data {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("bankName")
        @Expose
        private String bankName;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

    }

}
