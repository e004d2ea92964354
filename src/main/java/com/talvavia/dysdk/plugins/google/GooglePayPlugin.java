/*
 * Keeps one PayHelper for the life of the plugin. pay starts an in-app purchase through it. The
 * host activity must forward its onActivityResult here so the helper sees the purchase answer.
 * onDestroy disconnects the pay service.
 */
package com.talvavia.dysdk.plugins.google;

import android.app.Activity;
import android.content.Intent;

import com.talvavia.dysdk.common.listener.PayListener;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.google.pay.PayHelper;

/**
 * Google Play in-app purchase through PayHelper; the public key checks purchase signatures.
 */
public class GooglePayPlugin {
    private final PayHelper payHelper;

    public GooglePayPlugin(Activity activity, String publicKey) {
        payHelper = new PayHelper(activity, 5, publicKey);
    }

    public void pay(String productId, String orderId, String payload, PayListener listener) {
        LogHelper.e("GooglePayPlugin", "pay " + productId + " order " + orderId);
        // The orderId only reaches the log line above. The product id, payload and listener go to
        // the helper, and the item type is always the in-app one.
        payHelper.toPay(productId, PayHelper.ItemType.ITEM_TYPE_INAPP.getValue(), payload, listener);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        payHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onDestroy() {
        payHelper.disconnectPayService();
    }
}
