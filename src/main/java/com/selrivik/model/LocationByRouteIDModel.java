package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One point of a route, an element of LocationByRouteIDModelFinal's "data".
 */
public class LocationByRouteIDModel {

    /**
     * Latitude and longitude are kept as strings; callers parse them with Double.parseDouble.
     */
    @SerializedName("latitude")
    @Expose
    private String latitude;
    /**
     * Also a string, like latitude, and parsed the same way.
     */
    @SerializedName("longitude")
    @Expose
    private String longitude;
    /**
     * An absent key reads as 0, the same as a real first position.
     */
    @SerializedName("routeOrder")
    @Expose
    private int routeOrder;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getRouteOrder() {
        return routeOrder;
    }

}
