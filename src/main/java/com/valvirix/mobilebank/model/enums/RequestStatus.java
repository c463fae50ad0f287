/*
 * Numeric request status codes paired with label resources.
 */
package com.valvirix.mobilebank.model.enums;

import com.valvirix.tosenew.R;

import java.util.Arrays;
import java.util.List;

public enum RequestStatus {
    Waiting(0, R.string.request_status_waiting_for_action),
    Ongoing(1, R.string.request_status_ongoing),
    Successful(2, R.string.request_status_successful_action),
    Unsuccessful(3, R.string.request_status_unsuccessful_action),
    Cancel(4, R.string.request_status_cancel_action);

    private final int code;
    private final int name;

    RequestStatus(int code, int name) {
        this.code = code;
        this.name = name;
    }

    public static List<RequestStatus> getList() {
        return Arrays.asList(RequestStatus.values());
    }

    public int getCode() {
        return code;
    }

    public int getName() {
        return name;
    }

    /**
     * Codes 0 to 4 match the declaration order, so each code equals its ordinal, for example 3
     * gives Unsuccessful. Any other value leaves the switch and throws.
     */
    public static RequestStatus getRequestStatusByCode(int code) {
        switch (code) {
            case (0):
                return Waiting;
            case (1):
                return Ongoing;
            case (2):
                return Successful;
            case (3):
                return Unsuccessful;
            case (4):
                return Cancel;
        }
        throw new IllegalStateException("There is no such a status.");
    }
}
