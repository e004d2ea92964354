/*
 * Holds the SDK's process-wide state in one instance created when the class loads: the manifest
 * settings, the device and client ids, the current init and login results, the plugin objects and
 * the game's listeners. setUp has to run first. Until it does, the settings are an empty bundle,
 * the ids are empty and the plugin getters return null. Login, logout, exit and pay outcomes pass
 * through here on their way to the game's listeners, and notable steps are recorded with EventLog.
 */
package com.talvavia.dysdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import com.stubs.events.EventLog;
import com.talvavia.dysdk.data.DataManager;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.plugins.facebook.FacebookAccount;
import com.talvavia.dysdk.plugins.facebook.FacebookSharePlugin;
import com.talvavia.dysdk.plugins.google.GoogleSignIn;
import com.talvavia.dysdk.utils.SharedPre;

import java.util.UUID;

/**
 * The SDK's state inside the app: settings, the init and login results, the game's listeners,
 * the plugins, and the events reported on the way.
 */
public final class SdkManager {
    private static final SdkManager instance = new SdkManager();

    /**
     * Starts as a fresh InitResult; initSdk replaces it first with an ING status and then with the
     * server's outcome.
     */
    private InitResult initResult = new InitResult();
    /**
     * A fresh LoginResult means no one is logged in, and logout resets to one. onLoginResult
     * stores only a failure, and only while this status is ING.
     */
    private LoginResult loginResult = new LoginResult();
    private ShunbDySdkListener.LoginListener loginListener;
    private ShunbDySdkListener.LogoutListener logoutListener;
    private ShunbDySdkListener.ExitListener exitListener;
    /**
     * Cleared by each pay delivery, so it hears at most one result for each pay call.
     */
    private ShunbDySdkListener.PayListener payListener;
    private Context appContext;
    /**
     * Stays empty until setUp runs, and also when the manifest has no meta-data, so every setting
     * reads as "".
     */
    private Bundle settings = new Bundle();
    private String deviceId = "";
    /**
     * A random UUID saved under "client_id" in SharedPre, so the same value comes back on later
     * starts.
     */
    private String clientId = "";
    private FacebookAccount facebookAccount;
    private FacebookSharePlugin facebookPlugin;
    private GoogleSignIn googleSignIn;
    /**
     * Guards showLoginDialog. Once set, it stays set until something calls
     * setLoginScreenOpen(false).
     */
    private boolean loginScreenOpen;

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return instance;
    }

    /**
     * Reads the manifest meta-data settings and makes the plugins, before the server is asked.
     */
    void setUp(Context context) {
        // Keeps the application context rather than the caller's activity.
        appContext = context.getApplicationContext();
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            settings = metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            settings = new Bundle();
        }
        // String.valueOf turns a null ANDROID_ID into the text "null" instead of leaving the field
        // null.
        deviceId = String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        SharedPre sharedPre = SharedPre.getInstance(context);
        clientId = sharedPre.getString("client_id", "");
        // Only on the first run, when nothing is saved yet, is a new id made and stored.
        if (clientId.isEmpty()) {
            clientId = UUID.randomUUID().toString();
            sharedPre.putString("client_id", clientId);
        }
        // Each setUp call replaces the plugins with new objects.
        facebookAccount = new FacebookAccount();
        facebookPlugin = new FacebookSharePlugin();
        googleSignIn = new GoogleSignIn();
    }

    public Context getContext() {
        return appContext;
    }

    /**
     * A missing key, or a value that is not a String, gives "" instead of null. For example, with
     * no region in the manifest, getRegion returns "".
     */
    private String setting(String key) {
        String value = settings.getString(key);
        return value == null ? "" : value;
    }

    public String getServerUrl() {
        return setting("SHUNBDY_SDK_SERVER_URL");
    }

    public String getGoogleClientId() {
        return setting("SHUNBDY_SDK_GOOGLE_CLIENT_ID");
    }

    public String getGooglePayKey() {
        return setting("SHUNBDY_SDK_GOOGLE_PAY_KEY");
    }

    public String getRegion() {
        return setting("SHUNBDY_SDK_REGION");
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getClientId() {
        return clientId;
    }

    public FacebookAccount getFacebookAccount() {
        return facebookAccount;
    }

    public FacebookSharePlugin getFacebookPlugin() {
        return facebookPlugin;
    }

    public GoogleSignIn getGoogleSignIn() {
        return googleSignIn;
    }

    public InitResult getInitResult() {
        return initResult;
    }

    void setInitResult(InitResult initResult) {
        this.initResult = initResult;
    }

    public LoginResult getLoginResult() {
        return loginResult;
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    public boolean isLoginScreenOpen() {
        return loginScreenOpen;
    }

    /**
     * Set while a login screen is started and not finished: one is open at a time.
     */
    public void setLoginScreenOpen(boolean loginScreenOpen) {
        this.loginScreenOpen = loginScreenOpen;
    }

    void setLoginListener(ShunbDySdkListener.LoginListener loginListener) {
        this.loginListener = loginListener;
    }

    void setLogoutListener(ShunbDySdkListener.LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    /**
     * The player chose to quit: the game hears a successful exit.
     */
    public void exit() {
        if (exitListener != null) {
            exitListener.onExitCallBack(new ExitResult().setSeccuss());
        }
    }

    void setExitListener(ShunbDySdkListener.ExitListener exitListener) {
        this.exitListener = exitListener;
    }

    void setPayListener(ShunbDySdkListener.PayListener payListener) {
        this.payListener = payListener;
    }

    /**
     * Hands a finished login, cancel or failure to the game.
     */
    public void onLoginResult(LoginResult result) {
        // A stored success is never overwritten here, and neither is a result that is not ING. The
        // listener hears the result in every case.
        if (!result.isSeccuss() && loginResult.getStatus() == LoginResult.Status.ING) {
            loginResult = result;
        }
        if (loginListener != null) {
            loginListener.onLoginCallBack(result);
        }
    }

    /**
     * Auto-login is for the next start of the app: after a logout the login screen waits for the
     * player, and the saved account keeps its name and remembered password.
     */
    public void logout() {
        if (loginResult.isSeccuss()) {
            DataManager dataManager = DataManager.getInstance(appContext);
            // Only accounts saved for the login's platform whose uid matches are saved again, each
            // with auto-login off.
            for (Account account : dataManager.getAccounts(loginResult.getPlatform())) {
                if (loginResult.getUid().equals(account.getUid())) {
                    dataManager.saveAccount(account.setAutoLogin(false));
                }
            }
        }
        // Reset before the listener is called, so isLogin already reports false inside
        // onLogoutCallBack.
        loginResult = new LoginResult();
        EventLog.record("logout");
        if (logoutListener != null) {
            logoutListener.onLogoutCallBack(new LogoutResult().setSeccuss());
        }
    }

    /**
     * A pay that ended before any pay way ran: code "0_&lt;status&gt;".
     */
    public void onPayResult(PayResult result) {
        deliverPayResult("0_", result);
    }

    /**
     * A pay that ended in a pay way: code "1_&lt;status&gt;"; the pay activity closes when asked.
     */
    public void onPayResult(Activity activity, PayResult result, boolean finish) {
        deliverPayResult("1_", result);
        if (finish && activity != null) {
            activity.finish();
        }
    }

    /**
     * The code is the stage prefix joined to the status code. For example, stage "1_" with a
     * status code of 2 gives "1_2".
     */
    private void deliverPayResult(String stage, PayResult result) {
        result.setCode(stage + result.getStatus().getCode());
        // The listener is taken and cleared before it is called. A pay started inside the callback
        // therefore keeps its new listener, and a second result for the finished pay reaches no
        // one.
        ShunbDySdkListener.PayListener listener = payListener;
        payListener = null;
        if (listener != null) {
            listener.onPayCallBack(result);
        }
    }

    /**
     * Reads the stored login result, so it records whatever setLoginResult last stored.
     */
    public void onLoginSuccess() {
        EventLog.record("login", loginResult.getPlatform(), loginResult.getUid());
    }

    public void updateSession() {
        EventLog.record("session", loginResult.getUid());
    }

    public void onBoundUserLogin() {
        EventLog.record("bound_user_login", loginResult.getUid());
    }

    public void onPhoneRegistered() {
        EventLog.record("registered", "phone");
    }

    public void onOneKeyRegistered() {
        EventLog.record("registered", "one_key");
    }

    public void notifyShareSuccess() {
        EventLog.record("share_success", loginResult.getUid());
    }

    public void notifyInviteSuccess() {
        EventLog.record("invite_success", loginResult.getUid());
    }

    /**
     * The currency comes before the fee here, while the purchase events below take the fee first.
     * EventLog gets the arguments in that same order.
     */
    public void trackPayStart(PayParams.Currency currency, float fee) {
        EventLog.record("pay_start", currency, fee);
    }

    public void trackPurchase(float fee, PayParams.Currency currency) {
        EventLog.record("purchase", fee, currency);
    }

    public void trackRevenue(float fee, PayParams.Currency currency) {
        EventLog.record("revenue", fee, currency);
    }

    public void trackStorePurchase(float fee, PayParams.Currency currency) {
        EventLog.record("store_purchase", fee, currency);
    }

    public void trackWebPurchase(float fee, PayParams.Currency currency) {
        EventLog.record("web_purchase", fee, currency);
    }
}
