package com.valvirix.mobilebank.application;

import app.messages.AppState;

/**
 * Sets the injected {@link AppState} on the application.
 */
public final class ApplicationBinder {

    /**
     * @param application the application that receives the instance.
     * @param injector the instance to set.
     */
    public static void bindInjector(ISCMBApplication application, AppState injector) {

        // Replaces whatever Dagger injected in onCreate. This is possible because the field is
        // package-private.
        application.injector = injector;

    }

}
