/*
 * Maps the announcement list answer: an int response code, a message and message code, and a list
 * of AnnouncementData rows. Gson fills the list from the JSON key "data" even though the field is
 * named announcementData. Renaming the field leaves parsing unchanged, but changing the annotation
 * does not.
 */
package com.selrivik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the announcement list, with the announcements under "data".
 */
public class Announcement {

    /**
     * A primitive int, so an answer without "responseCode" reads as 0.
     */
    @SerializedName("responseCode")
    @Expose
    private int responseCode;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("responseMsgCode")
    @Expose
    private String responseMsgCode;
    @SerializedName("data")
    @Expose
    private List<AnnouncementData> announcementData;

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getResponseMsgCode() {
        return responseMsgCode;
    }

    public List<AnnouncementData> getAnnouncementData() {
        return announcementData;
    }

    /**
     * One announcement, with its id, text, creation time and read state.
     */
    public static class AnnouncementData {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Kept as the server's text; nothing here parses it into a date.
         */
        @SerializedName("createdDate")
        @Expose
        private String createdDate;
        /**
         * 0 means unread; any other value counts as read.
         */
        @SerializedName("isRead")
        @Expose
        private int isRead;

        public int getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public int getIsRead() {
            return isRead;
        }

    }

}
