/*
 * Plain holder for one ride-history entry built in code rather than by Gson: it has no
 * serialization annotations, and its fields are public, so they can be set through the
 * constructor, the setters or directly.
 */
package com.selrivik.model;

public class RideHistoryModelOld {
    public int mRideBookingId;
    public String mRideDate, mRideTime,mRideType,mBookingType,mRideSource,mRideDestination,mRideFare,mRideUserImage;
    /**
     * A primitive int, so an object made with the no-argument constructor reports status 0 until
     * it is set.
     */
    public int mRideStatus;


    /**
     * Leaves every String field null and both int fields at 0.
     */
    public RideHistoryModelOld() {

    }

    /**
     * Fills every field by position. Source, destination, fare and image are all Strings, so
     * swapping any of them still compiles without error. The parameter bookingType is stored in
     * mBookingType.
     */
    public RideHistoryModelOld(int mRideBookingId, String mRideDate, String mRideTime, String mRideType,String bookingType,
                               String mRideSource,  String mRideDestination, String mRideFare, String mRideUserImage,
                               int mRideStatus) {
        this.mRideBookingId = mRideBookingId;
        this.mRideDate = mRideDate;
        this.mRideTime = mRideTime;
        this.mRideType = mRideType;
        this.mBookingType = bookingType;
        this.mRideSource = mRideSource;
        this.mRideDestination = mRideDestination;
        this.mRideFare = mRideFare;
        this.mRideUserImage = mRideUserImage;
        this.mRideStatus = mRideStatus;
    }

    /**
     * Each setter and getter only copies the value; nothing is checked, so null strings and any
     * int are accepted.
     */
    public void setmRideBookingId(int mRideBookingId) {
        this.mRideBookingId = mRideBookingId;
    }

    public int getmRideBookingId() {
        return mRideBookingId;
    }

    public void setmRideDate(String mRideDate) {
        this.mRideDate = mRideDate;
    }

    public String getmRideDate() {
        return mRideDate;
    }

    public void setmRideTime(String mRideTime) {
        this.mRideTime = mRideTime;
    }

    public String getmRideTime() {
        return mRideTime;
    }

    public void setmRideType(String mRideType) {
        this.mRideType = mRideType;
    }

    public String getmRideType() {
        return mRideType;
    }

    public void setmBookingType(String mBookingType) {
        this.mBookingType = mBookingType;
    }

    public String getmBookingType() {
        return mBookingType;
    }

    public void setmRideDestination(String mRideDestination) {
        this.mRideDestination = mRideDestination;
    }

    public String getmRideDestination() {
        return mRideDestination;
    }

    public void setmRideSource(String mRideSource) {
        this.mRideSource = mRideSource;
    }

    public String getmRideSource() {
        return mRideSource;
    }

    public void setmRideFare(String mRideFare) {
        this.mRideFare = mRideFare;
    }

    public String getmRideFare() {
        return mRideFare;
    }

    public void setmRideUserImage(String mRideUserImage) {
        this.mRideUserImage = mRideUserImage;
    }

    public String getmRideUserImage() {
        return mRideUserImage;
    }

    public void setmRideStatus(int mRideStatus) {
        this.mRideStatus = mRideStatus;
    }

    public int getmRideStatus() {
        return mRideStatus;
    }
}
