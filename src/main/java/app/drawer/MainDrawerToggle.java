/*
 * Drives menu and host callbacks from drawer slide offsets rather than from drawer state events.
 * onDrawerSlide compares each offset with the previous one to find the direction. Two flags record
 * whether the 0.12 threshold and the fully-open point have been passed, so each hook fires once
 * per crossing. onDrawerOpened shares the fully-open flag with the slide handler, and both open
 * and close refresh the options menu.
 */
package app.drawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.menu.MenuManager;
import app.messages.DeviceInfo;
import app.ui2.BaseNavigatorActivity;

public class MainDrawerToggle extends androidx.appcompat.app.ActionBarDrawerToggle {
    private final BaseNavigatorActivity host;
    /**
     * Set when an increasing slide passes 0.12 and cleared when a decreasing slide falls below
     * 0.12.
     */
    private boolean opened;
    private boolean fullyOpened;
    /**
     * Offset from the previous slide event. It starts at 0, the closed position.
     */
    private float lastSlideOffset;

    public MainDrawerToggle(BaseNavigatorActivity host, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);

        this.host = host;
        opened = false;
        fullyOpened = false;
        lastSlideOffset = 0;
    }

    /**
     * Overridden with an empty body, so drawer state changes trigger nothing here.
     */
    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // An offset equal to the previous one counts as decreasing and takes the else branch.
        boolean toSlideBack = slideOffset > lastSlideOffset;
        if (toSlideBack) {
            // Example: offsets 0.05, 0.2 and 0.5 run this block once, at 0.2. The opened flag
            // stops 0.5 from running it again.
            if (slideOffset > 0.12f && !opened) {
                if (MenuManager.isLoaded()) {
                    BaseNavigatorActivity.getMenuFragment(host).showMenu();
                }
                host.onDrawerHidden();
                opened = true;
            }

            // Exact equality with 1 is needed here. If slide events never reach 1, the full-open
            // hook runs in onDrawerOpened instead.
            if (slideOffset == 1 && !fullyOpened) {
                BaseNavigatorActivity.getMenuFragment(host).showCloseButton();
                fullyOpened = true;
            }

        } else {
            if (slideOffset < 0.12f && opened) {
                host.onDrawerShown();
                opened = false;
            }

            // The full-open flag clears below 0.96, not 1. The gap from 0.96 to 1 keeps small
            // jitter near the edge from re-firing showCloseButton.
            if (0.96f > slideOffset && fullyOpened) {
                BaseNavigatorActivity.getMenuFragment(host).hideCloseButton();
                fullyOpened = false;
            }
        }

        lastSlideOffset = slideOffset;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        host.invalidateOptionsMenu();
        // The guard skips showCloseButton if the slide handler already ran it at offset 1.
        if (!fullyOpened) {
            BaseNavigatorActivity.getMenuFragment(host).showCloseButton();
            fullyOpened = true;
        }
        DeviceInfo.hideKeyboard(host);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        host.invalidateOptionsMenu();
        // Reloads the menu on every close, after showMenu may have run during the opening slide.
        BaseNavigatorActivity.getMenuFragment(host).reloadMenu();
    }
}
