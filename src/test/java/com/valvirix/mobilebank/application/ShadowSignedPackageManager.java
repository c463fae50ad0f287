package com.valvirix.mobilebank.application;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Gives the app a signing certificate, as a device would (not the bank's one). Registered for every
 * test in robolectric.properties; its reset also makes FileProvider forget the file roots of the
 * last test, whose app folder is gone, as a new process would.
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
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

    @Resetter
    public static void reset() {
        ShadowApplicationPackageManager.reset();
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
