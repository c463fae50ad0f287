package app.expandlist;

import java.io.Serializable;

/**
 * The listener of a list's rows. Each list extends it with its own calls; it travels through the
 * fragments' arguments, so it is Serializable.
 */
public interface ItemListener extends Serializable {
}
