/*
 * A serializable menu entry that wraps a NavigationMenuItem together with per-instance display
 * state: divider, sub-menu list, hidden, pinned, enabled, badge count and expansion. Title, icons,
 * name, keyword and the coming-soon, internet-only and SMS-only flags are all read from the
 * wrapped NavigationMenuItem, so it must be non-null before any of those getters is called. The
 * three constructors differ only in which state they accept; each sets visible to true and
 * selected to false, and neither has a public setter. The transient intent is carried through
 * serialization as marshalled Parcel bytes and rebuilt on read.
 */
package app.menu;

import android.content.Intent;
import android.os.Parcel;

import com.valvirix.mobilebank.model.enums.NavigationMenuItem;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class MenuItem2 implements MenuEntry, Serializable {

    private NavigationMenuItem navItem;

    private boolean hasDivider;
    private boolean hasSubMenu;
    private List<MenuItem2> subMenuItems;
    private boolean hidden;
    private boolean enabled;
    /**
     * Transient because Intent is not Serializable; writeObject and readObject carry it as Parcel
     * bytes instead.
     */
    private transient Intent intent;
    private String text;
    private boolean selected;
    private boolean visible;
    private int badgeCount;
    private boolean subMenuExpanded;
    private boolean pinned;

    /**
     * Short form: no divider, not pinned, not hidden, badge count 0, no sub-menu, and subMenuItems
     * left null.
     */
    public MenuItem2(NavigationMenuItem itemName, Intent intent, boolean enabled) {
        setNavItem(itemName);
        this.selected = false;
        setIntent(intent);
        setVisible(true);
        setEnabled(enabled);
        setPinned(false);
        setHidden(false);
        setBadgeCount(0);
        setSubMenuExpanded(false);
    }

    public MenuItem2(NavigationMenuItem itemName, Intent intent, boolean enabled,
                     boolean hasDivider, boolean pinned, boolean hidden, int badgeCount) {
        setNavItem(itemName);
        this.selected = false;
        setIntent(intent);
        setVisible(true);
        setEnabled(enabled);
        setHasDivider(hasDivider);
        setPinned(pinned);
        setHidden(hidden);
        setBadgeCount(badgeCount);
        setSubMenuExpanded(false);
    }

    /**
     * Form used for parents; subMenuItems keeps the list passed in rather than a copy, so later
     * changes to that list show through getSubMenuItems.
     */
    public MenuItem2(NavigationMenuItem itemName, Intent intent, boolean enabled,
                     boolean hasDivider, boolean pinned, boolean hidden, int badgeCount, boolean hasSubMenu,
                     List<MenuItem2> subMenuItems, boolean isSubMenuExpanded) {
        setNavItem(itemName);
        this.selected = false;
        setIntent(intent);
        setVisible(true);
        setEnabled(enabled);
        setHasDivider(hasDivider);
        setHasSubMenu(hasSubMenu);
        setSubMenuItems(subMenuItems);
        setPinned(pinned);
        setHidden(hidden);
        setBadgeCount(badgeCount);
        setSubMenuExpanded(isSubMenuExpanded);
    }

    private void setVisible(boolean visible) {
        this.visible = visible;
    }

    private void setHasSubMenu(boolean hasSubMenu) {
        this.hasSubMenu = hasSubMenu;
    }

    private void setNavItem(NavigationMenuItem navItem) {
        this.navItem = navItem;
    }

    private void setSubMenuItems(List<MenuItem2> subMenuItems) {
        this.subMenuItems = subMenuItems;
    }

    private void setIntent(Intent intent) {
        this.intent = intent;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    private NavigationMenuItem getNavItem() {
        return navItem;
    }

    public boolean getHasDivider() {
        return hasDivider;
    }

    public List<MenuItem2> getSubMenuItems() {
        return subMenuItems;
    }

    public int getTitleResId() {
        return getNavItem().getTitleResId();
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getText() {
        return text;
    }

    public boolean getHasSubMenu() {
        return hasSubMenu;
    }

    public void setHasDivider(boolean hasDivider) {
        this.hasDivider = hasDivider;
    }

    public boolean isComingSoon() {
        return getNavItem().isComingSoon();
    }

    public boolean getPinned() {
        return pinned;
    }

    public void setSubMenuExpanded(boolean subMenuExpanded) {
        this.subMenuExpanded = subMenuExpanded;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean isInternetOnly() {
        return getNavItem().isInternetOnly();
    }

    public boolean getSelected() {
        return selected;
    }

    public boolean getHidden() {
        return hidden;
    }

    public boolean isSmsOnly() {
        return getNavItem().isSmsOnly();
    }

    /**
     * Entry-type code 2 marks a menu item, while SectionHeaderItem returns 1, so list code can
     * branch on this value.
     */
    @Override
    public int getEntryType() {
        return 2;
    }

    public boolean isSubMenuExpanded() {
        return subMenuExpanded;
    }

    public Intent getIntent() {
        return intent;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public int getContentDescriptionResId() {
        return getNavItem().getContentDescriptionResId();
    }

    public int getIconResId() {
        return getNavItem().getIconResId();
    }

    public int getKeyword() {
        return getNavItem().getKeyword();
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public String getName() {
        return getNavItem().getName();
    }

    public int getRightIconResId() {
        return getNavItem().getRightIconResId();
    }

    /**
     * Writes the default fields, then exactly one extra object: the marshalled intent bytes, or
     * null when there is no intent. readObject must read that object back in the same order. The
     * Parcel is recycled in finally even when writing or marshalling throws.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] bytes = null;
        if (intent != null) {
            Parcel parcel = Parcel.obtain();
            try {
                intent.writeToParcel(parcel, 0);
                bytes = parcel.marshall();
            } finally {
                parcel.recycle();
            }
        }
        out.writeObject(bytes);
    }

    /**
     * Mirrors writeObject: after the default fields it reads the byte array and, if non-null,
     * unmarshalls it into a fresh Parcel and rebuilds the intent. The data position is reset to 0
     * because unmarshall leaves it at the end, where createFromParcel would find nothing to read.
     * A null array leaves intent null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        if (bytes != null) {
            Parcel parcel = Parcel.obtain();
            try {
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                intent = Intent.CREATOR.createFromParcel(parcel);
            } finally {
                parcel.recycle();
            }
        }
    }
}
