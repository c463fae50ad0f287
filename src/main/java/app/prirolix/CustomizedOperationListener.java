package app.prirolix;

import app.expandlist.ItemListener;

/**
 * Adds no members to ItemListener. PriroLixFragment stores and reads its listener as this
 * type.
 */
public interface CustomizedOperationListener extends ItemListener {
}
