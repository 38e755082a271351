/*
 * Request body for accepting or rejecting a booking. Gson writes the fields under the keys
 * BookingID, TracklogID and Accept, and @Expose keeps them when the Gson instance skips unexposed
 * fields.
 */
package com.selrivik.QueryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AcceptRejectBookingQueryModel {
    @SerializedName("BookingID")
    @Expose
    private Integer bookingID;
    @SerializedName("TracklogID")
    @Expose
    private Integer tracklogID;
    @SerializedName("Accept")
    @Expose
    private Integer acceptFlag;

    /**
     * The Accept argument is stored in acceptFlag but serialized as "Accept".
     */
    public AcceptRejectBookingQueryModel(Integer bookingID, Integer tracklogID, Integer Accept) {
        this.bookingID = bookingID;
        this.tracklogID = tracklogID;
        this.acceptFlag = Accept;
    }
}
