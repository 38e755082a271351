/*
 * Gson maps the leaderboard answer onto read-only fields: a response code, a message and a message
 * code, plus a "data" array of per-driver rows. Each nested row holds a driver's number, name and
 * ride count.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the leaderboard, with the ranked drivers under "data".
 */
public class Leaderboard {

    @SerializedName("responseCode")
    @Expose
    private int responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("responseMsgCode")
    @Expose
    private String responseMsgCode;
    /**
     * Gson fills the list in the JSON array's order and leaves it null when the key is absent, so
     * a caller must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    private List<LeaderboardData> leaderboardData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public List<LeaderboardData> getLeaderboardData() {
        return leaderboardData;
    }

    /**
     * Static, so Gson can build rows without an outer instance. An int key missing from a row
     * leaves 0.
     */
    public static class LeaderboardData {

        @SerializedName("driverNumber")
        @Expose
        private int driverNumber;
        @SerializedName("driverName")
        @Expose
        private String driverName;
        @SerializedName("rides")
        @Expose
        private int rides;

        public int getDriverNumber() {
            return driverNumber;
        }

        public String getDriverName() {
            return driverName;
        }

        public int getRides() {
            return rides;
        }

    }

}
