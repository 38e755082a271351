package com.selrivik.lms.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One training video. It travels as a Serializable intent extra and as Gson JSON in the
 * preference "videoplayurl".
 */
public class LmsVideoListData implements Serializable {

    /**
     * The video's status master id, sent back as "statusMasterId".
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Holds the URL of the video to play.
     */
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    /**
     * A number as text, or null before the first attempt.
     */
    @SerializedName("scorePercentage")
    @Expose
    private String scorePercentage;
    /**
     * This is a primitive, so an answer without isDisabled reads as false and the video counts as
     * enabled.
     */
    @SerializedName("isDisabled")
    @Expose
    private boolean disabled;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the playback URL. In the stored JSON it sits under the key "description".
     */
    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getScorePercentage() {
        return scorePercentage;
    }

    public boolean isDisabled() {
        return disabled;
    }

}
