/*
 * Serializable type that declares no fields or methods and carries no data.
 */
package app.model;

import java.io.Serializable;

public class EmptyRecord implements Serializable {
}
