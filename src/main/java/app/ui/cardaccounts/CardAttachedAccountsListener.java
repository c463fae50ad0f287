package app.ui.cardaccounts;

import app.expandlist.ItemListener;

/**
 * Card attached accounts operation listener
 */
public interface CardAttachedAccountsListener extends ItemListener
{

}
