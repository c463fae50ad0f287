package model;

import com.valvirix.mobilebank.model.enums.OperatorType;

import java.io.Serializable;

/**
 * Query for the last charges bought: the operator of the charge and the date to report from.
 */
public class ChargeLog implements Serializable {
    private OperatorType chargeType;
    private String chargeDate;

    public OperatorType getChargeType() {
        return chargeType;
    }

    public String getChargeDate() {
        return chargeDate;
    }
}
