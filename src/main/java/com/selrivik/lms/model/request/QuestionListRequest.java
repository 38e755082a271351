/*
 * Groups a driver ID with the chosen options, one LmsListRequestData per answer. Both fields stay
 * null until set, and the driver ID is typed as a String.
 */
package com.selrivik.lms.model.request;

import java.util.List;

public class QuestionListRequest {
    private String driverId;
    private List<LmsListRequestData> driverResponse;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public List<LmsListRequestData> getDriverResponse() {
        return driverResponse;
    }

    public void setDriverResponse(List<LmsListRequestData> driverResponse) {
        this.driverResponse = driverResponse;
    }
}
