/*
 * Binds the JSON keys "self" and "others" to a Self object and a list of Others. getmSelf/setmSelf
 * and getSelf/setSelf both read and write the same mSelf field, so either pair works. others is
 * public as well as having accessors.
 */
package com.selrivik.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {


    @SerializedName("self")
    private Self mSelf;
    @SerializedName("others")
    public List<Others> others;

    public List<Others> getOthers() {
        return others;
    }

    public void setOthers(List<Others> others) {
        this.others = others;
    }

    public Self getmSelf() {
        return mSelf;
    }

    public void setmSelf(Self mSelf) {
        this.mSelf = mSelf;
    }
    public Self getSelf() {
        return mSelf;
    }

    public void setSelf(Self mSelf) {
        this.mSelf = mSelf;
    }

}
