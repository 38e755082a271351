/*
 * Holds one payment-history row: a payment id, user name, time text, amount text, ride status text
 * and payment method type. The fields are public and also have getter and setter pairs, so both
 * routes read and write the same state.
 */
package com.selrivik.model;

public class PaymentHistoryModelOld {
    public int mPaymentId;
    public String mUserName;
    public String mUserTime;
    public String UserRupess;
    public String UserRideStatus;
    public int mPaymentMethodType;

    /**
     * Leaves the ints at 0 and the Strings null until setters or direct field writes fill them.
     */
    public PaymentHistoryModelOld() {
    }

    /**
     * Argument order matters: the amount comes before the ride status and both are Strings, so
     * swapping them still compiles but stores each value in the other's field.
     */
    public PaymentHistoryModelOld(int aPaymentId,String aUserName, String aUserTime, String aUserRupess
            ,String aUserRideStatus, int aPaymentMethodType) {
        this.mPaymentId = aPaymentId;
        this.mUserName = aUserName;
        this.mUserTime = aUserTime;
        this.UserRupess = aUserRupess;
        this.UserRideStatus = aUserRideStatus;
        this.mPaymentMethodType = aPaymentMethodType;

    }


    public void setmPaymentId(int mPaymentId) {
        this.mPaymentId = mPaymentId;
    }

    public int getmPaymentId() {
        return mPaymentId;
    }

    public void setmUserName(String mUserName) {
        this.mUserName = mUserName;
    }

    public String getmUserName() {
        return mUserName;
    }

    public void setmUserTime(String mUserTime) {
        this.mUserTime = mUserTime;
    }

    public String getmUserTime() {
        return mUserTime;
    }

    public void setUserRideStatus(String UserRideStatus) {
        this.UserRideStatus = UserRideStatus;
    }
    public String getUserRideStatus() {
        return UserRideStatus;
    }



    public void setUserRupess(String UserRupess) {
        this.UserRupess = UserRupess;
    }
    public String getUserRupess() {
        return UserRupess;
    }

    public void setmPaymentMethodType(int mPaymentMethodType) {
        this.mPaymentMethodType = mPaymentMethodType;
    }
    public int getmPaymentMethodType() {
        return mPaymentMethodType;
    }

}
