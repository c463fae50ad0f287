/*
 * Wraps the service history as a list of MidevexServicesResponseEntity records, read through a
 * single getter.
 */
package com.valvirix.mobilebank.rest.model.response;

import java.io.Serializable;
import java.util.List;

public class MidevexServiceHistoryResponse extends AbstractResponse implements Serializable {

    private List<MidevexServicesResponseEntity> midevexServicesResponseEntities;

    public List<MidevexServicesResponseEntity> getMidevexServicesResponseEntities() {
        return midevexServicesResponseEntities;
    }

}
