/*
 * Tests store payments from the game's request to the final pay result. Each test starts
 * MainActivity, logs in, has the server's pay config answer forceapppay=1, and has the game page
 * ask for a payment so that Pay3Activity opens. BillingService, bound through Robolectric's
 * package manager and bindService shadows, plays Google Play. Its buy screen answers through a
 * direct onActivityResult call. With the region set to kr, IapStore's static setup and answers
 * play the other store. Outcomes are read from PayTest.payResults(), where code=1_0 pairs with
 * success, 1_-1 with failure and 1_-2 with cancel, and from the server's order status and
 * EventLog.
 */
package com.dratatro.sgdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;
import com.stubs.events.EventLog;
import com.stubs.iap.IapStore;
import com.talvavia.dysdk.ui.activity.Pay3Activity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URLEncoder;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;

public class StorePayTest extends AppTestBase {
    /**
     * The product name gems300 is the one BillingService sells and owns, and ext-9 must come back
     * as extra=ext-9 in a successful result.
     */
    private static final String ORDER = "{\"cporder\":\"c9\",\"goodsname\":\"gems300\",\"fee\":\"19.99\",\"timestamp\":\"1\","
            + "\"ext\":\"ext-9\",\"sign\":\"s\",\"currency\":\"USD\"}";

    /** Google Play's billing service as a test provides it: one owned purchase, and buys that go through. */
    static class BillingService extends IInAppBillingService.Stub {
        /**
         * Purchase tokens the app consumed, in call order; the Google Play test expects exactly
         * the one owned token, old-token.
         */
        final ArrayList<String> consumed = new ArrayList<>();
        /**
         * Set by getBuyIntent, so tests wait on it being non-null to know the buy was asked for;
         * it holds the order id the server issued, which its verify call later matches.
         */
        String boughtPayload;

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 is Google Play billing's OK response code, so billing always reports as supported.
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skus) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            ArrayList<String> details = new ArrayList<>();
            // Every requested sku gets a detail entry at $19.99; a bundle without ITEM_ID_LIST
            // would throw NullPointerException here.
            for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
                details.add("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"price\":\"$19.99\"}");
            }
            bundle.putStringArrayList("DETAILS_LIST", details);
            return bundle;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            boughtPayload = developerPayload;
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // The intent's action "buy" resolves to nothing, so no buy screen really runs; tests
            // answer it by calling playBuyResult themselves.
            bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(RuntimeEnvironment.getApplication(), 0,
                    new Intent("buy"), PendingIntent.FLAG_IMMUTABLE));
            return bundle;
        }

        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String token) {
            Bundle bundle = new Bundle();
            bundle.putInt("RESPONSE_CODE", 0);
            // One gems300 purchase is always reported as owned, which lets the test check that the
            // app consumes old-token before buying again.
            bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(Arrays.asList("gems300")));
            bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST",
                    new ArrayList<>(Arrays.asList("{\"productId\":\"gems300\",\"purchaseToken\":\"old-token\"}")));
            bundle.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", new ArrayList<>(Arrays.asList("")));
            return bundle;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            consumed.add(purchaseToken);
            return 0;
        }
    }

    private Pay3Activity openStorePay() throws Exception {
        // Opens the store pay with nothing to run in between.
        return openStorePay(() -> { });
    }

    /** The game pays with the store forced; beforeOpen runs just before Pay3Activity starts. */
    private Pay3Activity openStorePay(Runnable beforeOpen) throws Exception {
        startMain();
        // The name carries System.nanoTime() so that every call in one test uses a different
        // account name.
        PayTest.logIn(this, "store" + System.nanoTime());
        // Only this pay is forced to the store; the finally block puts back "0", the value
        // SdkServer.start sets, even when waiting times out.
        server.payConfig.put("forceapppay", "1");
        try {
            gameCalls("lgame://payment?" + URLEncoder.encode(ORDER, "utf-8"));
            // Waits until MainActivity has queued an activity start, which is the Pay3Activity
            // intent that openNext then builds.
            waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        } finally {
            server.payConfig.put("forceapppay", "0");
        }
        // Runs after the payment request is queued but before Pay3Activity is created; clearing
        // the server's tokens here makes its order call get "Please log in".
        beforeOpen.run();
        return openNext(main);
    }

    private BillingService provideBilling() {
        BillingService billing = new BillingService();
        // The bind intent and the ComponentName must both name com.android.vending and
        // BillingService, or bindService hands the app no binder and the pay fails as in the
        // no-Google-Play test.
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "BillingService";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(bind, info);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", "BillingService"), billing);
        return billing;
    }

    /**
     * The payload goes into the JSON unescaped, so it must not contain a quote. The server's
     * verify marks the order whose payload appears quoted in this data, so "o1" matches order o1
     * and "unknown-order" matches none.
     */
    private Intent purchase(String payload, String signature) {
        return new Intent().putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"gems300\",\"developerPayload\":\"" + payload + "\"}")
                .putExtra("INAPP_DATA_SIGNATURE", signature);
    }

    private static String sign(KeyPair keys, String data) throws Exception {
        // SHA1withRSA over the UTF-8 purchase data, Base64 without line breaks, which is the form
        // of a Google Play in-app billing signature.
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update(data.getBytes("UTF-8"));
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
    }

    /** Google Play's buy screen answers, as Android hands its result back. */
    private static void playBuyResult(Activity pay, int resultCode, Intent data) throws Exception {
        // onActivityResult is protected, so it is found on Activity and made accessible; invoking
        // it still runs Pay3Activity's override. 10000 is the request code passed with every
        // result.
        java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        result.invoke(pay, 10000, resultCode, data);
    }

    @Test
    public void googlePlayBuysChecksTheReceiptAndEndsInSuccess() throws Exception {
        BillingService billing = provideBilling();
        Pay3Activity pay = openStorePay();
        // getBuyIntent has run, so the order exists on the server and its id is in boughtPayload.
        waitFor(() -> billing.boughtPayload != null);
        // The owned purchase from getPurchases was consumed before the new buy was asked for.
        assertEquals(Arrays.asList("old-token"), billing.consumed);
        // EventLog keeps each event as name plus Arrays.toString of its values, so this is
        // pay_start recorded with "USD" and "19.99".
        assertTrue(EventLog.events().toString(), EventLog.events().contains("pay_start[USD, 19.99]"));

        // No SHUNBDY_SDK_GOOGLE_PAY_KEY setting is made in this test, and the made-up signature
        // "sig" is expected to pass.
        playBuyResult(pay, Activity.RESULT_OK, purchase(billing.boughtPayload, "sig"));
        waitFor(() -> PayTest.payResults().size() == 1);
        assertTrue(PayTest.payResults().get(0), PayTest.payResults().get(0).contains("code=1_0") && PayTest.payResults().get(0).contains("extra=ext-9"));
        // The verify call reached the server, because the purchase data holds the order id in
        // quotes.
        assertEquals("paid", server.orders.get(billing.boughtPayload).get("status"));
        assertTrue(EventLog.events().contains("store_purchase[19.99, USD]"));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void anUncheckedReceiptIsRetriedThenTheRetriesGiveUp() throws Exception {
        BillingService billing = provideBilling();
        Pay3Activity pay = openStorePay();
        waitFor(() -> billing.boughtPayload != null);
        // The payload matches no server order, so every verify call is answered "Unknown
        // purchase".
        playBuyResult(pay, Activity.RESULT_OK, purchase("unknown-order", "sig"));
        int rounds = 0;
        // Each round lets pending work run, then moves the main looper 5 seconds ahead; 40 rounds
        // cover 200 seconds of retries.
        while (PayTest.payResults().isEmpty() && rounds < 40) {
            settle();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            rounds++;
        }
        // Six rounds or more means the result came only after repeated retries. The result is
        // still code=1_0, so giving up does not report the pay as failed.
        assertTrue("six retries, five seconds apart: " + rounds, rounds >= 6);
        assertTrue(PayTest.payResults().get(0), PayTest.payResults().get(0).contains("code=1_0"));
    }

    @Test
    public void aBadSignatureFailsAndACancelledBuyCancels() throws Exception {
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // From here on the app holds this public key, so purchase signatures are checked against
        // it.
        setting("SHUNBDY_SDK_GOOGLE_PAY_KEY", Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
        BillingService billing = provideBilling();
        Pay3Activity pay = openStorePay();
        waitFor(() -> billing.boughtPayload != null);
        // This signature was not made with keys, so the check fails locally.
        playBuyResult(pay, Activity.RESULT_OK, purchase(billing.boughtPayload, Base64.encodeToString(new byte[256], Base64.NO_WRAP)));
        waitFor(() -> PayTest.payResults().size() == 1);
        assertTrue(PayTest.payResults().get(0), PayTest.payResults().get(0).contains("code=1_-1"));
        // The order is still open, so no verify call reached the server after the bad signature.
        assertEquals("open", server.orders.get(billing.boughtPayload).get("status"));

        // Cleared so that the next wait sees the new buy rather than the previous one.
        billing.boughtPayload = null;
        pay = openStorePay();
        waitFor(() -> billing.boughtPayload != null);
        // A cancelled buy screen gives no data, and it ends in code=1_-2.
        playBuyResult(pay, Activity.RESULT_CANCELED, null);
        waitFor(() -> PayTest.payResults().size() == 2);
        assertTrue(PayTest.payResults().get(1), PayTest.payResults().get(1).contains("code=1_-2"));

        billing.boughtPayload = null;
        pay = openStorePay();
        waitFor(() -> billing.boughtPayload != null);
        // Takes the exact purchase data string so the signed bytes are the same ones the app will
        // check.
        String data = purchase(billing.boughtPayload, "").getStringExtra("INAPP_PURCHASE_DATA");
        playBuyResult(pay, Activity.RESULT_OK, purchase(billing.boughtPayload, sign(keys, data)));
        waitFor(() -> PayTest.payResults().size() == 3);
        assertTrue(PayTest.payResults().get(2), PayTest.payResults().get(2).contains("code=1_0"));
    }

    @Test
    public void withoutGooglePlayOrAnOrderThePayFails() throws Exception {
        // No billing service is provided here, so the pay fails with the not-supported message and
        // Pay3Activity finishes.
        Pay3Activity pay = openStorePay();
        waitFor(() -> PayTest.payResults().size() == 1);
        assertTrue(PayTest.payResults().get(0), PayTest.payResults().get(0).contains("code=1_-1")
                && PayTest.payResults().get(0).contains("errorMsg=" + text("shunbdy_sdk_msg_google_pay_support_not")));
        assertTrue(pay.isFinishing());

        // With the tokens cleared the server's order call finds no user, and its "Please log in"
        // text reaches the result as errorMsg.
        pay = openStorePay(server.tokens::clear);
        waitFor(() -> PayTest.payResults().size() == 2);
        assertTrue(PayTest.payResults().get(1), PayTest.payResults().get(1).contains("errorMsg=Please log in"));
    }

    @Test
    public void theIapStoreShowsWhyItCannotPay() throws Exception {
        // With the region kr the pay goes to IapStore, which starts out not installed, so the app
        // shows a dialog and sends no pay result.
        setting("SHUNBDY_SDK_REGION", "kr");
        Pay3Activity pay = openStorePay();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(text("shunbdy_sdk_msg_google_pay_account_not_found"), shadowOf(dialog).getMessage().toString());
        assertTrue(PayTest.payResults().isEmpty());

        // Installed but unable to pay gives a different dialog; the wait below compares instances
        // so that it sees a new dialog, not the first one again.
        IapStore.setUp(true, false);
        pay = openStorePay();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals(text("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE"),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        IapStore.setUp(true, true);
        pay = openStorePay();
        // settle lets Pay3Activity call IapStore.open first; answering earlier finds no open
        // purchase and does nothing.
        settle();
        // The store's reason text comes back as errorMsg, and Pay3Activity finishes.
        IapStore.answerError(-7, "card declined");
        waitFor(() -> PayTest.payResults().size() == 1);
        assertTrue(PayTest.payResults().get(0), PayTest.payResults().get(0).contains("errorMsg=card declined"));
        assertTrue(pay.isFinishing());

        pay = openStorePay();
        settle();
        String order = (String) server.orders.keySet().toArray()[server.orders.size() - 1];
        // The developerPayload is the order id, which is what the server's verify looks for.
        IapStore.answerPurchased("{\"productId\":\"gems300\",\"developerPayload\":\"" + order + "\"}", "sig");
        waitFor(() -> PayTest.payResults().size() == 2);
        assertTrue(PayTest.payResults().get(1), PayTest.payResults().get(1).contains("code=1_0"));
        assertEquals("paid", server.orders.get(order).get("status"));
    }

    /** The IAP store answers the last order with a purchase signed by these keys. */
    private String iapPurchase(KeyPair signer) throws Exception {
        // Opening the pay creates a new order on the server.
        openStorePay();
        // Lets IapStore.open run before the answer below, since an answer with nothing open is
        // dropped.
        settle();
        String order = (String) server.orders.keySet().toArray()[server.orders.size() - 1];
        String data = "{\"productId\":\"gems300\",\"developerPayload\":\"" + order + "\"}";
        // The signature covers exactly data, so only the choice of signer decides whether the
        // check passes.
        IapStore.answerPurchased(data, sign(signer, data));
        return order;
    }

    @Test
    public void anIapReceiptMustBeSignedWithTheOrdersKey() throws Exception {
        setting("SHUNBDY_SDK_REGION", "kr");
        IapStore.setUp(true, true);
        KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Orders created from now on carry this key as public_key; the empty default leaves it out
        // of the check.
        server.iapPublicKey = Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP);
        try {
            // Signed with an unrelated key pair, so the receipt is refused.
            String order = iapPurchase(KeyPairGenerator.getInstance("RSA").generateKeyPair());
            waitFor(() -> PayTest.payResults().size() == 1);
            assertTrue(PayTest.payResults().get(0), PayTest.payResults().get(0).contains("code=1_-1"));
            // A refused receipt leaves the order open, because no verify call was made.
            assertEquals("no purchase check was sent", "open", server.orders.get(order).get("status"));

            // Signed with the key the order carries, so it is verified and the order becomes paid.
            order = iapPurchase(keys);
            waitFor(() -> PayTest.payResults().size() == 2);
            assertTrue(PayTest.payResults().get(1), PayTest.payResults().get(1).contains("code=1_0"));
            assertEquals("paid", server.orders.get(order).get("status"));
        } finally {
            // Puts back the empty key so other tests' orders are not checked.
            server.iapPublicKey = "";
        }
    }
}
