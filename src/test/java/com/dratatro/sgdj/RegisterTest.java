/*
 * Drives the SDK's registration panel from start to finish under Robolectric, against the test
 * server that AppTestBase holds. Each test opens the login activity from the main activity and
 * switches to registration. It then types into fields and clicks buttons found by resource name,
 * and checks toasts, the server's stored accounts and codes, and the login form it returns to. The
 * helpers share the login and screen fields, which openRegistration must set before any other
 * helper runs. Asynchronous steps are awaited with waitFor or settle, and the code button's
 * countdown is moved on by idling the main looper.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.data.DataManager;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;
import com.talvavia.dysdk.ui.dialog.ArticleDialog;
import com.talvavia.dysdk.ui.dialog.EmailRegDialog;
import com.talvavia.dysdk.ui.dialog.ScreenshotDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

public class RegisterTest extends AppTestBase {
    /**
     * Set by openRegistration. The same activity window holds both the login panel and the
     * registration panel.
     */
    private UserLoginActivity login;
    /**
     * Decor view of the login window that every lookup in these tests searches under; dialogs are
     * searched through their own decor view instead.
     */
    private View screen;

    /**
     * Reaches registration by clicking the login-way button and then the register link. The two
     * assertions pin the state every test relies on: the registration panel is visible and the
     * login panel is gone.
     */
    private void openRegistration() throws Exception {
        startMain();
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        login = openNext(main);
        screen = login.getWindow().getDecorView();
        click(screen, "shunbdy_sdk_user_login_way_btn_dratatro");
        click(screen, "shunbdy_sdk_user_login_tview_reg");
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_reg_phone_root").getVisibility());
        assertEquals(View.GONE, view(screen, "shunbdy_sdk_user_login_root").getVisibility());
    }

    /**
     * Ticks both consent boxes. The first test shows that with them unticked, registration is
     * refused with the not-chosen toast.
     */
    private void agree() {
        ((CheckBox) view(screen, "shunbdy_sdk_user_reg_cbox_term")).setChecked(true);
        ((CheckBox) view(screen, "shunbdy_sdk_user_reg_cbox_secret_policy")).setChecked(true);
    }

    /**
     * Reads the current text of any TextView subclass by id, so EditText contents can be compared
     * after input filtering has changed them.
     */
    private String field(String id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    @Test
    public void registersAndTheNewAccountLogsIn() throws Exception {
        openRegistration();
        type(screen, "shunbdy_sdk_user_reg_phone_edit_username", "frank");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_password", "pass99");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_email", "frank.lee+game@mail.example");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_imagecode", "x7");
        // The code request needs the username and the image code already filled in, as the
        // countdown test shows.
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        waitFor(() -> "Code sent".equals(toast()));
        // The SMS code is read back from server.codes under the username once the Code sent toast
        // confirms the server issued it.
        type(screen, "shunbdy_sdk_user_reg_phone_edit_smscode", server.codes.get("frank"));
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        // With every field filled but no consent ticked, the form is refused locally before
        // anything is sent.
        assertEquals(text("shunbdy_sdk_tips_secret_policy_or_term_not_choice"), toast());
        agree();
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        // Success is seen as the login panel becoming visible again.
        waitFor(() -> view(screen, "shunbdy_sdk_user_login_root").getVisibility() == View.VISIBLE);

        // The server stores the password and the email as typed, plus sign included.
        Map<String, String> stored = server.accounts.get("frank");
        assertEquals("pass99", stored.get("pwd"));
        assertEquals("frank.lee+game@mail.example", stored.get("email"));
        // After registering, the login form is pre-filled with the new credentials, and the
        // account is saved locally as the first for its platform.
        assertEquals("frank", field("shunbdy_sdk_user_login_edit_username"));
        assertEquals("pass99", field("shunbdy_sdk_user_login_edit_password"));
        assertEquals("frank", DataManager.getInstance(main).getAccounts(Platform.TALVAVIA).get(0).getUsername());

        // Logging in with the pre-filled values completes the path from registration to a
        // logged-in session.
        click(screen, "shunbdy_sdk_user_login_btn_login");
        waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertEquals("frank", ShunbDySdk.getInstance().getLoginResult().getUserName());
    }

    @Test
    public void checksTheFormBeforeSending() throws Exception {
        openRegistration();
        agree();
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        assertEquals(text("shunbdy_sdk_msg_login_username_null"), toast());
        // The username field filters input as typed: the space and the exclamation mark are
        // dropped, so gi na! becomes gina.
        type(screen, "shunbdy_sdk_user_reg_phone_edit_username", "gi na!");
        assertEquals("gina", field("shunbdy_sdk_user_reg_phone_edit_username"));
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        assertEquals(text("shunbdy_sdk_msg_empty_password"), toast());
        type(screen, "shunbdy_sdk_user_reg_phone_edit_password", "ab-c1");
        // The hyphen is dropped the same way. The four-character abc1 then fails the password-hint
        // check, while the six-character abc123 typed next passes.
        assertEquals("abc1", field("shunbdy_sdk_user_reg_phone_edit_password"));
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        assertEquals(text("shunbdy_sdk_hint_reg_phone_password"), toast());
        type(screen, "shunbdy_sdk_user_reg_phone_edit_password", "abc123");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_email", "not-an-email");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        assertEquals(text("shunbdy_sdk_msg_email_error"), toast());
        assertFalse(server.accounts.containsKey("gina"));

        // No email: the email dialog asks; its register button registers without one.
        type(screen, "shunbdy_sdk_user_reg_phone_edit_email", "");
        // With the email left blank, the form opens an EmailRegDialog instead of sending; it is
        // taken as the newest dialog.
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        EmailRegDialog emailDialog = (EmailRegDialog) ShadowDialog.getLatestDialog();
        assertTrue(emailDialog.isShowing());
        click(emailDialog.getWindow().getDecorView(), "shunbdy_sdk_reg_email_btn_reg");
        waitFor(() -> server.accounts.containsKey("gina"));
        // The missing email is stored as an empty string, not left out.
        assertEquals("", server.accounts.get("gina").get("email"));

        // A taken name is refused with the server's message.
        settle();
        click(screen, "shunbdy_sdk_user_login_tview_reg");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_username", "gina");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_password", "abc123");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_email", "g@mail.example");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_reg");
        settle();
        // The toast carries the server's own text rather than a resource string.
        assertEquals("The account name is taken", toast());

        // Back returns to the login form; each link opens its article.
        click(screen, "shunbdy_sdk_user_reg_tview_term");
        ArticleDialog article = (ArticleDialog) ShadowDialog.getLatestDialog();
        android.webkit.WebView page = view(article.getWindow().getDecorView(), "shunbdy_sdk_dialog_article_webview");
        // The terms link loads the terms page into the article dialog's WebView; the shadow
        // reports the URL loaded last.
        assertEquals("https://api.portal.example/webview/legal/terms", shadowOf(page).getLastLoadedUrl());
        article.dismiss();
        click(screen, "shunbdy_sdk_user_reg_phone_view_back");
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_login_root").getVisibility());
    }

    @Test
    public void theCodeButtonCountsDownAndStopsOnFailure() throws Exception {
        // A name that already exists, so the code request for it is refused by the server.
        server.newAccount("taken", "abc123", "", "talvavia");
        openRegistration();
        // Held across the test so its label can be read while the countdown runs.
        Button code = view(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        // The code button checks the username first and the image code second, before calling the
        // server.
        assertEquals(text("shunbdy_sdk_hint_user_login_username"), toast());
        type(screen, "shunbdy_sdk_user_reg_phone_edit_username", "taken");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        assertEquals(text("shunbdy_sdk_msg_empty_verifycode_image"), toast());
        type(screen, "shunbdy_sdk_user_reg_phone_edit_imagecode", "x7");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        waitFor(() -> "The account name is taken".equals(toast()));
        // When the server refuses, no countdown starts and the button keeps its initial get-code
        // label.
        assertEquals(text("shunbdy_sdk_msg_get_verifycode"), code.getText().toString());

        type(screen, "shunbdy_sdk_user_reg_phone_edit_username", "henry");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        waitFor(() -> "Code sent".equals(toast()));
        // A successful send starts the countdown at 180s.
        assertEquals("180s", code.getText().toString());
        assertNotNull(server.codes.get("henry"));
        // After 170 of the 180 seconds the label is still a seconds count. Thirty more seconds
        // pass the end, and the label becomes the get-again text, which differs from the initial
        // label.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(170));
        assertTrue(code.getText().toString(), code.getText().toString().matches("\\d+s"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        assertEquals("the countdown ends", text("shunbdy_sdk_msg_get_again"), code.getText().toString());
    }

    @Test
    public void backDuringTheCountdownLetsANewCodeBeSent() throws Exception {
        openRegistration();
        Button code = view(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_username", "nora");
        type(screen, "shunbdy_sdk_user_reg_phone_edit_imagecode", "x7");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        waitFor(() -> "Code sent".equals(toast()));
        // Pressing back while the countdown runs closes the registration panel and shows the login
        // panel.
        login.onBackPressed();
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_login_root").getVisibility());

        click(screen, "shunbdy_sdk_user_login_tview_reg");
        // On reopening, the button shows the initial label again, so leaving the panel stopped the
        // running countdown.
        assertEquals(text("shunbdy_sdk_msg_get_verifycode"), code.getText().toString());
        // The old code is removed so the wait below passes only when a fresh request reaches the
        // server.
        server.codes.remove("nora");
        click(screen, "shunbdy_sdk_user_reg_phone_btn_smsVerifycode");
        waitFor(() -> server.codes.get("nora") != null);
        // The new request starts its own countdown from 180s.
        assertEquals("180s", code.getText().toString());
    }

    @Test
    public void oneKeyRegistrationSavesItsPictureAndFillsTheLoginForm() throws Exception {
        // Storage permissions are granted up front so the picture saves at once; the next test
        // covers the case without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        openRegistration();
        agree();
        // One-key registration creates an account on the server and shows its name and password in
        // a ScreenshotDialog.
        click(screen, "shunbdy_sdk_user_reg_phone_btn_oneReg");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScreenshotDialog);
        ScreenshotDialog dialog = (ScreenshotDialog) ShadowDialog.getLatestDialog();
        // The generated username comes from the dialog's data, and the server must hold that
        // account with the password the dialog shows.
        String name = dialog.getData().getUsername();
        Map<String, String> stored = server.accounts.get(name);
        assertNotNull(stored);
        String shown = ((TextView) view(dialog.getWindow().getDecorView(), "shunbdy_sdk_screenshot_tview_content")).getText().toString();
        assertTrue(shown, shown.contains(name) && shown.contains(stored.get("pwd")));

        // Saving writes exactly one PNG file to the public DCIM folder. It also posts a
        // notification whose content intent opens that file through the app's file provider URI.
        click(dialog.getWindow().getDecorView(), "shunbdy_sdk_screenshot_btn_screenshot");
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        Notification posted = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals("content://com.dratatro.sgdj.fileprovider/external/DCIM/" + saved[0].getName(), open.getData().toString());

        // After saving, the dialog is closed and the login form holds the generated credentials.
        assertFalse(dialog.isShowing());
        assertEquals(name, field("shunbdy_sdk_user_login_edit_username"));
        assertEquals(stored.get("pwd"), field("shunbdy_sdk_user_login_edit_password"));
    }

    @Test
    public void withoutStoragePermissionPermissionActivityAsks() throws Exception {
        openRegistration();
        agree();
        click(screen, "shunbdy_sdk_user_reg_phone_btn_oneReg");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ScreenshotDialog);
        ScreenshotDialog dialog = (ScreenshotDialog) ShadowDialog.getLatestDialog();
        // Without permissions, the click hides the dialog's window instead of dismissing it. The
        // login form stays empty until the permission result arrives.
        click(dialog.getWindow().getDecorView(), "shunbdy_sdk_screenshot_btn_screenshot");
        assertEquals(View.GONE, dialog.getWindow().getDecorView().getVisibility());
        assertEquals("", field("shunbdy_sdk_user_login_edit_username"));

        // The request goes through a PermissionActivity started for result; it is built from that
        // same intent and driven by hand.
        Intent ask = shadowOf(login).getNextStartedActivityForResult().intent;
        PermissionActivity permissions = org.robolectric.Robolectric.buildActivity(PermissionActivity.class, ask).setup().get();
        assertEquals(text("shunbdy_sdk_msg_request_permission_desc_external_storage"),
                ((TextView) view(permissions, "shunbdy_sdk_permission_tview_msg")).getText().toString());
        click(permissions, "shunbdy_sdk_permission_btn_toshow");
        // The requested permissions travel in the KEY_REQUEST_PERMISSIONS extra. Two zero results,
        // which is PERMISSION_GRANTED, report both as allowed.
        String[] asked = ask.getStringArrayExtra("KEY_REQUEST_PERMISSIONS");
        permissions.onRequestPermissionsResult(1000000, asked, new int[]{0, 0});
        assertTrue(permissions.isFinishing());
        // Robolectric does not pass the result between these activities on its own, so it is
        // handed to login with receiveResult, and the save then resumes.
        shadowOf(login).receiveResult(ask, shadowOf(permissions).getResultCode(), shadowOf(permissions).getResultIntent());
        settle();
        // Once allowed, the flow ends as in the granted case: one saved file, the dialog closed
        // and the form filled.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles().length);
        assertFalse(dialog.isShowing());
        assertEquals(dialog.getData().getUsername(), field("shunbdy_sdk_user_login_edit_username"));
        assertEquals(Activity.RESULT_OK, shadowOf(permissions).getResultCode());
    }
}
