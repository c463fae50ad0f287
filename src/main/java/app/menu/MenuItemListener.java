package app.menu;

/**
 * What lists the menu items (the grid menu's adapter), handed to the items that take a
 * MenuCallback.
 */
public interface MenuItemListener {
}
