/*
 * Covers sign-in through Google and Facebook from the login activity. Google goes through an
 * activity result carrying an ID token, while Facebook goes through answers given to
 * FacebookService. Both end in an SDK login on that platform, which is saved locally. After
 * logOut, the next login screen starts the saved platform's sign-in by itself. openLogin needs
 * startMain to have run first so that main exists.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.stubs.facebook.FacebookService;
import com.stubs.google.GoogleSignInService;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.data.DataManager;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;
import com.talvavia.dysdk.ui.widget.LoginWayLayout;

import org.junit.Test;

public class SocialLoginTest extends AppTestBase {

    private UserLoginActivity openLogin() throws Exception {
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        return openNext(main);
    }

    @Test
    public void googleSignsInThroughTheServer() throws Exception {
        startMain();
        UserLoginActivity login = openLogin();
        click(login, "shunbdy_sdk_user_login_way_btn_google");
        // Google sign-in is started for result with REQUEST_GOOGLE_SIGN_IN and carries the client
        // id from the manifest settings.
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(GoogleSignInService.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(LoginWayLayout.REQUEST_GOOGLE_SIGN_IN, signIn.requestCode);
        assertEquals("the shipped manifest's client id", "sgdj-web-client.apps.googleusercontent.com",
                signIn.intent.getStringExtra("client_id"));

        // A cancelled result shows the cancel toast and leaves the SDK logged out.
        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("用户取消登录", toast());
        assertFalse(ShunbDySdk.getInstance().isLogin());

        shadowOf(login).receiveResult(signIn.intent, Activity.RESULT_OK, GoogleSignInService.answer("google-id-token"));
        waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertEquals(Platform.GOOGLE, ShunbDySdk.getInstance().getLoginResult().getPlatform());
        // On success, the game page receives a javascript call with the new token, the activity
        // finishes and Google becomes the last saved account.
        assertEquals("javascript:onAppLoginSucc('" + ShunbDySdk.getInstance().getLoginResult().getToken() + "','YOUR_GAME_ID')", lastLoaded());
        assertTrue(login.isFinishing());
        assertEquals(Platform.GOOGLE, DataManager.getInstance(main).getLastAccount().getPlatform());

        // The next login screen signs the Google account in again by itself.
        logOut();
        login = openLogin();
        Intent again = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignInService.ACTION_SIGN_IN, again.getAction());

        logOut();
        // The client id setting is emptied and startMain runs again, so the Google button then
        // refuses with a toast instead of starting sign-in.
        setting("SHUNBDY_SDK_GOOGLE_CLIENT_ID", "");
        startMain();
        login = openLogin();
        click(login, "shunbdy_sdk_user_login_way_btn_google");
        assertEquals("GoogleClientId is empty", toast());
    }

    @Test
    public void facebookLogsInOnceSignedIn() throws Exception {
        startMain();
        UserLoginActivity login = openLogin();
        click(login, "shunbdy_sdk_user_login_way_btn_facebook");
        FacebookService.answerCancel();
        settle();
        // Cancel and error set the login status to CANCEL or FAIL. The error toast shows the
        // service's message as it is.
        assertEquals(LoginResult.Status.CANCEL, ShunbDySdk.getInstance().getLoginResult().getStatus());
        assertEquals(text("shunbdy_sdk_msg_fail_login_cancel"), toast());

        click(login, "shunbdy_sdk_user_login_way_btn_facebook");
        FacebookService.answerError("network down");
        settle();
        assertEquals(LoginResult.Status.FAIL, ShunbDySdk.getInstance().getLoginResult().getStatus());
        assertEquals("network down", toast());

        click(login, "shunbdy_sdk_user_login_way_btn_facebook");
        FacebookService.answerDone("fb-42", "fb-token");
        waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertEquals(Platform.FACEBOOK, ShunbDySdk.getInstance().getLoginResult().getPlatform());
        assertTrue(login.isFinishing());
        // The Facebook user id becomes the saved account's username.
        assertEquals("fb-42", DataManager.getInstance(main).getAccounts(Platform.FACEBOOK).get(0).getUsername());

        // Signed in and set to auto-login: the next login screen logs in by itself.
        logOut();
        // With Facebook saved as the last sign-in, opening the login screen logs in and finishes
        // without any click.
        login = openLogin();
        waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertEquals(Platform.FACEBOOK, ShunbDySdk.getInstance().getLoginResult().getPlatform());
        assertTrue(login.isFinishing());
    }
}
