/*
 * Checks the SDK's name-and-password login as MainActivity uses it: opening the form, local checks
 * on empty fields, the server's answer, cancelling a request, remembered accounts with auto-login,
 * and going back. A successful login is seen in three places: the SDK's login state, a JavaScript
 * call loaded into the game page, and the floating button becoming visible. Accounts live in the
 * shared server stub, so each test creates the accounts it needs first.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.data.DataManager;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class LoginTest extends AppTestBase {

    /**
     * Needs startMain first, since it opens the login screen from main and moves from the
     * login-way choice to the form.
     */
    private UserLoginActivity openLoginForm() throws Exception {
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        UserLoginActivity login = openNext(main);
        click(login, "shunbdy_sdk_user_login_way_btn_dratatro");
        assertEquals(View.VISIBLE, view(login, "shunbdy_sdk_user_login_root").getVisibility());
        assertEquals(View.GONE, view(login, "shunbdy_sdk_user_login_way_root").getVisibility());
        return login;
    }

    @Test
    public void logsInWithNameAndPasswordAndTellsTheGame() throws Exception {
        server.newAccount("alice", "secret1", "", "talvavia");
        startMain();
        UserLoginActivity login = openLoginForm();
        logIn(login, "alice", "secret1");

        assertTrue(ShunbDySdk.getInstance().isLogin());
        String token = ShunbDySdk.getInstance().getLoginResult().getToken();
        assertFalse(token.isEmpty());
        // The game hears of the login through a JavaScript call carrying the new token and the
        // game id.
        assertEquals("javascript:onAppLoginSucc('" + token + "','YOUR_GAME_ID')", lastLoaded());
        assertEquals(View.VISIBLE, main.findViewById(R.id.demo_floatview).getVisibility());
        assertTrue(login.isFinishing());
        // A successful login is saved in the SDK's local account store.
        List<Account> saved = DataManager.getInstance(main).getAccounts(Platform.TALVAVIA);
        assertEquals("alice", saved.get(0).getUsername());
    }

    @Test
    public void emptyFieldsAndAWrongPasswordLogNobodyIn() throws Exception {
        server.newAccount("bob", "secret1", "", "talvavia");
        startMain();
        UserLoginActivity login = openLoginForm();
        // Empty fields are refused on the device with a toast, and the login status ends as FAIL
        // without a server call.
        click(login, "shunbdy_sdk_user_login_btn_login");
        assertEquals(text("shunbdy_sdk_msg_login_username_null"), toast());
        type(login.getWindow().getDecorView(), "shunbdy_sdk_user_login_edit_username", "bob");
        click(login, "shunbdy_sdk_user_login_btn_login");
        assertEquals(text("shunbdy_sdk_msg_login_password_null"), toast());
        assertEquals(LoginResult.Status.FAIL, ShunbDySdk.getInstance().getLoginResult().getStatus());

        // The wrong password does reach the server; its message is kept in the login result and
        // shown as a toast, and the form stays open.
        logIn(login, "bob", "wrong1");
        assertFalse(ShunbDySdk.getInstance().isLogin());
        assertEquals("Wrong account name or password", ShunbDySdk.getInstance().getLoginResult().getErrorMsg());
        assertEquals("Wrong account name or password", toast());
        assertEquals(View.GONE, main.findViewById(R.id.demo_floatview).getVisibility());
        assertFalse(login.isFinishing());
    }

    @Test
    public void cancellingTheLoadingDialogReportsACancel() throws Exception {
        server.newAccount("carol", "secret1", "", "talvavia");
        startMain();
        UserLoginActivity login = openLoginForm();
        type(login.getWindow().getDecorView(), "shunbdy_sdk_user_login_edit_username", "carol");
        type(login.getWindow().getDecorView(), "shunbdy_sdk_user_login_edit_password", "secret1");
        // Holding the server's monitor keeps the request pending, so cancelling the loading dialog
        // comes before any answer.
        synchronized (server) { // the server answers only after the player cancelled
            view(login, "shunbdy_sdk_user_login_btn_login").performClick();
            ShadowDialog.getLatestDialog().cancel();
        }
        // The cancel toast shows once the lock is released and the late answer has been handled.
        waitFor(() -> text("shunbdy_sdk_msg_fail_login_cancel").equals(toast()));
        assertFalse(login.isFinishing());
    }

    @Test
    public void rememberedAccountsAutoLogInAndCanBePickedOrDeleted() throws Exception {
        server.newAccount("dave", "secret1", "", "talvavia");
        server.newAccount("erin", "secret2", "", "talvavia");
        startMain();
        UserLoginActivity login = openLoginForm();
        View form = login.getWindow().getDecorView();
        CheckBox remember = view(form, "shunbdy_sdk_user_login_cbox_psw");
        CheckBox auto = view(form, "shunbdy_sdk_user_login_cbox_auto_login");
        // Clicking the auto-login label while remember-password is unchecked leaves auto-login
        // unchecked, so remember-password is set first.
        click(form, "shunbdy_sdk_user_login_tview_auto_login");
        assertFalse("auto-login needs remember-password", auto.isChecked());
        click(form, "shunbdy_sdk_user_login_tview_remind_psw");
        click(form, "shunbdy_sdk_user_login_tview_auto_login");
        assertTrue(remember.isChecked() && auto.isChecked());
        logIn(login, "erin", "secret2");
        assertTrue(ShunbDySdk.getInstance().isLogin());

        // The remembered auto-login account logs in by itself when the login screen opens.
        logOut();
        // Opening the form is enough; the remembered auto-login account logs in with no typing.
        login = openLoginForm();
        waitFor(() -> ShunbDySdk.getInstance().isLogin());
        assertEquals("erin", ShunbDySdk.getInstance().getLoginResult().getUserName());

        // One logged in without remember-password keeps neither its password nor auto-login.
        logOut();
        // This form belongs to the screen the auto-login just used; its remember-password click
        // unchecks the box carried over from erin's login.
        form = login.getWindow().getDecorView();
        click(form, "shunbdy_sdk_user_login_tview_remind_psw");
        logIn(login, "dave", "secret1");
        logOut();

        login = openLoginForm();
        settle();
        // Dave is remembered by name only, so the form is filled with his name and an empty
        // password and nobody logs in.
        assertFalse("dave has no auto-login", ShunbDySdk.getInstance().isLogin());
        form = login.getWindow().getDecorView();
        assertEquals("dave", ((EditText) view(form, "shunbdy_sdk_user_login_edit_username")).getText().toString());
        assertEquals("", ((EditText) view(form, "shunbdy_sdk_user_login_edit_password")).getText().toString());

        click(form, "shunbdy_sdk_user_login_view_select_account");
        // The account popup is a private field of LoginLayout, read by reflection since no view id
        // reaches it.
        java.lang.reflect.Field popup = com.talvavia.dysdk.ui.widget.LoginLayout.class.getDeclaredField("accountPopup");
        popup.setAccessible(true);
        ListView list = (ListView) ((android.widget.PopupWindow) popup.get(view(login, "shunbdy_sdk_user_login_root"))).getContentView();
        assertNotNull(list);
        // Both saved accounts are listed; picking row 1 fills erin's name and her remembered
        // password.
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        assertEquals("erin", ((EditText) view(form, "shunbdy_sdk_user_login_edit_username")).getText().toString());
        assertEquals("secret2", ((EditText) view(form, "shunbdy_sdk_user_login_edit_password")).getText().toString());

        // A fresh row view from the adapter holds the delete button for erin; clicking it removes
        // her from the saved accounts.
        View row = list.getAdapter().getView(1, null, list);
        view(row, "shunbdy_sdk_list_item_login_account_view_delete").performClick();
        List<Account> saved = DataManager.getInstance(main).getAccounts(Platform.TALVAVIA);
        assertEquals(1, saved.size());
        assertEquals("dave", saved.get(0).getUsername());
    }

    @Test
    public void backGoesToTheLoginWaysAndKeepsTheLoginScreenOpen() throws Exception {
        startMain();
        UserLoginActivity login = openLoginForm();
        click(login, "shunbdy_sdk_user_login_view_findpsw");
        // Back steps from find-password to the login form, then to the login-way choice, and on
        // that choice does not close the screen.
        login.onBackPressed();
        assertEquals(View.VISIBLE, view(login, "shunbdy_sdk_user_login_root").getVisibility());
        assertEquals(View.GONE, view(login, "shunbdy_sdk_user_findpsw_root").getVisibility());
        login.onBackPressed();
        assertEquals(View.VISIBLE, view(login, "shunbdy_sdk_user_login_way_root").getVisibility());
        assertEquals(View.GONE, view(login, "shunbdy_sdk_user_login_root").getVisibility());
        login.onBackPressed();
        assertFalse(login.isFinishing());
        assertEquals(View.VISIBLE, view(login, "shunbdy_sdk_user_login_way_root").getVisibility());
    }

    @Test
    public void restartWithNobodyLoggedInOpensTheLoginScreenAgain() throws Exception {
        startMain();
        // Takes away the login screen started by the first start, so only a start caused by the
        // restart is checked.
        shadowOf(main).getNextStartedActivity();
        mainController.pause().stop().restart().start().resume();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
