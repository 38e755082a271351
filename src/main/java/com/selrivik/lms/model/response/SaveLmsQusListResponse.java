package com.selrivik.lms.model.response;

/**
 * Answer to saving the quiz responses. The caller only checks that the call succeeded, so no
 * field is read.
 */
public class SaveLmsQusListResponse {

}
