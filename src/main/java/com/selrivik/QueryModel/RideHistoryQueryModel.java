/*
 * Holds a start and end date as strings plus two integer filters for booking type and ride type.
 */
package com.selrivik.QueryModel;

public class RideHistoryQueryModel {
    String StartDate;
    String EndDate;
    int BookingType;
    int RideType;

    public RideHistoryQueryModel(String strStartDate, String strEndDate, int intBookingType, int intRideType) {
        StartDate = strStartDate;
        EndDate = strEndDate;
        BookingType = intBookingType;
        RideType = intRideType;
    }
}
