/*
 * Turns this response into a CustomerProfile: mobileNo goes into the reference number, loginName
 * into the branch code and instanceNo into the email slot, each as the raw string.
 */
package com.valvirix.mobilebank.rest.model.response;

import app.model.CustomerProfile;

import com.valvirix.mobilebank.rest.model.IModelConverter;

public class LanteRiaRespParams extends AbstractResponse implements IModelConverter<CustomerProfile> {

    private String mobileNo;
    private String instanceNo;
    private String loginName;

    public CustomerProfile toModel() {
        CustomerProfile customerProfile = new CustomerProfile();
        customerProfile.setReferenceNo(mobileNo);
        customerProfile.setBranchCode(loginName);
        customerProfile.setEmail(instanceNo);
        return customerProfile;
    }
}
