/*
 * Lazily fills a static list with one disabled menu item per configured service, only while that
 * list is empty, and returns the shared mutable list itself, so changes callers make to it are
 * seen by later calls.
 */
package app.menu;

import android.content.Context;

import app.config.AppConfig;

import com.valvirix.mobilebank.model.enums.NavigationMenuItem;

import java.util.ArrayList;
import java.util.List;

public class MenuItemCache {

    private static List<MenuItem2> items = new ArrayList<MenuItem2>();

    private static void populateItems(Context context) {
        if (items.isEmpty()) {

            for (NavigationMenuItem navItem : AppConfig.getServiceList()) {
                items.add(new MenuItem2(navItem, navItem.getIntent(), false));
            }

        }
    }

    public static List<MenuItem2> getItems(Context context) {
        populateItems(context);
        return items;
    }
}
