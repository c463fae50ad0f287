package app.messages;

import app.menu.MenuItem2;

/**
 * <p>Provides helper methods to save/restore some information between views.</p>
 *
 */

public class SessionHelper {

    /**
     * Removes the stored dragged menu item.
     */
    public static void clearDraggedMenuItem() {
        // Later getDraggedMenuItem calls return null until an item is set again.
        AppState.getSessionData().remove("draggedMenuItem");
    }

    /**
     * Restores the dragged menu item.
     *
     * @return The stored dragged menu item, or null if none is stored
     */
    public static MenuItem2 getDraggedMenuItem() {
        // The cast throws ClassCastException if something other than a MenuItem2 was stored under
        // this key.
        if (AppState.getSessionData().getSerializable("draggedMenuItem") == null)
            return null;
        else
            return (MenuItem2) AppState.getSessionData().getSerializable("draggedMenuItem");
    }

    public static String getNewLoginName() {
        // Returns null both when nothing was stored and when null was stored.
        if (AppState.getSessionData().getString("newLoginName") == null)
            return null;
        else
            return AppState.getSessionData().getString("newLoginName");
    }

    public static String getNewMobileNumber() {
        if (AppState.getSessionData().getString("newMobileNumber") == null)
            return null;
        else
            return AppState.getSessionData().getString("newMobileNumber");
    }

    /**
     * Stores the dragged menu item.
     *
     * @param draggedMenuItem The dragged menu item
     */
    public static void setDraggedMenuItem(MenuItem2 draggedMenuItem) {
        AppState.getSessionData().putSerializable("draggedMenuItem", draggedMenuItem);
    }

    public static void setNewLoginName(String newLoginName) {
        // These values live only in the session data, not in shared preferences, so this class
        // never persists them.
        AppState.getSessionData().putString("newLoginName", newLoginName);
    }

    public static void setNewMobileNumber(String newMobileNumber) {
        AppState.getSessionData().putString("newMobileNumber", newMobileNumber);
    }

}
