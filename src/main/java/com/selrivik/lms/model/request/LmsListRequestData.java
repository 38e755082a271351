/*
 * Carries one chosen answer option ID, kept as a String; it is Serializable, so it can travel in a
 * Bundle or Intent.
 */
package com.selrivik.lms.model.request;

import java.io.Serializable;

public class LmsListRequestData implements Serializable {
    private String lmsQuestionOptionsId;

    public String getLmsQuestionOptionsId() {
        return lmsQuestionOptionsId;
    }

    public void setLmsQuestionOptionsId(String lmsQuestionOptionsId) {
        this.lmsQuestionOptionsId = lmsQuestionOptionsId;
    }
}
