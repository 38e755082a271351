package com.selrivik.lms.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One answer option of a quiz question.
 */
public class LmsQustItemData implements Serializable {

    /**
     * Serializable, so the options can travel inside intents together with their questions.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("option")
    @Expose
    private String option;
    /**
     * Whether the driver picked this option; set on the device, not sent by the server. It starts
     * false so an option the driver never touched counts as not picked.
     */
    private Boolean setSelection = false;

    public String getId() {
        return id;
    }

    public String getOption() {
        return option;
    }

    public Boolean getSetSelection() {
        return setSelection;
    }

    /**
     * Pass true or false. A stored null makes any unboxing of getSetSelection() throw
     * NullPointerException.
     */
    public void setSetSelection(Boolean setSelection) {
        this.setSelection = setSelection;
    }

}
