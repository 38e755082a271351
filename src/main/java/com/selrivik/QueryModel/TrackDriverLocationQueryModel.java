/*
 * Location update sent while tracking a driver. Every value, including coordinates, speed,
 * bearing, accuracy and distance, is a String, so callers must format numbers before passing them.
 */
package com.selrivik.QueryModel;

public class TrackDriverLocationQueryModel {
    String Latitude;
    String Longitude;
    String RouteId;
    String Direction;
    String Speed;
    String SpeedTime;
    String RouteOrder;
    String Status;
    String  currentRouteorder;
    String PreviousRouteOrder;
    String  strcon;
    String Bearing;
    String Accuracy;
    String Distance;


    /**
     * Copies all fourteen arguments positionally into the fields of the same order; the scon
     * argument is stored in strcon.
     */
    public TrackDriverLocationQueryModel(String latitude, String longitude, String routeId, String direction, String speed, String speedTime, String routeOrder, String status, String currentrouteorder, String previousRouteOrder, String scon,String bearing,String accuracy,String distance) {
        Latitude = latitude;
        Longitude = longitude;
        RouteId = routeId;
        Direction = direction;
        Speed = speed;
        SpeedTime = speedTime;
        RouteOrder = routeOrder;
        Status = status;
        currentRouteorder = currentrouteorder;
        PreviousRouteOrder = previousRouteOrder;
        strcon= scon;
        Bearing=bearing;
        Accuracy=accuracy;
        Distance=distance;


    }
}
