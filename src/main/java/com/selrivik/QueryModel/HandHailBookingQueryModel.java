/*
 * Booking request for a given route, pickup point and time. Seat count, booking type and payment
 * method keep fixed string defaults that the constructor never changes.
 */
package com.selrivik.QueryModel;

public class HandHailBookingQueryModel {

    String BookingDatetime;
    String NoSeat = "1";
    String BookingType = "2";
    String PaymentMethod = "1";
    Double Latitude;
    Double Longitude;
    String PickupPoint;
    int RouteID;

    public HandHailBookingQueryModel(String bookingDatetime, Double latitude, Double longitude, String pickupPoint, int routeID) {
        BookingDatetime = bookingDatetime;
        Latitude = latitude;
        Longitude = longitude;
        PickupPoint = pickupPoint;
        RouteID = routeID;
    }

}
