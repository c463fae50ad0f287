package app.aldato;

import app.expandlist.ItemListener;

/**
 * This interface provides methods to react to list's events.
 **/

public interface AldaToDetailsListener extends ItemListener {

}
