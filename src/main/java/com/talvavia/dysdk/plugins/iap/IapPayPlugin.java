/*
 * Runs two store checks before a purchase, then opens the store and maps its answer onto the
 * listener. A purchase becomes onPurchased with a JSON string, a cancel becomes onCancelled, and a
 * store error passes its code and reason straight through. onPayStarted is called only after both
 * checks pass, so a failed check gives onError alone. The dialog helpers build localized alerts
 * but never show them.
 */
package com.talvavia.dysdk.plugins.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.stubs.iap.IapStore;
import com.talvavia.dysdk.common.listener.PayListener;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.google.pay.Security;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * In-app purchase through the IAP store app. Errors: -3 the store app is missing, -4 the store
 * can't pay; any other code fails the pay with its reason. Where a public key is given, a receipt
 * whose signature does not verify with it fails the pay.
 */
public class IapPayPlugin {
    public static final int ERROR_STORE_APP_MISSING = -3;
    public static final int ERROR_PAY_NOT_SUPPORTED = -4;

    private final Activity activity;
    private final String appId;
    private final String publicKey;

    public IapPayPlugin(Activity activity, String appId, String publicKey) {
        this.activity = activity;
        this.appId = appId;
        this.publicKey = publicKey;
    }

    public boolean isStoreAppReady(Activity activity) {
        return IapStore.isInstalled();
    }

    public boolean isPaySupported(Activity activity) {
        return IapStore.isPaySupported();
    }

    public void pay(String productId, String productName, String orderId, String payload, final PayListener listener) {
        // appId is used only in this log line.
        LogHelper.e("IapPayPlugin", "pay " + appId + " " + productId + " " + productName + " order " + orderId);
        // The checks run in this order, so a missing store app reports -3 even when pay support
        // would also fail.
        if (!isStoreAppReady(activity)) {
            listener.onError(ERROR_STORE_APP_MISSING, "store app missing");
            return;
        }
        if (!isPaySupported(activity)) {
            listener.onError(ERROR_PAY_NOT_SUPPORTED, "pay not supported");
            return;
        }
        listener.onPayStarted();
        IapStore.open(new IapStore.Answer() {
            @Override
            public void onPurchased(String purchaseData, String signature) {
                // A null or blank key skips verification and the receipt is accepted as is. Only a
                // non-blank key whose check fails rejects it, with code -1 and the localized
                // pay-fail text.
                if (publicKey != null && publicKey.trim().length() > 0
                        && !Security.verify(publicKey, purchaseData, signature)) {
                    listener.onError(-1, ResNames.getInstance(activity).getLocalizedString("shunbdy_sdk_msg_fail_pay"));
                    return;
                }
                try {
                    // The listener gets one JSON string with the keys purchaseData and
                    // dataSignature, such as {"purchaseData":"...","dataSignature":"..."}. If
                    // building it throws, the listener gets error -1 with the exception text.
                    listener.onPurchased(new JSONObject().put("purchaseData", purchaseData)
                            .put("dataSignature", signature).toString());
                } catch (JSONException e) {
                    listener.onError(-1, e.toString());
                }
            }

            @Override
            public void onCancel() {
                listener.onCancelled();
            }

            @Override
            public void onError(int code, String reason) {
                listener.onError(code, reason);
            }
        });
    }

    /**
     * Nothing here shows the dialog; the caller shows the returned AlertDialog. This one uses the
     * message named shunbdy_sdk_msg_google_pay_account_not_found.
     */
    public AlertDialog createStoreAppDialog() {
        return dialog("shunbdy_sdk_msg_google_pay_account_not_found");
    }

    public AlertDialog createErrorDialog() {
        return dialog("shunbdy_sdk_msg_BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE");
    }

    /**
     * The title, the message and the OK label are all looked up by name through ResNames. The OK
     * button has no listener, so tapping it only dismisses the dialog.
     */
    private AlertDialog dialog(String messageName) {
        ResNames resNames = ResNames.getInstance(activity);
        return new AlertDialog.Builder(activity)
                .setTitle(resNames.getLocalizedString("shunbdy_sdk_title_tip"))
                .setMessage(resNames.getLocalizedString(messageName))
                .setPositiveButton(resNames.getLocalizedString("shunbdy_sdk_tips_ok"), null)
                .create();
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
