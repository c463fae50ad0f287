/*
 * Receives menu events: an item chosen, the menu reset, or dismissed.
 */
package app.menu;

public interface MenuCallback {

    public boolean onMenuItemChosen(MenuItemListener chosenMenuItem);

    public void onMenuReset();

    public void onMenuDismissed();
}
