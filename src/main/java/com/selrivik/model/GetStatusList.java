/*
 * Maps a status master list to StatusList rows, each an int id and a display name. The answer's
 * other keys are ignored, since no field maps them.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of a status master list (erpApi/common/getStatusList).
 */
public class GetStatusList {

    @SerializedName("data")
    @Expose
    private List<StatusList> data;

    public List<StatusList> getData() {
        return data;
    }

    public static class StatusList {

        /**
         * A primitive int, so a row without "id" reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("name")
        @Expose
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

    }

}
