/*
 * Carries only the device token for a seat-update notification request.
 */
package com.selrivik.QueryModel;

public class SeatUpdateNotificationQueryModel {

    String deviceToken;

    public SeatUpdateNotificationQueryModel(String deviceToken) {
        this.deviceToken = deviceToken;
    }

}
