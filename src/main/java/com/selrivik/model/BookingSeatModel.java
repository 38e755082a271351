/*
 * Records one passenger's seat booking: seat and booking numbers, passenger and trip details as
 * strings, and an int seat status. The fields are public and also have m-prefixed getters and
 * setters, so both routes read and write the same values. Serializable lets a booking be put in a
 * Bundle or Intent.
 */
package com.selrivik.model;

import java.io.Serializable;

public class BookingSeatModel implements Serializable {
    /**
     * Leaves every int field at 0 and every String at null.
     */
    public BookingSeatModel() {
    }

    /**
     * Assigns each parameter to the field of the same name. The arguments are positional, so
     * swapping two String arguments, such as source and destination, compiles but stores each in
     * the other's field.
     */
    public BookingSeatModel(int mSeatNo, int mBoolingId, String mPassName, String mPassSource, String mPassDestigation, String mPassLocation,
                            String mPassLat, String mPassLong, int mPassSeatStatus, String mPassBookingTime) {
        this.mSeatNo = mSeatNo;
        this.mBoolingId = mBoolingId;
        this.mPassName = mPassName;
        this.mPassSource = mPassSource;
        this.mPassDestigation = mPassDestigation;
        this.mPassLocation = mPassLocation;
        this.mPassLat = mPassLat;
        this.mPassLong = mPassLong;
        this.mPassSeatStatus = mPassSeatStatus;
        this.mPassBookingTime = mPassBookingTime;
    }

    /**
     * Because the fields are public, any code can change them without going through the setters,
     * which only assign.
     */
    public int mSeatNo;
    public int mBoolingId;
    public String mPassName;
    public String mPassSource;
    public String mPassDestigation;
    public String mPassLocation;
    /**
     * Latitude and longitude are stored as text, so they have to be parsed before any arithmetic.
     */
    public String mPassLat;
    public String mPassLong;
    public int mPassSeatStatus;
    public String mPassBookingTime;


    public void setmSeatNo(int mSeatNo) {
        this.mSeatNo = mSeatNo;
    }

    public int getmSeatNo() {
        return mSeatNo;
    }

    public void setmBoolingId(int mBoolingId) {
        this.mBoolingId = mBoolingId;
    }

    public int getmBoolingId() {
        return mBoolingId;
    }

    public void setmPassName(String mPassName) {
        this.mPassName = mPassName;
    }

    public String getmPassName() {
        return mPassName;
    }

    public void setmPassSource(String mPassSource) {
        this.mPassSource = mPassSource;
    }

    public String getmPassSource() {
        return mPassSource;
    }

    public void setmPassDestigation(String mPassDestigation) {
        this.mPassDestigation = mPassDestigation;
    }

    public String getmPassDestigation() {
        return mPassDestigation;
    }

    public void setmPassLocation(String mPassLocation) {
        this.mPassLocation = mPassLocation;
    }

    public String getmPassLocation() {
        return mPassLocation;
    }

    public void setmPassLat(String mPassLat) {
        this.mPassLat = mPassLat;
    }

    public String getmPassLat() {
        return mPassLat;
    }

    public void setmPassLong(String mPassLong) {
        this.mPassLong = mPassLong;
    }

    public String getmPassLong() {
        return mPassLong;
    }

    public void setmPassSeatStatus(int mPassSeatStatus) {
        this.mPassSeatStatus = mPassSeatStatus;
    }

    public int getmPassSeatStatus() {
        return mPassSeatStatus;
    }

    public void setmPassBookingTime(String mPassBookingTime) {
        this.mPassBookingTime = mPassBookingTime;
    }

    public String getmPassBookingTime() {
        return mPassBookingTime;
    }

}
