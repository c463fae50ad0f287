package app.ui.dorbelor;

import app.expandlist.ItemListener;

/**
 * Account transaction details operation listener
 */
public interface DorbeLorListener extends ItemListener
{

}
