/*
 * Starts the server on its fixed port, builds MainActivity, reads the URL its first content
 * child's inner WebView loaded, reports page-finished itself, then builds whatever activity that
 * started and prints each shown TextView's text or hint; the server stops even on failure.
 */
package com.stubs.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dratatro.sgdj.MainActivity;
import com.dratatro.sgdj.R;
import com.stubs.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Stand-in for the device: starts the SDK server stand-in, then MainActivity in Robolectric,
 * plays the host's part (the game page finishes loading) and prints what the screen shows.
 * Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(com.dratatro.sgdj.AppTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer().start(SdkServer.PORT);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            settle();
            View web = ((ViewGroup) main.findViewById(R.id.fl_content)).getChildAt(0);
            android.webkit.WebView page = (android.webkit.WebView) web.getClass().getMethod("getView").invoke(web);
            String url = shadowOf(page).getLastLoadedUrl();
            System.out.println("Game page: " + url);
            shadowOf(page).getWebViewClient().onPageFinished(page, url);
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next == null) {
                System.out.println("The game page shows; no SDK screen opened.");
                return;
            }
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            System.out.println("SDK screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "(" + text.getHint() + ")";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
