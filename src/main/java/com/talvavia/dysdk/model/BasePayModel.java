/*
 * Shared base for payment screens whose host Activity forwards its lifecycle, back-press and
 * activity-result calls here. Subclasses build their UI in onCreate and end a payment through
 * onPaySuccess, onPayFail or onPayCancel. All three funnel into finishPay, which builds a
 * PayResult carrying the order's ext value and hands it to SdkManager.onPayResult. Success fires
 * the purchase-tracking events first, while reportPayment marks the start of a payment. Helpers
 * resolve views and strings by resource key through ResNames and keep a single loading dialog.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.ui.dialog.ProcessDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;

public class BasePayModel {

    protected ProcessDialog loadingDialog;
    protected Activity activity;
    protected PayParams payParams;
    protected ResNames resNames;
    protected BusinessService payService;

    protected final int timeoutMillis = 10 * 1000;
    protected final long retryDelayMillis = 5 * 1000;


    protected BasePayModel() {

    }

    /**
     * Both arguments are required. ResNames and BusinessService are fetched from the activity
     * here, so subclasses can use them from onCreate on.
     */
    protected BasePayModel(Activity activity, PayParams payParams) {
        if(activity == null) throw new NullPointerException("activity is null");
        if(payParams == null) throw new NullPointerException("payParams is null");
        this.activity = activity;
        this.payParams = payParams;
        resNames = ResNames.getInstance(activity);
        payService = BusinessService.getInstance(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    /**
     * Resolves the key to a resource id through ResNames; the view is returned as whatever type
     * the caller assigns it to.
     */
    protected <T extends View> T findView(String key) {
        return activity.findViewById(resNames.getResId(key));
    }

    protected String getString(String key) {
        return resNames.getLocalizedString(key);
    }

    /**
     * Dismisses any dialog still held before creating the new one, so at most one loading dialog
     * from this model is on screen.
     */
    protected ProcessDialog showLoading(String message) {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProcessDialog(activity);
        loadingDialog.setMessage(message);
        loadingDialog.show();
        return loadingDialog;
    }

    protected ProcessDialog updateLoading(String message) {
        // Returns null and does nothing if showLoading was never called. dismissLoading does not
        // clear the field, so later calls still set the message on that dialog.
        if(loadingDialog == null) return null;
        loadingDialog.setMessage(message);
        return loadingDialog;
    }

    protected void dismissLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void onStart() {}

    public void onRestart() {}

    public void onResume() {}

    public void onPause() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * A back press counts as a user cancel and finishes the payment with code -2.
     */
    public void onBackPressed() {
        onPayCancel();
    }

    protected void log(String message) {
        LogHelper.e(getClass().getSimpleName(), message);
    }

    protected void reportPayment() {
        SdkManager.getInstance().trackPayStart( payParams.getCurrency(), payParams.getFee());
    }

    protected void reportPaymentEvents() {
        SdkManager.getInstance().trackPurchase(payParams.getFee(), payParams.getCurrency());
        SdkManager.getInstance().trackRevenue(payParams.getFee(), payParams.getCurrency());
        SdkManager.getInstance().trackStorePurchase(payParams.getFee(), payParams.getCurrency());
    }

    protected void onPaySuccess() {
        reportPaymentEvents();
        finishPay(0, resNames.getLocalizedString("shunbdy_sdk_msg_succ_pay"));
    }

    protected void onPayFail(String msg) {
        finishPay(-1, msg);
    }

    protected void onPayCancel() {
        finishPay(-2, resNames.getLocalizedString("shunbdy_sdk_msg_fail_pay_cancel"));
    }

    /**
     * @param code 0 success, -1 failure, -2 cancelled
     */
    protected void finishPay(int code, String errorMsg) {
        // The result starts as failed and is switched only for the known codes, so any code other
        // than 0, -1 or -2 is delivered as a failure. The order's ext value is echoed back in
        // every case.
        PayResult payResult = new PayResult().setFail().setErrorMsg(errorMsg).setExtra(payParams.getExt());
        if(code == 0) {
            payResult.setSeccuss();
        }else if(code == -1) {
            payResult.setFail();
        }else if(code == -2) {
            payResult.setCancel();
        }
        SdkManager.getInstance().onPayResult(activity, payResult, true);
    }
}
