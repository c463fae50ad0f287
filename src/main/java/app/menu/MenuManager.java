/*
 * Turns comma-separated menu-name strings from app preferences into MenuItem2 lists for the main
 * dashboard and the quick grid, cached in two static lists. Parsing skips unknown names, gives
 * each parent its sub-items, takes badge counts for inbox and unpaid bills from the service
 * stores, and clears the divider on the last item of each list. Quick items are re-read only when
 * their list is empty, so replaceQuickItem rewrites the stored string and then clears and reloads
 * the list. The loaded flag is set from outside and read by getMainItems.
 */
package app.menu;

import app.messages.AppPreferences;
import app.service.ServiceLocator;

import com.valvirix.mobilebank.model.enums.NavigationMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MenuManager {

    private static List<MenuItem2> mainItems = new ArrayList<MenuItem2>();
    private static List<MenuItem2> quickItems = new ArrayList<MenuItem2>();

    private static boolean loaded = false;

    public static List<MenuItem2> getMainItems() {
        // Rebuilds from preferences whenever loaded is true or the cached list is empty; otherwise
        // the cached list is returned as is.
        if (loaded || mainItems.size() <= 0) {

            mainItems = parseMenuItems(AppPreferences.getDashboardMenu());

        }
        return mainItems;
    }

    /**
     * Only navigation items without a sub-menu, in enum declaration order.
     */
    public static List<NavigationMenuItem> getTopLevelNavItems() {
        List<NavigationMenuItem> navItems = new ArrayList<NavigationMenuItem>();
        for (NavigationMenuItem navItem : NavigationMenuItem.values()) {
            if (!navItem.hasSubMenu()) {
                navItems.add(navItem);
            }
        }
        return navItems;
    }

    public static List<MenuItem2> getQuickItems() {

        if (quickItems.size() <= 0) {

            quickItems = parseMenuItems(AppPreferences.getMainGridMenu());

        }
        return quickItems;
    }

    /**
     * Only INBOX and UNPAID_BILL carry badges; any other item gets 0. Each call queries the store,
     * so counts are a snapshot taken when a list is built.
     */
    private static int getBadgeCountFor(NavigationMenuItem navItem) {
        if (navItem.equals(NavigationMenuItem.INBOX)) {
            return ServiceLocator.getSmsRecordStore().getInboxCount();

        }

        if (navItem.equals(NavigationMenuItem.UNPAID_BILL)) {
            return ServiceLocator.getUnpaidBillStore().getUnpaidBillCount();
        }

        return 0;
    }

    /**
     * StringTokenizer skips empty tokens, so "A,,B" yields A and B, and names that
     * getNavigationItemByName cannot resolve are dropped. Each item is created enabled with a
     * divider, which is then removed from the last parent and from each parent's last sub-item so
     * no list ends with a divider.
     */
    private static List<MenuItem2> parseMenuItems(String menuItemsString) {
        String menuItemName;

        List<MenuItem2> items = new ArrayList<MenuItem2>();

        StringTokenizer tokenizer = new StringTokenizer(menuItemsString, ",");

        while (tokenizer.hasMoreTokens()) {

            menuItemName = tokenizer.nextToken();

            NavigationMenuItem parentMenuItem = NavigationMenuItem.getNavigationItemByName(menuItemName);
            if (parentMenuItem == null) {
                continue;
            }

            boolean hasSubMenu = false;
            if (parentMenuItem != null && parentMenuItem.hasSubMenu()) {
                hasSubMenu = true;
            }

            List<MenuItem2> parsedSubMenuItems = new ArrayList<MenuItem2>();

            if (hasSubMenu) {
                for (NavigationMenuItem subItem : parentMenuItem.getSubMenuItems()) {
                    MenuItem2 itemToAdd = new MenuItem2(subItem, subItem.getIntent(), true, true, false, false, getBadgeCountFor(subItem));
                    parsedSubMenuItems.add(itemToAdd);
                }

                // Relies on a parent flagged with a sub-menu having at least one sub-item; with
                // none, the index is -1 and get throws IndexOutOfBoundsException.
                int lastIIndex = parsedSubMenuItems.size() - 1;
                MenuItem2 lastItem = parsedSubMenuItems.get(lastIIndex);
                lastItem.setHasDivider(false);
            }

            items.add(new MenuItem2(parentMenuItem, parentMenuItem.getIntent(), true, true, false, false, getBadgeCountFor(parentMenuItem), hasSubMenu, parsedSubMenuItems, false));

        }

        // Needed because an empty result, from an empty or all-unknown string, would give index -1
        // below.
        if (items.isEmpty()) {
            return items;
        }
        int lastIndex = items.size() - 1;
        MenuItem2 lastItem = items.get(lastIndex);
        lastItem.setHasDivider(false);

        return items;
    }

    /**
     * Builds fresh sub-items by looking up the given item's NavigationMenuItem by name, with
     * current badge counts and no divider on the last one. The name must resolve and have at least
     * one sub-item, or the lookup or get fails.
     */
    public static List<MenuItem2> getSubMenuItemsOf(
            MenuItem2 expandableMenuItem) {

        NavigationMenuItem menuItem = NavigationMenuItem
                .getNavigationItemByName(expandableMenuItem.getName());

        List<MenuItem2> items = new ArrayList<MenuItem2>();
        for (NavigationMenuItem i : menuItem.getSubMenuItems()) {
            items.add(new MenuItem2(i, i.getIntent(), true, true, false, false, getBadgeCountFor(i)));
        }

        int lastIndex = items.size() - 1;
        MenuItem2 lastItem = items.get(lastIndex);
        lastItem.setHasDivider(false);

        return items;
    }

    public static List<MenuItem2> getDefaultQuickItems() {
        return getQuickItems();
    }

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Matches by title resource id against the cached quick items only, without loading them, so
     * it finds nothing before getQuickItems has filled the list.
     */
    public static boolean containsItemTitle(MenuItem2 itemLookingFor) {
        for (MenuItem2 i : quickItems) {
            if (i.getTitleResId() == itemLookingFor.getTitleResId()) {
                return true;
            }

        }
        return false;
    }

    private static void reloadQuickItems() {
        quickItems.clear();
        getQuickItems();
    }

    /**
     * Rewrites the stored grid string with the name at the zero-based position replaced by the new
     * item's name, found by its title id. For "A,B,C", position 1 and new item D, it stores
     * "A,D,C"; a position outside the list leaves the names unchanged. The stored string must hold
     * at least one name, since the trailing-comma cut would otherwise get a negative end.
     */
    public static void replaceQuickItem(int position, MenuItem2 newItem) {

        String currentItemsString = AppPreferences.getMainGridMenu();

        String replacedName = NavigationMenuItem.getItemNameByTitleID(newItem.getTitleResId());

        StringTokenizer tokenizer = new StringTokenizer(currentItemsString, ",");

        StringBuilder builder = new StringBuilder();
        int index = -1;

        while (tokenizer.hasMoreTokens()) {
            index++;

            String name = tokenizer.nextToken();

            if (position == index) {
                name = replacedName;
            }

            builder.append(name);
            builder.append(",");

        }

        String finalString = builder.substring(0, builder.length() - 1);
        AppPreferences.setMainGridMenu(finalString);

        // The cache is re-read only when empty, so it is cleared first to pick up the new string.
        reloadQuickItems();
    }

    public static void setLoaded(boolean isLoaded) {
        loaded = isLoaded;
    }

}
