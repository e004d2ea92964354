/*
 * Checks the find-password form of the SDK login screen: the form is reached from the login form,
 * its input is checked on the device before the server is asked, and each answer shows as a tips
 * dialog or a toast. openFindPassword must run first, since it starts MainActivity and sets
 * screen, which all other steps use.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;
import com.talvavia.dysdk.ui.dialog.TipsDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class FindPasswordTest extends AppTestBase {
    /**
     * The login screen's decor view, which holds both the login form and the find-password form.
     */
    private View screen;

    private void openFindPassword() throws Exception {
        startMain();
        // Opening the login screen starts UserLoginActivity from main, which openNext then builds.
        ShunbDySdk.getInstance().showLoginDialog(main, false);
        UserLoginActivity login = openNext(main);
        screen = login.getWindow().getDecorView();
        // The login-way choice comes first, so this click is needed before the find-password link
        // exists on the form.
        click(screen, "shunbdy_sdk_user_login_way_btn_dratatro");
        click(screen, "shunbdy_sdk_user_login_view_findpsw");
        assertEquals(View.GONE, view(screen, "shunbdy_sdk_user_login_root").getVisibility());
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_findpsw_root").getVisibility());
    }

    private TipsDialog tips() {
        // Takes whatever dialog opened last, so call it only once a TipsDialog is known to be
        // showing.
        return (TipsDialog) ShadowDialog.getLatestDialog();
    }

    private String tipsText() {
        return ((TextView) view(tips().getWindow().getDecorView(), "shunbdy_sdk_tips_tview_content")).getText().toString();
    }

    @Test
    public void theServerHelpsWithTheRegisteredEmail() throws Exception {
        server.newAccount("ivy", "abc123", "ivy@mail.example", "talvavia");
        openFindPassword();
        // The typed name comes back as "ivy", so the name field drops the space and the hyphen as
        // the text is set.
        type(screen, "shunbdy_sdk_user_findpsw_username", "i v-y");
        assertEquals("ivy", ((TextView) view(screen, "shunbdy_sdk_user_findpsw_username")).getText().toString());
        type(screen, "shunbdy_sdk_user_findpsw_edit_email", "ivy@mail.example");
        click(screen, "shunbdy_sdk_user_findpsw_btn_ok");
        // The server's answer arrives on a background call, so the test waits for the tips dialog
        // to appear.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipsDialog);
        assertEquals(text("shunbdy_sdk_hint_findpsw_opt_tips"), tipsText());
        // Confirming the tips after a sent request also returns to the login form, as the next
        // asserts show.
        click(tips().getWindow().getDecorView(), "shunbdy_sdk_tips_btn_ok");
        assertFalse(tips().isShowing());
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_login_root").getVisibility());
        assertEquals(View.GONE, view(screen, "shunbdy_sdk_user_findpsw_root").getVisibility());
    }

    @Test
    public void badInputOrAnotherEmailIsRefused() throws Exception {
        server.newAccount("jack", "abc123", "jack@mail.example", "talvavia");
        openFindPassword();
        // With both fields empty, the name is checked first and the request never reaches the
        // server.
        click(screen, "shunbdy_sdk_user_findpsw_btn_ok");
        assertEquals(text("shunbdy_sdk_msg_login_username_null"), tipsText());
        click(tips().getWindow().getDecorView(), "shunbdy_sdk_tips_btn_ok");
        assertFalse(tips().isShowing());
        type(screen, "shunbdy_sdk_user_findpsw_username", "jack");
        // This address is refused on the device with the email-error tips, before any server call.
        type(screen, "shunbdy_sdk_user_findpsw_edit_email", "jack@mail");
        click(screen, "shunbdy_sdk_user_findpsw_btn_ok");
        assertEquals(text("shunbdy_sdk_msg_email_error"), tipsText());
        click(tips().getWindow().getDecorView(), "shunbdy_sdk_tips_btn_ok");

        type(screen, "shunbdy_sdk_user_findpsw_edit_email", "other@mail.example");
        click(screen, "shunbdy_sdk_user_findpsw_btn_ok");
        // A name and address that do not belong together are refused by the server, and that
        // answer shows as a toast, not as tips.
        waitFor(() -> "The account name and email do not match".equals(toast()));
        // An unknown name shows no tips and leaves the find-password form open.
        type(screen, "shunbdy_sdk_user_findpsw_username", "nobody");
        type(screen, "shunbdy_sdk_user_findpsw_edit_email", "jack@mail.example");
        click(screen, "shunbdy_sdk_user_findpsw_btn_ok");
        settle();
        assertFalse(tips().isShowing());
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_findpsw_root").getVisibility());

        // The form's own back view goes to the login form and makes it shown again.
        click(screen, "shunbdy_sdk_user_findpsw_view_back");
        assertEquals(View.VISIBLE, view(screen, "shunbdy_sdk_user_login_root").getVisibility());
        assertTrue(view(screen, "shunbdy_sdk_user_login_root").isShown());
    }
}
