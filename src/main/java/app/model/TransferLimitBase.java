package app.model;

import java.io.Serializable;

/**
 * Base of TransferLimit, the payload of a Midevex cartable inquiry.
 */
public class TransferLimitBase implements Serializable {
}
