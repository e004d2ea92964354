/*
 * Drives the app end to end under Robolectric, the way a player would: one shared server stub
 * answers the SDK, and the helpers start MainActivity, open the screens it launches, fill and
 * click views found by resource name, and read back toasts, dialogs and the game web view. Each
 * test begins with resetSdk, which logs the player out and clears the event, Facebook, store and
 * file-path state. startMain must run before any helper that uses main or mainController. The
 * waitFor and settle helpers alternate real sleeps with idling the main looper, so replies from
 * background threads reach the UI before a test checks it.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.stubs.events.EventLog;
import com.stubs.facebook.FacebookService;
import com.stubs.iap.IapStore;
import com.stubs.server.SdkServer;
import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.entity.LoginResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Runs the app as a player would: the SDK server stand-in, MainActivity, and the screens it opens.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static and filled once per class, because the runner keeps the server stub out of the
     * per-test sandboxes; accounts and settings added by one test stay visible to later ones.
     */
    protected static SdkServer server;
    protected ActivityController<MainActivity> mainController;
    protected MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // shared() hands back the same server each time, so every test class talks to one
        // instance.
        server = SdkServer.shared();
    }

    @Before
    public void resetSdk() throws Exception {
        // Clears the SDK's login before the stubs are reset, so no earlier player leaks into the
        // next test's startMain.
        logOut();
        EventLog.clear();
        FacebookService.reset();
        IapStore.setUp(false, false);
        // As on a device, DCIM lies in the external storage, and each test has its own storage.
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getParentFile().toPath());
        // FileProvider keeps a static cache of resolved paths; clearing it makes paths resolve
        // against this test's new external storage and not a directory cached by an earlier test.
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** The player is gone and no login screen is open, as after a new start of the app. */
    protected static void logOut() {
        // An empty LoginResult stands for nobody logged in, and clearing the open flag lets
        // showLoginDialog open a fresh login screen.
        SdkManager.getInstance().setLoginResult(new LoginResult());
        SdkManager.getInstance().setLoginScreenOpen(false);
    }

    /** Starts MainActivity and waits for the SDK's init. */
    protected MainActivity startMain() throws Exception {
        // setup() takes the activity through create, start and resume, so the SDK init that starts
        // there is already running.
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainController.get();
        // Init is done once its status leaves ING, whether it succeeded or failed.
        waitFor(() -> ShunbDySdk.getInstance().getInitResult().getStatus() != LoginResult.Status.ING);
        return main;
    }

    /** Sets an SDK setting (manifest meta-data) before MainActivity starts. */
    protected static void setting(String key, String value) {
        // Writes into the package's application meta-data, which the SDK reads when MainActivity
        // starts, so it must be called before startMain.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.dratatro.sgdj").applicationInfo.metaData.putString(key, value);
    }

    /** Lets background calls finish and the main looper run, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of a 50 ms sleep, about 10 seconds plus looper time, before the test
        // fails.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked right after idling, so work already queued on the main
            // thread counts.
            if (condition.call()) return;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Six fixed rounds of about 300 ms in all, with no condition; used where a test must let
     * background replies land before checking that nothing changed.
     */
    protected static void settle() throws Exception {
        for (int i = 0; i < 6; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Builds the activity that `from` started last, as Android would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the next
        // start or null, and openNext throws if nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The class named in the intent decides T; a caller expecting another type fails with
        // ClassCastException.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends View> T view(Activity activity, String idName) {
        // ResNames resolves the id name to a resource id at runtime, so tests can name SDK views
        // that R does not hold.
        return activity.findViewById(ResNames.getInstance(activity).getResId(idName));
    }

    protected static <T extends View> T view(View root, String idName) {
        return root.findViewById(ResNames.getInstance(root.getContext()).getResId(idName));
    }

    protected static void click(View root, String idName) throws Exception {
        View view = view(root, idName);
        view.performClick();
        // Every click is followed by settle, so handlers that post work or call the server have
        // run before the next step.
        settle();
    }

    protected static void click(Activity activity, String idName) throws Exception {
        // The decor view holds the whole window, so any view of the activity can be found from it.
        click(activity.getWindow().getDecorView(), idName);
    }

    protected static String text(String name) {
        return ResNames.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getLocalizedString(name);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(View root, String idName, String value) {
        ((TextView) view(root, idName)).setText(value);
    }

    /** Fills the login form and logs in; returns once the server answered. */
    protected static void logIn(Activity login, String name, String password) throws Exception {
        type(login.getWindow().getDecorView(), "shunbdy_sdk_user_login_edit_username", name);
        type(login.getWindow().getDecorView(), "shunbdy_sdk_user_login_edit_password", password);
        click(login, "shunbdy_sdk_user_login_btn_login");
        // Login is done once the SDK's login status leaves ING, whether it succeeded or failed.
        waitFor(() -> ShunbDySdk.getInstance().getLoginResult().getStatus() != LoginResult.Status.ING);
    }

    /** The web view that MainActivity's X5WebView runs on. */
    protected android.webkit.WebView gameWebView() throws Exception {
        // The first child of fl_content is the X5WebView; its getView method, called by
        // reflection, returns the android WebView that Robolectric shadows.
        View x5 = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(0);
        return (android.webkit.WebView) x5.getClass().getMethod("getView").invoke(x5);
    }

    protected String lastLoaded() throws Exception {
        return shadowOf(gameWebView()).getLastLoadedUrl();
    }

    /** The game page asks MainActivity for something, as its WebViewClient sees it. */
    protected void gameCalls(String url) throws Exception {
        android.webkit.WebView web = gameWebView();
        // A true return means MainActivity's WebViewClient handled the URL as a call and did not
        // load it as a page.
        assertTrue("the call is not loaded as a page", shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        settle();
    }
}
