package model;

import java.io.Serializable;

/**
 * Activation data of a Midevex customer, sent inside MidevexCustomerActivationRequestParams.
 */
public class CustomerActivation implements Serializable {
}
