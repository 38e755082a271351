package com.selrivik.model.app_version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One app's published version, e.g. "3.2.9", and whether that version must be installed.
 */
public class AppVersionDataModel {

    @SerializedName("version")
    @Expose
    private String version;
    /**
     * A primitive, so an absent key means the update is not forced.
     */
    @SerializedName("isForceUpdate")
    @Expose
    private boolean forceUpdate;

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

}
