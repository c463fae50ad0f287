package model;

import java.io.Serializable;

/**
 * The signature that goes with a Midevex request (activation, cartable inquiry).
 */
public class SignatureData implements Serializable {
}
