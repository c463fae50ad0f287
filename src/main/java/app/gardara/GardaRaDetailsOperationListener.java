package app.gardara;

import app.expandlist.ItemListener;

/**
 * Unlike the assigned-cheque listener, this one is not Serializable. GardaRaFragment casts it
 * when storing it.
 */
public interface GardaRaDetailsOperationListener extends ItemListener
{
}
