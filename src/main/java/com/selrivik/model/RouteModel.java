/*
 * Holds one route's id, name, and start and end points as public fields, set through the
 * four-argument constructor, the setters, or directly.
 */
package com.selrivik.model;

public class RouteModel {
    public int mRouteId;
    public String mRouteName,mRouteStartPoint,mRouteEndPoint;


    /**
     * Leaves the id at 0 and every String null until set.
     */
    public RouteModel() {

    }

    /**
     * Arguments are stored in the order id, name, start point, end point; swapping the last two
     * Strings still compiles.
     */
    public RouteModel(int mRouteId, String mRouteName, String mRouteStartPoint, String mRouteEndPoint) {
        this.mRouteId = mRouteId;
        this.mRouteName = mRouteName;
        this.mRouteStartPoint = mRouteStartPoint;
        this.mRouteEndPoint = mRouteEndPoint;
    }

    public void setmRouteId(int mRouteId) {
        this.mRouteId = mRouteId;
    }

    public int getmRouteId() {
        return mRouteId;
    }

    public void setmRouteName(String mRouteName) {
        this.mRouteName = mRouteName;
    }

    public String getmRouteName() {
        return mRouteName;
    }

    public void setmRouteStartPoint(String mRouteStartPoint) {
        this.mRouteStartPoint = mRouteStartPoint;
    }

    public String getmRouteStartPoint() {
        return mRouteStartPoint;
    }

    public void setmRouteEndPoint(String mRouteEndPoint) {
        this.mRouteEndPoint = mRouteEndPoint;
    }

    public String getmRouteEndPoint() {
        return mRouteEndPoint;
    }
}
