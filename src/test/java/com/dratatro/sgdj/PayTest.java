/*
 * Checks the path of a payment from the game page to its result: the page calls MainActivity with
 * an lgame payment URL, the SDK starts PayActivity, which asks PayWayActivity for a way to pay,
 * then loads a web pay page or hands the order to Pay3Activity. What MainActivity's PayListener
 * heard is read back from the log, and pay events from the EventLog stub. Each test starts main
 * and logs a player in before paying, except where the refused cases are checked.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.stubs.events.EventLog;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayActivity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;
import com.talvavia.dysdk.ui.dialog.PayProcessDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class PayTest extends AppTestBase {
    /**
     * One order as the game sends it, in JSON; tests change the fee with a text replace to make a
     * bad order.
     */
    private static final String ORDER = "{\"cporder\":\"c1\",\"goodsname\":\"gems60\",\"fee\":\"4.99\",\"timestamp\":\"1700000000\","
            + "\"ext\":\"ext-1\",\"sign\":\"s\",\"currency\":\"USD\"}";

    /**
     * Static and given the test, so it can log in for any AppTestBase subclass; the inner logIn
     * call is AppTestBase's form-filling version.
     */
    static void logIn(AppTestBase test, String name) throws Exception {
        server.newAccount(name, "abc123", "", "talvavia");
        ShunbDySdk.getInstance().showLoginDialog(test.main, false);
        UserLoginActivity login = openNext(test.main);
        click(login, "shunbdy_sdk_user_login_way_btn_dratatro");
        logIn(login, name, "abc123");
        assertTrue(ShunbDySdk.getInstance().isLogin());
    }

    /** What MainActivity's PayListener heard. */
    static List<String> payResults() {
        List<String> results = new ArrayList<>();
        // MainActivity logs each PayResult under the QZSG tag; keeping only lines with the prefix
        // and cutting it off leaves text that begins with PayResult.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("QZSG")) {
            if (item.msg.startsWith("游戏支付异常PayResult")) results.add(item.msg.substring("游戏支付异常".length()));
        }
        return results;
    }

    private void pay(String body) throws Exception {
        // The order JSON goes URL-encoded as the query of the lgame call, which MainActivity's
        // WebViewClient must handle and not load.
        gameCalls("lgame://payment?" + URLEncoder.encode(body, "utf-8"));
        settle();
    }

    private PayActivity payToPicker() throws Exception {
        pay(ORDER);
        // Peek leaves the intent in the queue, so openNext can still take it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PayActivity payActivity = openNext(main);
        // PayActivity starts the way picker for a result and does not start it on its own, so the
        // test builds the picker from that intent.
        Intent pick = shadowOf(payActivity).peekNextStartedActivityForResult().intent;
        assertEquals(PayWayActivity.class.getName(), pick.getComponent().getClassName());
        return payActivity;
    }

    private void pick(PayActivity payActivity, int position) throws Exception {
        PickResult result = pickIn(payActivity, position);
        // Feeds the picker's result code and data back to PayActivity as Android would.
        shadowOf(payActivity).receiveResult(result.intent, result.code, result.data);
        settle();
    }

    private static final class PickResult {
        Intent intent;
        int code;
        Intent data;
    }

    private PickResult pickIn(Activity payActivity, int position) throws Exception {
        PickResult result = new PickResult();
        result.intent = shadowOf(payActivity).peekNextStartedActivityForResult().intent;
        PayWayActivity picker = Robolectric.buildActivity(PayWayActivity.class, result.intent).setup().get();
        // A negative position leaves the picker with back instead of picking a way.
        if (position < 0) {
            picker.onBackPressed();
        } else {
            GridView grid = view(picker, "shunbdy_sdk_payway_gridview");
            // populateItems gives the grid its item views, which performItemClick needs.
            shadowOf(grid).populateItems();
            // The picker always offers five ways here; the positions the tests use depend on that
            // order.
            assertEquals(5, grid.getAdapter().getCount());
            shadowOf(grid).performItemClick(position);
        }
        assertTrue(picker.isFinishing());
        result.code = shadowOf(picker).getResultCode();
        result.data = shadowOf(picker).getResultIntent();
        return result;
    }

    private android.webkit.WebView payPage(PayActivity payActivity) {
        return view(payActivity, "shunbdy_sdk_pay_webview");
    }

    @Test
    public void paysOnTheWebAndTellsTheGameOnce() throws Exception {
        startMain();
        logIn(this, "mia");
        PayActivity payActivity = payToPicker();
        pick(payActivity, 0);
        android.webkit.WebView page = payPage(payActivity);
        String url = shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.payment.example/paypal/pay?"));
        assertTrue(url, url.contains("cp_order=c1&") && url.contains("goods_name=gems60&") && url.contains("fee=4.99&")
                && url.contains("ext=ext-1&") && url.contains("token=" + ShunbDySdk.getInstance().getLoginResult().getToken()));
        assertTrue(url.endsWith("lt=th"));
        // Starting the pay logs pay_start with the currency and fee as the latest event.
        assertEquals("pay_start[USD, 4.99]", EventLog.events().get(EventLog.events().size() - 1));

        // The done URL with status 200 closes PayActivity and reports one result to the game, with
        // the order's ext carried as extra.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://pay.example/done?status=200&transactionId=9");
        assertTrue(payActivity.isFinishing());
        assertEquals(1, payResults().size());
        assertTrue(payResults().get(0), payResults().get(0).contains("code=1_0") && payResults().get(0).contains("extra=ext-1"));
        assertTrue(EventLog.events().contains("web_purchase[4.99, USD]"));
        assertTrue(EventLog.events().contains("revenue[4.99, USD]"));
    }

    @Test
    public void thePayPageCanFailOrBeLeft() throws Exception {
        startMain();
        logIn(this, "noah");
        PayActivity payActivity = payToPicker();
        pick(payActivity, 1);
        android.webkit.WebView page = payPage(payActivity);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("https://api.payment.example/mycard/pay?"));
        // Each way ends with its own code: the close URL, an order URL, back on the pay page, and
        // back on the picker each give the code checked below.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "qqy://closeWindow");
        assertTrue(payResults().get(0), payResults().get(0).contains("code=1_-1"));

        payActivity = payToPicker();
        pick(payActivity, 3);
        assertTrue(shadowOf(payPage(payActivity)).getLastLoadedUrl().startsWith("https://api.payment.example/zgold/pay?"));
        shadowOf(payPage(payActivity)).getWebViewClient().shouldOverrideUrlLoading(payPage(payActivity), "qqes://order/5");
        assertTrue(payResults().get(1), payResults().get(1).contains("code=1_0"));

        payActivity = payToPicker();
        pick(payActivity, 0);
        payActivity.onBackPressed();
        assertTrue(payActivity.isFinishing());
        assertTrue(payResults().get(2), payResults().get(2).contains("code=1_-2"));

        payActivity = payToPicker();
        pick(payActivity, -1);
        assertTrue(payActivity.isFinishing());
        // Back in the picker also ends the pay with one reported result, four in this test.
        assertEquals(4, payResults().size());
        assertTrue(payResults().get(3), payResults().get(3).contains("code=1_-2"));
    }

    @Test
    public void storeWaysAndForcedAppPayGoToPay3Activity() throws Exception {
        startMain();
        logIn(this, "olga");
        PayActivity payActivity = payToPicker();
        pick(payActivity, 2);
        // Way 2 closes PayActivity and gives the order, ext included, to Pay3Activity.
        assertTrue(payActivity.isFinishing());
        Intent store = shadowOf(payActivity).getNextStartedActivity();
        assertEquals(Pay3Activity.class.getName(), store.getComponent().getClassName());
        assertEquals("ext-1", ((com.talvavia.dysdk.entity.PayParams) store.getSerializableExtra("payParams")).getExt());

        // The server stub is shared by all tests, so the setting is put back in finally even when
        // an assert fails.
        server.payConfig.put("forceapppay", "1");
        try {
            pay(ORDER);
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
            // With forceapppay set, the pay goes straight to Pay3Activity with no picker.
            assertEquals(Pay3Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.payConfig.put("forceapppay", "0");
        }
    }

    @Test
    public void nothingIsPaidBeforeLoginOrWithABadFeeAndAFailedQueryEndsThePay() throws Exception {
        startMain();
        shadowOf(main).getNextStartedActivity();
        // Before login, and with a fee that is not a number, no pay-process dialog is shown.
        pay(ORDER);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayProcessDialog);
        logIn(this, "paul");
        pay(ORDER.replace("4.99", "four"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayProcessDialog);

        // Removing the account from the server makes the pay query fail; the pay then ends with
        // one result, a toast and no activity started.
        server.accounts.remove("paul");
        pay(ORDER);
        waitFor(() -> payResults().size() == 1);
        assertTrue(payResults().get(0), payResults().get(0).contains("code=0_-1") && payResults().get(0).contains("extra=ext-1"));
        assertEquals("Unknown player", toast());
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
