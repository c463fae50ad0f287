/*
 * Item-callback type the total balance list's host activity must implement.
 */
package app.totalbalance2;

import app.expandlist.ItemListener;

public interface TotalBalanceListListener extends ItemListener
{
}
