package model;

import java.io.Serializable;

/**
 * One side of a Midevex deactivation request: the customer or the organization.
 */
public class Party implements Serializable {
}
