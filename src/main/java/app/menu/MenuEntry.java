package app.menu;

/**
 * A row of the side menu: a section header (type 1) or a menu item (type 2).
 */
public interface MenuEntry {
    int getEntryType();
}
