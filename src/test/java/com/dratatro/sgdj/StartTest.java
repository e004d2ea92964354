package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.stubs.server.SdkServer;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static SdkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) server = new SdkServer().start(SdkServer.PORT);
    }

    @Test
    public void startsAndInitsTheSdk() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        for (int i = 0; i < 50 && !ShunbDySdk.getInstance().getInitResult().isSeccuss(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ShunbDySdk.getInstance().getInitResult().isSeccuss());
        assertEquals("1001", ShunbDySdk.getInstance().getInitResult().getCpId());
        assertEquals(View.GONE, activity.findViewById(R.id.demo_floatview).getVisibility());
        android.webkit.WebView web = (android.webkit.WebView) ((android.view.ViewGroup) activity.findViewById(R.id.fl_content)).getChildAt(0).getClass()
                .getMethod("getView").invoke(((android.view.ViewGroup) activity.findViewById(R.id.fl_content)).getChildAt(0));
        System.out.println("loaded " + shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
