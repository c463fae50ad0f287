/*
 * Holds the test-build flag from AppConfig, read once at class load.
 */
package app.transfer2;

import app.config.AppConfig;

public class FeatureFlags {
    public static final boolean isTestBuild = AppConfig.isTestBuild();
}
