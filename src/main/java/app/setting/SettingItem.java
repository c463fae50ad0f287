package app.setting;

import androidx.fragment.app.Fragment;

/**
 * One row of a menu list: its icon and title, and the screen it opens under the given tag.
 */
public class SettingItem {

    private final int iconResId;
    private final int titleResId;
    private final Fragment fragment;
    private final String fragmentTag;

    public SettingItem(int iconResId, int titleResId, Fragment fragment, String fragmentTag) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.fragment = fragment;
        this.fragmentTag = fragmentTag;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public String getFragmentTag() {
        return fragmentTag;
    }
}
