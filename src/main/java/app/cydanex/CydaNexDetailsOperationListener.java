/*
 * Marker type for the cheque list's item listener, which is also Serializable.
 */
package app.cydanex;

import app.expandlist.ItemListener;

import java.io.Serializable;

public interface CydaNexDetailsOperationListener extends ItemListener, Serializable
{
}
