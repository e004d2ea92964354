/*
 * Checks two SDK panels opened from MainActivity: the exit panel shown on back, and the
 * switch-account panel shown by the floating button. Every panel is a UserActivity that main
 * starts and openNext builds; a test finds out what it did from whether the panel or main is
 * finishing, from the SDK's login state and from what was loaded into the game page. Switching
 * account must end on one login screen that waits for the player, even after the game page
 * finishes loading again.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.stubs.facebook.FacebookService;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;

import org.junit.Test;

/** The exit panel on back, and the floating button's switch account panel. */
public class PanelsTest extends AppTestBase {

    @Test
    public void backAsksBeforeQuitting() throws Exception {
        startMain();
        // Takes away the login screen started at launch so that the next started activity is the
        // exit panel.
        shadowOf(main).getNextStartedActivity();
        // Back on main opens the exit panel and does not close the game.
        main.onBackPressed();
        UserActivity exit = openNext(main);
        assertEquals(text("shunbdy_sdk_btn_exit_quit_game"),
                ((TextView) view(exit, "shunbdy_sdk_user_exit_btn_quit")).getText().toString());
        assertTrue(view(exit, "shunbdy_sdk_user_exit_btn_continue_game").isShown());
        assertFalse(view(exit, "shunbdy_sdk_user_switch_account_root").isShown());
        // Continue closes only the panel, while quit closes the panel and main too.
        click(exit, "shunbdy_sdk_user_exit_btn_continue_game");
        assertTrue(exit.isFinishing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exit = openNext(main);
        click(exit, "shunbdy_sdk_user_exit_btn_quit");
        assertTrue(exit.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void theFloatingButtonSwitchesAccount() throws Exception {
        server.newAccount("kate", "abc123", "", "talvavia");
        startMain();
        View floating = main.findViewById(R.id.demo_floatview);
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        UserLoginActivity login = openNext(main);
        click(login, "shunbdy_sdk_user_login_way_btn_dratatro");
        logIn(login, "kate", "abc123");
        // The button is shown once the login's results reach main, so the test waits for that.
        waitFor(() -> floating.getVisibility() == View.VISIBLE);

        // Stopping main hides the floating button and resuming shows it again while the player
        // stays logged in.
        mainController.pause().stop();
        assertEquals(View.GONE, floating.getVisibility());
        mainController.restart().start().resume();
        assertEquals(View.VISIBLE, floating.getVisibility());
        // A logged-in player gets no new login screen when main comes back.
        assertNull("logged in: no login screen", shadowOf(main).getNextStartedActivity());

        floating.performClick();
        UserActivity panel = openNext(main);
        assertEquals("kate", ((TextView) view(panel, "shunbdy_sdk_switch_account_tview_accountInfo")).getText().toString());
        // Enter-game and the close icon both only close the panel and keep the login.
        click(panel, "shunbdy_sdk_switch_account_btn_enter_game");
        assertTrue(panel.isFinishing());
        floating.performClick();
        panel = openNext(main);
        click(panel, "shunbdy_sdk_switch_account_iview_close");
        assertTrue(panel.isFinishing());
        assertTrue(ShunbDySdk.getInstance().isLogin());

        floating.performClick();
        panel = openNext(main);
        // Switching account logs out, reloads the game page with its start URL and opens the login
        // screen.
        click(panel, "shunbdy_sdk_switch_account_btn_switch_account");
        assertFalse(ShunbDySdk.getInstance().isLogin());
        assertTrue(lastLoaded().startsWith("https://res.game.example/game/index.html?_channel=7724ft&package=5&ver="));
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        mainController.pause().stop().restart().start().resume();
        // After the switch nobody is logged in, so the button stays hidden when main comes back.
        assertEquals(View.GONE, floating.getVisibility());
    }

    /** Switch account from the floating button's panel; the reloaded game page finishes loading too. */
    private UserLoginActivity switchAccount(View floating, android.webkit.WebView web) throws Exception {
        // Opens the panel and switches account, then finishes the reloaded page, which must not
        // start a second login screen nor log anyone in.
        floating.performClick();
        UserActivity panel = openNext(main);
        click(panel, "shunbdy_sdk_switch_account_btn_switch_account");
        UserLoginActivity login = openNext(main);
        // Finishing the reloaded page is when MainActivity could open the login screen a second
        // time, which is why it is done after the first one is built.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastLoaded());
        assertNull("one login screen", shadowOf(main).getNextStartedActivity());
        settle();
        assertFalse("nobody logs in by itself", ShunbDySdk.getInstance().isLogin());
        return login;
    }

    @Test
    public void switchAccountWaitsForThePlayerOnOneLoginScreen() throws Exception {
        server.newAccount("lena", "abc123", "", "talvavia");
        server.newAccount("mark", "abc123", "", "talvavia");
        startMain();
        View floating = main.findViewById(R.id.demo_floatview);
        android.webkit.WebView web = gameWebView();
        // Finishing the first page load starts the login screen that openNext then builds.
        shadowOf(web).getWebViewClient().onPageFinished(web, lastLoaded());
        UserLoginActivity login = openNext(main);
        click(login, "shunbdy_sdk_user_login_way_btn_facebook");
        // The Facebook stub answers the login with an id and token, and the SDK then logs in.
        FacebookService.answerDone("fb-7", "fb-token");
        waitFor(() -> ShunbDySdk.getInstance().isLogin());

        login = switchAccount(floating, web);
        click(login, "shunbdy_sdk_user_login_way_btn_dratatro");
        // Remember-password must be checked before auto-login, as auto-login stays off without it.
        click(login, "shunbdy_sdk_user_login_tview_remind_psw");
        click(login, "shunbdy_sdk_user_login_tview_auto_login");
        logIn(login, "lena", "abc123");
        assertTrue(ShunbDySdk.getInstance().isLogin());

        login = switchAccount(floating, web);
        click(login, "shunbdy_sdk_user_login_way_btn_dratatro");
        // Lena's name and password are filled in from the remembered account, but switching does
        // not log her in.
        assertEquals("lena", ((TextView) view(login, "shunbdy_sdk_user_login_edit_username")).getText().toString());
        assertEquals("abc123", ((TextView) view(login, "shunbdy_sdk_user_login_edit_password")).getText().toString());
        // Unchecking auto-login leaves mark's login without it, though he is still saved with
        // remember-password from the form's state.
        click(login, "shunbdy_sdk_user_login_tview_auto_login");
        logIn(login, "mark", "abc123");
        assertTrue(ShunbDySdk.getInstance().isLogin());
        assertEquals("javascript:onAppLoginSucc('" + ShunbDySdk.getInstance().getLoginResult().getToken() + "','YOUR_GAME_ID')", lastLoaded());
        floating.performClick();
        UserActivity panel = openNext(main);
        assertEquals("mark", ((TextView) view(panel, "shunbdy_sdk_switch_account_tview_accountInfo")).getText().toString());

        // A new start of the app logs the auto-login account in by itself.
        logOut();
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        openNext(main);
        waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertEquals("mark", ShunbDySdk.getInstance().getLoginResult().getUserName());
    }
}
