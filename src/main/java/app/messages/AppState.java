/*
 * Keeps one process-wide AppState that holds display settings, the session token, the connection
 * type and the current transport, and exposes them through static methods. A caller gets the
 * object from getInstance, hands it flags, alarm intents, repository and config through the with
 * methods, and then calls configure. configure loads the context, storage, key store and display
 * preferences, then initialize derives the token, connection type, transport, flags, version and
 * session data. Every static method dereferences instance, so none works before getInstance, and
 * those that read context, flags or connection type need configure first. Session timers are
 * one-shot AlarmManager alarms that the reset methods cancel.
 */
package app.messages;

import de.greenrobot.event.EventBus;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import app.bank.dispatch.ActivityRouter;
import app.bank.dispatch.BankActionHandler;
import app.bank.dispatch.BankActions;
import app.bank.dispatch.MidevexNavigator;
import app.config.AppConfig;
import app.db.DatabaseOpenHelper;
import errors.ServiceException;
import app.events.GoToMainEvent;
import app.model.TransferData;
import app.rest.event.EventFactoryChain;
import app.service.ServiceLocator;
import app.service2.SettingsService;
import app.transfer.ResourceMessageException;
import app.ui.FontSize;
import app.ui.FontStyle;
import app.ui.SoundType;
import app.ui.ThemeType;

import com.valvirix.mobilebank.model.enums.ConnectionType;
import com.valvirix.mobilebank.model.enums.Language;
import com.valvirix.tosenew.R;

import java.util.ArrayList;
import java.util.Locale;

public class AppState {

    /**
     * Created only by getInstance; every static accessor reads through it, so any call before
     * getInstance throws NullPointerException.
     */
    private static AppState instance;

    private FontSize fontSize;

    private FontStyle themeColor;

    private ThemeType buttonStyle;

    private SoundType soundMode;

    private String appVersion;

    private Context context;

    private Toggleable flags;

    private ConnectionType connectionType;

    private String apiKey;

    private String pushToken;

    /**
     * Final and false, so isSessionLocked always returns false and both timer methods always set
     * their alarm.
     */
    private final boolean devMode = false;

    private String token;

    private String buildTag;

    /**
     * Milliseconds; zero means unset, and getSessionTimeout then fills it from the
     * session_timeout_ms resource.
     */
    private long sessionTimeout;

    private BundleWrapper sessionData;

    private MidevexNavigator transport;

    private DatabaseOpenHelper storage;

    private SettingsService authStore;

    private NotificationIntents alarmIntents;

    private Integer pageIndex;

    private ArrayList<Integer> recentIds;

    private TransferData repository;

    private EventFactoryChain config;

    private Typeface typeface;

    private void initSessionData() {
        this.sessionData = new BundleWrapper();
    }

    public static TransferData getRepository() {
        return instance.repository;
    }

    /**
     * Re-reads AppPreferences on every call and overwrites the cached field, so the persisted
     * value wins over the field; the other display getters work the same way.
     */
    public static SoundType getSoundMode() {
        instance.soundMode = AppPreferences.getSound();
        return instance.soundMode;
    }

    /**
     * Converts minutes to milliseconds: "5" gives 5 * 60 * 1000 = 300000. Null or empty keeps the
     * old value, and non-numeric text throws NumberFormatException.
     */
    public static void setSessionTimeoutMinutes(String minutes) {
        if (!TextUtils.isEmpty(minutes)) {
            long timeout = Long.parseLong(minutes);
            instance.sessionTimeout = timeout * 60L * 1000L;
        }
    }

    public static EventFactoryChain getConfig() {
        return instance.config;
    }

    public static DatabaseOpenHelper getStorage() {
        return instance.storage;
    }

    /**
     * Enabled when a token is held, or, in SMS mode only, when the logged-in preference is set. In
     * internet mode with no token the flags end disabled even if that preference is true.
     */
    private static void updateFlagsState() {
        boolean active = false;
        if (isSmsMode()) {
            active = checkUserState();
        }
        instance.flags.setEnabled(!TextUtils.isEmpty(getToken()) || active);
    }

    /**
     * Order matters: initConnection reads the token through hasSession, initTransport reads the
     * connection type, and updateFlagsState needs both. authStore and flags must already be set,
     * which configure and withFlags provide.
     */
    private void initialize() {
        loadToken();
        initConnection();
        initTransport();
        updateFlagsState();
        loadAppVersion();
        initSessionData();
    }

    private void initStorage(Application application) {
        this.storage = new DatabaseOpenHelper(application.getApplicationContext());
    }

    private void loadToken() {
        this.token = authStore.getValue();
    }

    private void loadThemeColor() {
        this.themeColor = AppPreferences.getFontStyle(this.context);
    }

    private static boolean checkUserState() {
        return AppPreferences.isLoggedIn();
    }

    private void loadFontSize() {
        this.fontSize = AppPreferences.getFontSize(this.context);
    }

    private void loadAuthStore() {
        this.authStore = ServiceLocator.getSessionKeyStore();
    }

    private void loadButtonStyle() {
        this.buttonStyle = AppPreferences.getTheme(this.context);
    }

    private void loadSoundMode() {
        this.soundMode = AppPreferences.getSound();
    }

    private void loadAppVersion() {
        this.appVersion = AppPreferences.getLastVersion(this.context);
    }

    private void initContext(Application application) {
        this.context = application.getApplicationContext();
    }

    /**
     * A null theme or one with an empty code falls back to the configured default; the value is
     * persisted before it is cached.
     */
    public static void setButtonStyleValue(ThemeType theme) {
        if (theme == null || TextUtils.isEmpty(theme.getCode())) {
            theme = AppConfig.getDefaultColorTheme();
        }
        AppPreferences.setTheme(instance.context, theme);
        instance.buttonStyle = theme;
    }

    public static ThemeType getButtonStyle() {
        instance.buttonStyle = AppPreferences.getTheme(instance.context);
        return instance.buttonStyle;
    }

    /**
     * One-shot ELAPSED_REALTIME alarm, which does not wake the device, fired getSessionTimeout
     * milliseconds from now on the secondary intent. AlarmManager.set replaces an earlier alarm
     * for the same intent, so repeated calls push the deadline forward. It then writes false to
     * the timeout preference.
     */
    public static void scheduleSessionTimeout() {
        if (!isSessionLocked()) {
            AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime()
                    + AppState.getSessionTimeout(), getAlarmIntents().getSecondaryIntent());
            setSessionActive(false);
        }
    }

    /**
     * Same pattern as scheduleSessionTimeout, but the delay comes from the application_timeout_ms
     * resource and the alarm uses the primary intent.
     */
    public static void startAppTimeout() {
        if (!isSessionLocked()) {
            Context context = getContext();
            long appTimeout = context.getResources().getInteger(R.integer.application_timeout_ms);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() +
                    appTimeout, getAlarmIntents().getPrimaryIntent());

            setSessionActive(false);
        }
    }

    /**
     * Replaces any repository given to withRepository. If loadAll throws, the new, unloaded
     * repository stays in place.
     */
    public static void setupRepository() throws ServiceException {
        instance.repository = new TransferData();
        instance.repository.loadAll();
    }

    /**
     * With no token and no logged-in flag, a connection type is chosen afresh: INTERNET when the
     * network is up or the config forbids SMS, otherwise SMS, and it is stored. With a session,
     * the stored choice is kept. Either way the field is read back from preferences.
     */
    private void initConnection() {
        if (!hasSession()) {
            ConnectionType connectionType;
            if (DeviceInfo.isNetworkAvailable(this.context) || AppConfig.isInternetOnly() || AppConfig.isSmsDisabled()) {
                connectionType = ConnectionType.INTERNET;
            } else {
                connectionType = ConnectionType.SMS;
            }
            AppPreferences.setConnectionType(this.context, connectionType);
        }
        this.connectionType = AppPreferences.getConnectionType(this.context);
    }

    private static void resetTransport() {
        BankActions.refreshIfActive();
    }

    /**
     * The timeout preference is set true by clearTimers after cancelling, and false by the two
     * timer methods after scheduling.
     */
    private static void setSessionActive(boolean active) {
        AppPreferences.setTimeout(active);
    }

    /**
     * Reinitialises the repository and clears the locked flag; applyLockState calls it only while
     * the flags report locked.
     */
    private static void resetSessionLock() {
        getRepository().initialize();
        getFlags().setVisible(false);
    }

    private static void clearTimers() {
        cancelSessionAlarm();
        cancelTimeoutAlarm();
        setSessionActive(true);
    }

    /**
     * INTERNET below KitKat throws before any state changes. Otherwise the type is stored, the
     * transport is swapped, and SMS also cancels the secondary alarm. A true reset skips resetAll,
     * and setConnectionType always passes true. The service is reinitialised and the flags are
     * recomputed last, so they see the new type.
     */
    private static void applyConnectionType(ConnectionType type, boolean reset) throws ResourceMessageException {
        if (type.equals(ConnectionType.INTERNET) && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            throw new ResourceMessageException(R.string.connection_type_internet_minimum_version_error_message);
        }

        AppPreferences.setConnectionType(instance.context, type);
        instance.connectionType = type;

        if (isSmsMode()) {
            instance.transport = new ActivityRouter();
            cancelTimeoutAlarm();
        } else {
            instance.transport = new BankActionHandler();
        }

        if (!reset) {
            resetAll();
        }
        BankActions.reinitializeService();
        updateFlagsState();
    }

    public static void setConnectionType(ConnectionType type) throws ResourceMessageException {
        applyConnectionType(type, true);
    }

    /**
     * Cancels the primary intent, the one startAppTimeout schedules.
     */
    private static void cancelSessionAlarm() {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(getAlarmIntents().getPrimaryIntent());
        }
    }

    /**
     * Cancels the secondary intent, the one scheduleSessionTimeout schedules; applyConnectionType
     * also calls this when switching to SMS.
     */
    private static void cancelTimeoutAlarm() {
        AlarmManager alarmManager = (AlarmManager) getContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(getAlarmIntents().getSecondaryIntent());
        }
    }

    public static void login(String token) throws ResourceMessageException {
        setSessionToken(token);
    }

    /**
     * Passes the token to the key store's remove, keeps it in memory, then recomputes the flags so
     * a non-empty token enables them.
     */
    private static void setSessionToken(String token) throws ResourceMessageException {
        instance.authStore.remove(token);
        instance.token = token;
        updateFlagsState();
    }

    /**
     * Unlocks only if locked, but always cancels both alarms and marks the timeout preference
     * true.
     */
    private static void applyLockState() {
        if (getFlags().isVisible()) {
            resetSessionLock();
        }

        clearTimers();
    }

    /**
     * The transport refresh runs before the lock and timer reset.
     */
    public static void resetSession() {
        resetTransport();
        applyLockState();
    }

    /**
     * saveLanguage must run before applyLocale, because applyLocale reads the language back from
     * preferences rather than from the argument.
     */
    public static void setLanguage(Language language) {
        getRepository().setFlag(language);
        saveLanguage(language);
        applyLocale();
    }

    public static void resumeRepository() throws ServiceException {
        instance.repository.loadFromStore();
    }

    /**
     * After the session reset, a GoToMainEvent goes on the default EventBus; whatever subscribes
     * to it decides the navigation.
     */
    public static void resetAll() {
        resetSession();
        postResetEvent();
    }

    private static void postResetEvent() {
        EventBus.getDefault().post(new GoToMainEvent());
    }

    /**
     * connectionType is filled by initConnection, so this throws NullPointerException until
     * configure has run.
     */
    public static boolean isSmsMode() {
        return instance.connectionType.equals(ConnectionType.SMS);
    }

    public static boolean isSessionLocked() {
        return instance.devMode;
    }

    private void initTransport() {
        this.transport = isSmsMode() ? new ActivityRouter() : new BankActionHandler();
        BankActions.reinitializeService();
    }

    private AppState() {
    }

    /**
     * Lazy creation: the first call builds an empty object whose fields stay null until the with
     * methods and configure fill them.
     */
    public static AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }

        return instance;
    }

    public static void setLoginFlag(boolean value) {
        AppPreferences.setLoggedIn(value);
    }

    public static void setPushToken(String token) {
        instance.pushToken = token;
    }

    public static void setRecentIds(ArrayList<Integer> recentIds) {
        instance.recentIds = recentIds;
    }

    public static void setApiKey(String apiKey) {
        instance.apiKey = apiKey;
    }

    /**
     * An empty version becomes "1.0" and is persisted; buildTag is kept as given, null included.
     */
    public static void setAppVersion(String appVersion, String buildTag) {
        if (TextUtils.isEmpty(appVersion)) {
            appVersion = "1.0";
        }

        AppPreferences.setLastVersion(instance.context, appVersion);
        instance.appVersion = appVersion;
        instance.buildTag = buildTag;
    }

    public static void setPageIndex(Integer index) {
        instance.pageIndex = index;
    }

    /**
     * Null or an empty code falls back to WHISPER.
     */
    public static void setSoundMode(SoundType type) {
        if (type == null || TextUtils.isEmpty(type.getCode())) {
            type = SoundType.WHISPER;
        }

        AppPreferences.setSound(type);
        instance.soundMode = type;
    }

    public static void setThemeColor(FontStyle style) {
        if (style == null || TextUtils.isEmpty(style.getCode())) {
            style = AppConfig.getDefaultFont();
        }

        AppPreferences.setFontStyle(instance.context, style);
        instance.themeColor = style;
    }

    public static FontSize getFontSize() {
        instance.fontSize = AppPreferences.getFontSize(instance.context);
        return instance.fontSize;
    }

    /**
     * Null or an empty code falls back to Medium.
     */
    public static void setFontSize(FontSize size) {
        if (size == null || TextUtils.isEmpty(size.getCode())) {
            size = FontSize.Medium;
        }

        AppPreferences.setFontSize(instance.context, size);
        instance.fontSize = size;
    }

    /**
     * Builds a new Typeface from the asset path of the stored font style on every call; the field
     * only holds the latest one.
     */
    public static Typeface loadTypeface(Context context) {
        instance.typeface = Typeface.createFromAsset(context.getAssets(), getThemeColor().getResourcePath());
        return instance.typeface;
    }

    public static FontStyle getThemeColor() {
        instance.themeColor = AppPreferences.getFontStyle(instance.context);
        return instance.themeColor;
    }

    public static Context getContext() {
        return instance.context;
    }

    public static String getAppVersion() {
        return instance.appVersion;
    }

    /**
     * Falls back to "" when the package lookup fails.
     */
    public static String getVersionName() {
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Adds 6 to the major part: "1.2.3" gives indexOf(".") = 1, major "1" becomes 7, and the
     * result is "7.2.3". Only a failed package lookup yields "0.0"; a version with no dot or a
     * non-numeric major throws an unchecked exception.
     */
    public static String getFormattedVersion() {
        try {
            PackageManager manager = getContext().getPackageManager();
            PackageInfo info = manager.getPackageInfo(getContext().getPackageName(), 0);
            String version = info.versionName;
            Integer major = new Integer(Integer.valueOf(version.substring(0, version.indexOf("."))).intValue() + 6);
            return major.toString() + version.substring(version.indexOf("."));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "0.0";
    }

    public static ConnectionType getConnectionType() {
        return instance.connectionType;
    }

    public static Toggleable getFlags() {
        return instance.flags;
    }

    public static String getApiKey() {
        return instance.apiKey;
    }

    public static String getToken() {
        return instance.token;
    }

    public static String getBuildTag() {
        return instance.buildTag;
    }

    /**
     * True with a non-empty token or the logged-in preference; initConnection keeps the stored
     * connection type only when this is true.
     */
    public static boolean hasSession() {
        return !TextUtils.isEmpty(getToken()) || checkUserState();
    }

    /**
     * Also covers setSessionTimeoutMinutes("0"): the stored zero is replaced by the resource value
     * here.
     */
    public static long getSessionTimeout() {
        if (instance.sessionTimeout == 0) {
            instance.sessionTimeout = getContext().getResources().getInteger(R.integer.session_timeout_ms);
        }
        return instance.sessionTimeout;
    }

    public static BundleWrapper getSessionData() {
        return instance.sessionData;
    }

    public static NotificationIntents getAlarmIntents() {
        return instance.alarmIntents;
    }

    /**
     * An unset index reads as 0.
     */
    public static Integer getPageIndex() {
        Integer index = instance.pageIndex;
        return index == null ? 0 : index;
    }

    public static Language getLanguage() {
        return AppPreferences.getLanguage();
    }

    public static ArrayList<Integer> getRecentIds() {
        return instance.recentIds;
    }

    public static void saveLanguage(Language language) {
        AppPreferences.setLanguage(instance.context, language);
    }

    public static MidevexNavigator getTransport() {
        return instance.transport;
    }

    public static String getPushToken() {
        return instance.pushToken;
    }

    /**
     * Translator reloads only after both the default locale and the application context's
     * resource configuration have changed.
     */
    public static void applyLocale() {
        // The locale comes from the stored language's locale code, not from any argument.
        Language lang = getLanguage();
        Locale locale = new Locale(lang.getLocale());
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
        Translator.loadMessages();
    }

    /**
     * Clears the repository, re-runs initialize, then resets and posts GoToMainEvent. Display
     * preferences and the key store are not reloaded.
     */
    public static void restartApp() {
        getRepository().clearAll();
        instance.initialize();
        resetAll();
    }

    /**
     * Reads the integer manifest meta-data entry "port"; -1 only when the package lookup fails. A
     * missing key gives null, and unboxing null throws NullPointerException.
     */
    public static int getPortFromMetadata() {
        Context context = getContext();
        ApplicationInfo appInfo = null;
        try {
            appInfo = context.getPackageManager().getApplicationInfo(getContext().getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if (appInfo != null) {
            return (Integer) appInfo.metaData.get("port");
        }
        return -1;
    }

    /**
     * Context comes first because each loader reads it, and the key store must precede initialize
     * because loadToken reads it. withFlags must already have run, since initialize updates the
     * flags.
     */
    public AppState configure(Application application) {
        initContext(application);
        initStorage(application);
        loadAuthStore();
        loadFontSize();
        loadThemeColor();
        loadButtonStyle();
        loadSoundMode();
        initialize();
        return this;
    }

    /**
     * Each with method returns this, so the setup can be chained before configure.
     */
    public AppState withAlarmIntents(NotificationIntents intents) {
        this.alarmIntents = intents;
        return this;
    }

    public AppState withRepository(TransferData data) {
        this.repository = data;
        return this;
    }

    public AppState withConfig(EventFactoryChain config) {
        this.config = config;
        return this;
    }

    public AppState withFlags(Toggleable flags) {
        this.flags = flags;
        return this;
    }

    /** False: this build has no quick log-in, so log-in input is always checked. */
    public static boolean isQuickLogin() {
        return false;
    }

    /** False: this build logs in with user name and password, not with a card's last digits. */
    public static boolean isCardLogin() {
        return false;
    }

    /** Amounts above this many rials need a reason (babat) for a cheque: any amount does. */
    public String getChequeReasonThreshold() {
        return "0";
    }

    /** Amounts above this many rials need a reason (babat) for a transfer: any amount does. */
    public String getTransferReasonThreshold() {
        return "0";
    }
}
