package app.messages;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ui.FontSize;
import app.ui.FontStyle;
import app.ui.SoundType;
import app.ui.ThemeType;
import app.config.AppConfig;

import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.Language;
import errors.ServiceException;

import java.util.Calendar;

/**
 * <p>Provides helper methods to store/retrieve application preferences in/from application shared preferences</p>
 *
 */

public class AppPreferences {

    /**
     * Stores the timeout flag.
     */
    public static void setTimeout(boolean timeout) {
        // Every method in this class uses the "ISC" file, except putInt, putBoolean, getInt and
        // getBoolean, which use a separate file.
        AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putBoolean("timeout", timeout).apply();
    }

    /**
     * Stores an boolean value with given key in application's shared preferences.
     *
     * @param key   The preference key
     * @param value The preference boolean value
     */
    private static void putFlag(String key, boolean value) {
        SharedPreferences settings = AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // later read in this process already sees the new value.
        settings.edit().putBoolean(key, value).apply();
    }

    /**
     * Stores connection type setting.
     *
     * @param context        The host context
     * @param connectionType The connection type setting value
     */
    public static void setConnectionType(Context context, ConnectionType connectionType) {
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putInt("connectionType", connectionType.getCode()).apply();
    }

    /**
     * Stores default payment source setting.
     *
     * @param context              The host context
     * @param defaultPaymentSource The default payment source setting value
     */
    public static void setDefaultPaymentSource(Context context, String defaultPaymentSource) throws ServiceException {
        // Only the StringCrypto.encrypt output is stored. getDefaultPaymentSource reverses it, so
        // both sides must use the same StringCrypto.
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("defaultPaymentSource", StringCrypto.encrypt(defaultPaymentSource)).apply();
    }

    public static void setRandom(String random) {
        // A null value removes the key, so getRandom then returns null.
        AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("random", random).apply();
    }

    /**
     * Stores user's first name for later use.
     *
     * @param fN user's first name.
     */
    public static void setFirstName(String fN) {
        AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("fN", fN).apply();
    }

    /**
     * Stores the font size setting code.
     *
     * @param context  The host context
     * @param fontSize The font size setting data
     */
    public static void setFontSize(Context context, FontSize fontSize) {
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("FONT_SIZE_CODE", fontSize.getCode()).apply();
    }

    /**
     * Stores the font style setting code.
     *
     * @param context   The host context
     * @param fontStyle The font style setting data
     */
    public static void setFontStyle(Context context, FontStyle fontStyle) {
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("FONT_STYLE_CODE", fontStyle.getCode()).apply();
    }

    public static void setHp(Context context, String hp) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit();
        editor.putString("hp", hp);
        editor.apply();
    }

    /**
     * Stores the language.
     *
     * @param context  - The host context
     * @param language - The language
     */
    public static void setLanguage(Context context, Language language) {
        SharedPreferences.Editor editor = context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit();
        editor.putString("lang", language.getCode());
        editor.apply();
    }

    public static void setLastVersion(Context context, String version) {
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("lastVersion", version).apply();
    }

    /**
     * Stores the main grid menu.
     *
     * @param mainGridMenu The main grid menu.
     */
    public static void setMainGridMenu(String mainGridMenu) {
        // The key mainGridMenu980328 must match getMainGridMenu exactly. If either side is
        // renamed, reads fall back to the partial default menu.
        AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("mainGridMenu980328", mainGridMenu).apply();
    }

    /**
     * Stores the given data followed by '#' and the current time in milliseconds.
     */
    public static void setNfcData(Context context, String data) {
        long time = Calendar.getInstance().getTimeInMillis();
        // The stored format is data#millis, e.g. "abc#12345". Data may itself contain '#', so
        // readers should split at the last one.
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("nfcData", data + "#" + time).apply();
    }

    public static void setNewsHiddenId(String newsId) {
        SharedPreferences settings = AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("newsHiddenId", newsId);
        editor.apply();
    }

    public static void setSmsRegistered(boolean smsRegistered) {
        putFlag("smsRegistered", smsRegistered);
    }

    /**
     * Stores the sound setting code.
     *
     * @param soundType - The sound setting value
     */
    public static void setSound(SoundType soundType) {
        AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("SOUND_CODE", soundType.getCode()).apply();
    }

    /**
     * Stores the theme setting data.
     *
     * @param context   The host context
     * @param themeData The theme setting data
     */
    public static void setTheme(Context context, ThemeType themeData) {
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("THEME_CODE", themeData.getCode()).apply();
    }

    public static void setSmsRefreshPermit(Context context, boolean allowOrForbid) {
        SharedPreferences settings = context.getSharedPreferences("ISC", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("sms_refresh_permit", allowOrForbid);
        editor.apply();
    }

    /**
     * Reads application show help flag.
     *
     * @return Show help flag value
     */
    public static boolean isShowHelp() {
        SharedPreferences settings = AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
        // Defaults to true, so help shows until setShowHelp(false) has been stored.
        return settings.getBoolean("showHelp", true);
    }

    /**
     * Stores application show help flag value.
     *
     * @param showHelp Show help flag value
     */
    public static void setShowHelp(boolean showHelp) {
        putFlag("showHelp", showHelp);
    }

    public static boolean isShowNewFeatures() {
        SharedPreferences settings = AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
        // Defaults to true until setShowNewFeatures(false) has been stored.
        return settings.getBoolean("showNewFeatures", true);
    }

    public static void setShowNewFeatures(boolean showNewFeatures) {
        putFlag("showNewFeatures", showNewFeatures);
    }

    /**
     * Stores login state of the application.
     */
    public static void setLoggedIn(boolean loggedIn) {
        // The key is spelled haslogined as it stands, and isLoggedIn reads the same key.
        putFlag("haslogined", loggedIn);
    }


    /**
     * Gets application shared preferences.
     *
     * @param context The host context
     * @return The application shared preferences instance
     */
    private static SharedPreferences getPrefs(Context context) {
        // The separate "iscmb" file means values written by putInt and putBoolean are not
        // visible through the "ISC" getters, and the reverse also holds.
        return context.getApplicationContext().getSharedPreferences("iscmb", Context.MODE_PRIVATE);
    }

    /**
     * Stores an int value with given key in the application preferences.
     *
     * @param context The host context
     */
    public static void putInt(Context context, String key, int value) {
        // A null context or key skips the write without any error.
        if (context != null && key != null) {
            SharedPreferences.Editor editor = getPrefs(context.getApplicationContext()).edit();
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        // A null application context or key skips the write without any error.
        if (AppState.getContext() != null && key != null) {
            SharedPreferences.Editor editor = getPrefs(AppState.getContext()).edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    /**
     * Clears the stored session related values.
     */
    public static void logout() {
        // Resets only session values in the "ISC" file. Theme, language, font and sound settings
        // stay as they are.
        setSmsRegistered(false);
        clearDefaultPaymentSource();
        setRandom(null);
        setLoggedIn(false);
    }

    public static void clearDefaultPaymentSource() {
        // Writes "" instead of removing the key. getDefaultPaymentSource treats "" as no source
        // and does not call decrypt.
        AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putString("defaultPaymentSource", "").apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        // There is no null check here, so context must be non-null.
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Reads a boolean value with given key from application's shared preferences.
     */
    private static boolean readFlag(String key) {
        SharedPreferences settings = AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
        // Missing flags read as false.
        return settings.getBoolean(key, false);
    }

    /**
     * Reads connection type setting.
     *
     * @param context The host context
     * @return The connection type setting value
     */
    public static ConnectionType getConnectionType(Context context) {
        // Falls back to the INTERNET code when nothing is stored.
        return ConnectionType.getConnectionTypeByCode(context.getSharedPreferences("ISC", Context.MODE_PRIVATE)
                .getInt("connectionType", ConnectionType.INTERNET.getCode()));
    }

    /**
     * Reads default payment source setting.
     *
     * @param context The host context
     * @return The default payment source setting value
     */
    public static String getDefaultPaymentSource(Context context) throws ServiceException {

        String paymentSource = context.getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("defaultPaymentSource", "");
        // Empty means unset or cleared. Only non-empty values go through StringCrypto.decrypt,
        // which may throw ServiceException.
        if (!TextUtils.isEmpty(paymentSource)) {
            paymentSource = StringCrypto.decrypt(paymentSource);
        } else {
            paymentSource = "";
        }

        return paymentSource;
    }

    /**
     * Reads the dashboard menu.
     *
     * @return The dashboard menu
     */
    public static String getDashboardMenu() {
        // Returns AppConfig.getMenuItemNamesAll() when nothing is stored under this key.
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("dashboradMenu980328", AppConfig.getMenuItemNamesAll());
    }

    public static String getRandom() {
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("random", null);
    }

    /**
     * Reads user's first name.
     *
     * @return user's first name.
     */
    public static String getFirstName() {
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("fN", null);
    }

    /**
     * Reads the font size setting code.
     *
     * @param context The host context
     * @return The font size setting code
     */
    public static FontSize getFontSize(Context context) {
        return FontSize.getFontSizeByCode(context.getSharedPreferences("ISC", Context.MODE_PRIVATE)
                .getString("FONT_SIZE_CODE", FontSize.Medium.getCode()));
    }

    /**
     * Reads the font style setting code.
     *
     * @param context The host context
     * @return The font style setting code
     */
    public static FontStyle getFontStyle(Context context) {

        // The default comes from AppConfig.getDefaultFont(), not from a FontStyle constant.
        return FontStyle.getFontStyleByCode(context.getSharedPreferences("ISC", Context.MODE_PRIVATE)
                .getString("FONT_STYLE_CODE", AppConfig.getDefaultFont().getCode()));

    }

    /**
     * Gets the hp
     *
     * @return hp
     */
    public static String getHp() {
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("hp", "");
    }


    public static int getInt(Context context, String key, int defaultValue) {
        // There is no null check here, so context must be non-null.
        return getPrefs(context).getInt(key, defaultValue);
    }

    /**
     * Reads the language.
     *
     * @return The language
     */
    public static Language getLanguage() {
        // Falls back to the FA code when no language is stored.
        return Language.getLanguageByCode(AppState.getContext()
                .getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("lang", Language.FA.getCode()));
    }

    public static String getLastVersion(Context context) {
        // Returns "1.0.0" when no version has been stored yet.
        return context.getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("lastVersion", "1.0.0");
    }

    /**
     * Reads the main grid menu.
     *
     * @return The main grid menu
     */
    public static String getMainGridMenu() {
        // Returns AppConfig.getMenuItemNamesPartial() when nothing is stored under this key.
        return AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE).getString("mainGridMenu980328", AppConfig.getMenuItemNamesPartial());
    }

    /**
     * Reads news id of which user does not want to see again.
     *
     * @return news id of which user does not want to see again.
     */
    public static String getNewsHiddenId() {
        SharedPreferences settings = AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE);
        // Returns "" when no news has been hidden.
        return settings.getString("newsHiddenId", "");
    }

    /**
     * Reads the sound setting code.
     *
     * @return The sound setting value
     */
    public static SoundType getSound() {
        return SoundType.getSoundDataByCode(AppState.getContext().getSharedPreferences("ISC", Context.MODE_PRIVATE)
                .getString("SOUND_CODE", SoundType.WHISPER.getCode()));
    }

    /**
     * Reads theme setting data.
     *
     * @param appContext The host context
     * @return The theme setting data
     */
    public static ThemeType getTheme(Context appContext) {
        return ThemeType.getThemeDataByCode(appContext.getSharedPreferences("ISC", Context.MODE_PRIVATE)
                .getString("THEME_CODE", AppConfig.getDefaultColorTheme().getCode()));
    }

    public static Boolean falseValue() {
        return false;
    }

    public static boolean isSmsRegistered() {
        return readFlag("smsRegistered");
    }

    /**
     * Reads login state of the application.
     */
    public static boolean isLoggedIn() {
        return readFlag("haslogined");
    }

    public static void resetFailedLoginCount(Context context) {
        // Writes 0 rather than removing the key.
        context.getSharedPreferences("ISC", Context.MODE_PRIVATE).edit().putInt("failedLoginCount", 0).apply();
    }

}
