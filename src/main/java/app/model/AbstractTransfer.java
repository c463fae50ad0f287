/*
 * Abstract ProductBase subtype that adds no members of its own.
 */
package app.model;

@SuppressWarnings("serial")
public abstract class AbstractTransfer extends ProductBase {

}
