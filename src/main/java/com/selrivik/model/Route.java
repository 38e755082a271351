/*
 * Holds one route's distance, duration, end points, addresses and path points in public fields.
 */
package com.selrivik.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class Route {

    public Distance distance;
    public Duration duration;
    public LatLng startLocation,endLocation;
    public String startAddress,endAddress;
    public List<LatLng> points;

}
