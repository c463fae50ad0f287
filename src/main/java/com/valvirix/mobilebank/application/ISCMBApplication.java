/*
 * Startup for the Android application: onCreate builds the Dagger component and injects the
 * AppState field. It then configures that state, registers the REST event factories and sets up
 * SSL, networking and navigation singletons. It also prepares two broadcast PendingIntents for
 * SessionTimeoutReceiver, applies the locale and hooks a SessionState into every activity's
 * lifecycle. Last, it hashes the signing certificate and, when the check is enabled and the hash
 * differs, shows a toast and ends the process five seconds later. The injection must happen before
 * injector.configure, and getInstance and the timeout getters return null until onCreate has run.
 */
package com.valvirix.mobilebank.application;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import base.AppContext;

import com.valvirix.mobilebank.utils.SessionTimeoutReceiver;
import com.valvirix.tosenew.R;

import app.config.AppConfig;

import di.AppComponent;
import di.AppModule;
import di.DaggerAppComponent;

import app.bank.dispatch.EventNavigator;

import org.bouncycastle.util.encoders.Hex;

import app.rest.event.AccountEventFactory;
import app.rest.event.AccountEventFactory2;
import app.rest.event.AccountEventHandler;
import app.rest.event.BillPaymentEventFactory;
import app.rest.event.BillPaymentEventFactory2;
import app.rest.event.CardEventFactory;
import app.rest.event.MidevexEventFactory;
import app.rest.event.ChargeEventFactory;
import app.rest.event.ChequeEventFactory;
import app.rest.event.CurrencyRateEventFactory;
import app.rest.event.FinancialServicesEventFactory;
import app.rest.event.FrequentlyUsedEventFactory;
import app.rest.event.HistoryEventFactory;
import app.rest.event.InsuranceEventHandler;
import app.rest.event.LoanEventHandler;
import app.rest.event.LoginEventHandler;
import app.rest.event.RegistrationEventFactory;
import app.rest.event.TransferEventFactory;

import app.rest.exception.EventException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.inject.Inject;

import app.messages.AppState;

import app.network.RetrofitProvider;

import security.SslFactoryProvider;

import session.SessionState;

public class ISCMBApplication extends AppContext {
    /**
     * Assigned in onCreate only after injection, so other code calling getInstance earlier gets
     * null.
     */
    private static ISCMBApplication instance;
    /**
     * Both timeout intents are built near the end of onCreate; their getters return null before
     * that.
     */
    private PendingIntent screenTimeoutIntent;
    private PendingIntent appTimeoutIntent;

    /**
     * Filled by appComponent.inject(this); being package-private, ApplicationBinder.bindInjector
     * can also assign it directly.
     */
    @Inject
    AppState injector;
    private AppComponent appComponent;

    private RetrofitProvider sessionManager;

    /**
     * Hex form of a SHA-256 digest, 32 bytes as 64 characters, that isSignatureValid compares
     * against case-insensitively.
     */
    String expectedSignatureHash = "f88296fc1caabef4ded811a09cbf48ccd71cec56dc32f0da23ab7169f08b39c1";

    public static ISCMBApplication getInstance() {
        return instance;
    }

    private void prepareBaseContext() {

    }

    /**
     * Each withFactory call returns the config, so the registrations chain. If any of them throws
     * EventException, the later factories are never added: the error is logged and shown, and the
     * process exits.
     */
    private void registerModules() {
        try {
            AppState.getConfig()
                    .withFactory(new LoginEventHandler())
                    .withFactory(new RegistrationEventFactory())
                    .withFactory(new AccountEventHandler())
                    .withFactory(new AccountEventFactory2())
                    .withFactory(new ChargeEventFactory())
                    .withFactory(new CurrencyRateEventFactory())
                    .withFactory(new ChequeEventFactory())
                    .withFactory(new AccountEventFactory())
                    .withFactory(new CardEventFactory())
                    .withFactory(new FrequentlyUsedEventFactory())
                    .withFactory(new LoanEventHandler())
                    .withFactory(new BillPaymentEventFactory())
                    .withFactory(new BillPaymentEventFactory2())
                    .withFactory(new HistoryEventFactory())
                    .withFactory(new InsuranceEventHandler())
                    .withFactory(new FinancialServicesEventFactory())
                    .withFactory(new MidevexEventFactory())
                    .withFactory(new TransferEventFactory());
        } catch (EventException e) {
            Log.e(getClass().getName(), e.getMessage(), e);
            Toast.makeText(this, "Error: " + e.getMessage(), Toast.LENGTH_LONG).show();
            System.exit(0);
        }
    }

    // Compares the SHA-256 hash of the signing certificate with the expected hash.
    private boolean isSignatureValid() throws NoSuchAlgorithmException {

        // Starts false, so both a missing package and an empty signatures array yield false.
        boolean isValid = false;

        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            // package not found
            return isValid;
        }

        // Only the first certificate is hashed; any further signers are ignored.
        if (packageInfo.signatures.length > 0) {
            Signature signature = packageInfo.signatures[0];

            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] shaBytes = sha256.digest(signature.toByteArray());
            // Hex.encode turns the 32 digest bytes into 64 hex characters.
            String recievedSignature = new String(Hex.encode(shaBytes));

            isValid = expectedSignatureHash.equalsIgnoreCase(recievedSignature);
        }

        return isValid;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        prepareBaseContext();
    }

    public PendingIntent getAppTimeoutIntent() {
        return appTimeoutIntent;
    }

    public PendingIntent getScreenTimeoutIntent() {
        return screenTimeoutIntent;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before injector.configure below, since injector is null until inject(this)
        // fills it.
        appComponent = DaggerAppComponent.builder().appModule(new AppModule()).build();
        appComponent.inject(this);

        instance = this;

        injector.configure(this);
        registerModules();
        SslFactoryProvider.init(getApplicationContext());

        sessionManager = new RetrofitProvider(this);

        EventNavigator.getInstance();

        Intent intent = new Intent(this, SessionTimeoutReceiver.class);
        intent.putExtra("timeOutTypeIsApp", false);
        // PendingIntent matching ignores extras, so the distinct request codes keep the screen and
        // app intents apart. With equal codes, FLAG_UPDATE_CURRENT would overwrite the first
        // intent's timeOutTypeIsApp value.
        screenTimeoutIntent = PendingIntent.getBroadcast(this, 192837, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent intent2 = new Intent(this, SessionTimeoutReceiver.class);
        intent2.putExtra("timeOutTypeIsApp", true);
        appTimeoutIntent = PendingIntent.getBroadcast(this, 197412, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The chosen language's resources and messages (Translator.loadMessages) from the start.
        AppState.applyLocale();

        registerActivityLifecycleCallbacks(new SessionState());

        try {
            // isSignatureValid always runs first, and only a mismatch also consults the config
            // flag. The Handler is created on the main thread, so the exit runs on the main looper
            // after 5000 ms. A NoSuchAlgorithmException is only printed and startup continues.
            if (!isSignatureValid() && AppConfig.isSignatureCheckEnabled()) {
                Toast.makeText(this, R.string.error_envalid_appsign, Toast.LENGTH_LONG).show();
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 5000);

                return;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }
}
