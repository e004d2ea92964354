/*
 * Drives MainActivity's startup against the local SDK server. The first test checks the
 * full-screen flag, the SDK init result with the cp_id and app_id the server echoes back, the
 * hidden float view and the game page URL. It then plays the page-finished callback and expects
 * the login screen only for the exact home URL. The second test stops the server to see init fail,
 * and restarts it in finally so later tests still find it on SdkServer.PORT.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.WindowManager;

import com.stubs.server.SdkServer;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;

import org.junit.Test;

public class StartTest extends AppTestBase {

    @Test
    public void startsFullScreenInitsAndOpensLoginWhenTheGamePageLoads() throws Exception {
        startMain();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(ShunbDySdk.getInstance().getInitResult().isSeccuss());
        assertEquals("1001", ShunbDySdk.getInstance().getInitResult().getCpId());
        assertEquals("2002", ShunbDySdk.getInstance().getInitResult().getAppId());
        assertTrue(initSuccess());
        assertEquals(View.GONE, main.findViewById(R.id.demo_floatview).getVisibility());
        String home = lastLoaded();
        // The ver parameter only has to be digits, so the test does not depend on which value the
        // app appends.
        assertTrue(home, home.matches("https://res\\.game\\.example/game/index\\.html\\?_channel=7724ft&package=5&ver=\\d+"));

        android.webkit.WebView web = gameWebView();
        // This URL differs from the loaded one only by a fragment, and it must not start any
        // activity; only the exact home URL below opens login.
        shadowOf(web).getWebViewClient().onPageFinished(web, home + "#inner");
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(web).getWebViewClient().onPageFinished(web, home);
        UserLoginActivity login = openNext(main);
        assertEquals(text("shunbdy_sdk_btn_user_login"),
                ((android.widget.TextView) view(login, "shunbdy_sdk_user_login_way_btn_dratatro")).getText().toString());
    }

    @Test
    public void initFailsWhenTheServerIsDown() throws Exception {
        server.stop();
        try {
            startMain();
            assertFalse(ShunbDySdk.getInstance().getInitResult().isSeccuss());
            assertFalse(initSuccess());
        } finally {
            server.start(SdkServer.PORT);
        }
    }

    /**
     * Reads MainActivity's private initSuccess flag by reflection; renaming that field makes this
     * throw NoSuchFieldException rather than fail an assertion.
     */
    private boolean initSuccess() throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getDeclaredField("initSuccess");
        field.setAccessible(true);
        return field.getBoolean(main);
    }
}
