package com.valvirix.mobilebank.application;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import androidx.core.content.FileProvider;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplicationPackageManager;

/**
 * Gives the app a signing certificate, as a device would (not the bank's one). Registered for every
 * test in robolectric.properties. As the app starts, it also makes FileProvider forget the file
 * roots of the last test, whose app folder is gone, unregisters its screens from the event bus and
 * drops the bus's main-thread deliveries that it left pending, as a new process would; and it stops
 * the bank's stand-in that the last test started (a test that needs the bank starts it).
 */
@Implements(className = "android.app.ApplicationPackageManager", isInAndroidSdk = false)
public class ShadowSignedPackageManager extends ShadowApplicationPackageManager {

    @Implementation
    protected PackageInfo getPackageInfo(String packageName, int flags) throws PackageManager.NameNotFoundException {
        if ((flags & PackageManager.GET_SIGNATURES) != 0) {
            // Only the app's start asks for its certificate, once in every test.
            forgetFileRoots();
            forgetScreens();
            forgetPendingPosts();
            stopTheBank();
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

    /**
     * The bus hands answers that come on other threads (the bank's) to the main looper; one that the
     * last test left pending would keep the bus waiting for a looper message that is gone.
     */
    private static void forgetPendingPosts() {
        try {
            Field posterField = EventBus.class.getDeclaredField("mainThreadPoster");
            posterField.setAccessible(true);
            Object poster = posterField.get(EventBus.getDefault());
            Field queueField = poster.getClass().getDeclaredField("queue");
            queueField.setAccessible(true);
            Object queue = queueField.get(poster);
            Method poll = queue.getClass().getDeclaredMethod("poll");
            poll.setAccessible(true);
            Field active = poster.getClass().getDeclaredField("handlerActive");
            active.setAccessible(true);
            synchronized (poster) {
                while (poll.invoke(queue) != null) {
                    // dropped
                }
                active.setBoolean(poster, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void stopTheBank() {
        Object running = System.getProperties().remove("bank.standin.running");
        if (running instanceof AutoCloseable) {
            try {
                ((AutoCloseable) running).close();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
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
