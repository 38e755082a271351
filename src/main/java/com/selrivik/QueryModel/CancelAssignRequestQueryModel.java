/*
 * Holds just the booking id whose assignment request is cancelled.
 */
package com.selrivik.QueryModel;

public class CancelAssignRequestQueryModel {
    int BookingID;

    public CancelAssignRequestQueryModel(int bookingID) {
        BookingID = bookingID;
    }
}
