/*
 * Callbacks the two account-list adapters send for hide toggles, drag moves, row selection and
 * permit toggles.
 */
package accountsettings;

import app.expandlist.ItemListener;

public interface AccountSettingListener extends ItemListener
{

    void onItemHiddenChanged(String itemId, boolean state);

    void onItemMoved(int fromPos, int toPos);

    void onItemSelected(String itemId);

    void onPermitToggled(String accountNo, boolean permitState);
}
