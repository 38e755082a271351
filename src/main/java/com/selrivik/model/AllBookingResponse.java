package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the driver's shared bookings: a status flag and the bookings under "data".
 */
public class AllBookingResponse {

    /**
     * Primitive boolean, so a response without "status" reads as false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    /**
     * SharedBookingResponse rows. Null rather than empty when "data" is missing.
     */
    @SerializedName("data")
    @Expose
    private List<SharedBookingResponse> data;

    public boolean getStatus() {
        return status;
    }

    public List<SharedBookingResponse> getData() {
        return data;
    }

}
