/*
 * Extends AbstractResponse with a code and a detail string; only getters exist here, and nothing
 * in this class assigns either field.
 */
package app.model;

import com.valvirix.mobilebank.rest.model.response.AbstractResponse;

import java.io.Serializable;

public class StatusResponse extends AbstractResponse implements Serializable {

    private String code;
    private String detail;

    public String getDetail() {
        return detail;
    }

    public String getCode() {
        return code;
    }
}
