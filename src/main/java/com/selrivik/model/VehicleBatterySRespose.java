/*
 * Binds a response envelope's code, message fields, status flag and data block to public fields
 * that are read directly, with no accessors.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

public class VehicleBatterySRespose {


        /**
         * An int here, so Gson fails on a non-numeric code.
         */
        @SerializedName("responseCode")
        public int responseCode;

        @SerializedName("responseMsgCode")
        public String responseMsgCode;

        @SerializedName("responseMessage")
        public String responseMessage;

        @SerializedName("status")
        public boolean status;

        @SerializedName("data")
        public Data data;

}
