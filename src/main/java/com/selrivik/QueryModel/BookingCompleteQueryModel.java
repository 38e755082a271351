/*
 * Holds a booking id and the latitude and longitude for a booking-complete request; only the
 * constructor sets them.
 */
package com.selrivik.QueryModel;

public class BookingCompleteQueryModel {
    int BookingID;
    Double Latitude;
    Double Longitude;

    public BookingCompleteQueryModel(int bookingID, Double latitude, Double longitude) {
        BookingID = bookingID;
        Latitude = latitude;
        Longitude = longitude;
    }
}
