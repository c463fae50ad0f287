package com.valvirix.mobilebank.application;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Gives the app a signing certificate, as a device would (not the bank's one). Registered for every
 * test in robolectric.properties. As the app starts, it also makes FileProvider forget the file
 * roots of the last test, whose app folder is gone, and unregisters its screens from the event bus,
 * as a new process would.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        if ((flags & PackageManager.GET_SIGNATURES) != 0) {
            // Only the app's start asks for its certificate, once in every test.
            forgetFileRoots();
            forgetScreens();
        }
        return signed(super.getPackageInfo(packageName, flags));
    }

    @Implementation
    protected PackageInfo getPackageInfo(String packageName, Object flags) throws PackageManager.NameNotFoundException {
        return signed(super.getPackageInfo(packageName, flags));
    }

    private static PackageInfo signed(PackageInfo info) {
        if (info.signatures == null) {
            info.signatures = new Signature[] { new Signature("3082") };
        }
        return info;
    }

    /** The screens of the last test are gone with its process: none of them hears this test's events. */
    private static void forgetScreens() {
        try {
            Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object subscriber : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
                if (subscriber instanceof Activity) {
                    EventBus.getDefault().unregister(subscriber);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void forgetFileRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
