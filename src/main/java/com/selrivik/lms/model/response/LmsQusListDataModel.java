/*
 * Holds one quiz question: its text, its options as LmsQustItemData items, and a multi-select flag
 * stored as a String rather than a boolean. It is Serializable, so a question can be passed in a
 * Bundle or Intent, and every field is null until set.
 */
package com.selrivik.lms.model.response;

import java.io.Serializable;
import java.util.List;

public class LmsQusListDataModel implements Serializable {
    private String isMultiselect;
    private String question;
    private List<LmsQustItemData> lmsQuestionOptions;

    public String getIsMultiselect() {
        return isMultiselect;
    }

    public void setIsMultiselect(String isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public List<LmsQustItemData> getLmsQuestionOptions() {
        return lmsQuestionOptions;
    }

    public void setLmsQuestionOptions(List<LmsQustItemData> lmsQuestionOptions) {
        this.lmsQuestionOptions = lmsQuestionOptions;
    }
}
