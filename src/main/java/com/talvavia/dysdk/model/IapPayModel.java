/*
 * Runs an in-app purchase through IapPayPlugin inside the host activity. onCreate shrinks the
 * window and requests pay parameters; only when they arrive does it build the plugin with the
 * returned app id and public key and start the purchase. Receipts go to the inner verifier, which
 * posts purchaseData and purchaseSignature to the backend and retries failed answers on its
 * Handler. Store-app and pay-support problems are shown as reusable dialogs rather than ending the
 * payment, and every onRestart and onResume checks them again. Because iapPlugin stays null until
 * the parameter response, every lifecycle forward checks it first.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.business.http.response.IapPayParamsResponse;
import com.talvavia.dysdk.common.listener.PayListener;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.iap.IapPayPlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IapPayModel extends BasePayModel {

	private IapPurchaseVerifier verifier;
	private IapPayPlugin iapPlugin;
	/**
	 * Both dialogs are created lazily by the plugin and cached, so repeated checks show the same
	 * dialog instance again.
	 */
	private AlertDialog alertDialog;
	private AlertDialog errorDialog;

	protected IapPayModel(Activity activity, PayParams payParams) {
		super(activity, payParams);
		// The verifier's Handler is bound here to the looper of the constructing thread, which
		// runs its delayed retries.
		verifier = new IapPurchaseVerifier();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = resNames.getResId("shunbdysdk_activity_pay3");
		activity.setContentView(layoutId);
		Window window = activity.getWindow();
		window.getDecorView().setPadding(0, 0, 0, 0);
		//获得window窗口的属性
		WindowManager.LayoutParams params = window.getAttributes();
		//设置窗口宽度
		params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		//设置窗口高度
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//设置窗口的属性
		window.setAttributes(params);

		payService.getIapPayParams(payParams.toMap(), new ResultCallback<IapPayParamsResponse>() {
			@Override
			public void onResult(IapPayParamsResponse res) {
				log("getPayParams " + res.toString());
				if(!res.isSuccess()) {
					onPayFail(res.getMessage());
					return;
				}
				// A new plugin is built for each successful parameter response, replacing any
				// earlier one held in the field.
				iapPlugin = new IapPayPlugin(activity, res.getAppId(),res.getPublicKey());
				iapPlugin.pay(
						res.getProductId(),
						res.getProductName(),
						res.getOrderId(),
						res.getPayload(), new PayListener() {
							@Override
							public void onPayStarted() {
								reportPayment();
							}

							@Override
							public void onPurchased(String receipt) {
								// As in the Google flow: if purchaseData or dataSignature is
								// blank, nothing is sent, and a receipt that is not JSON is
								// reported as a success without verification.
								try {
									JSONObject dataJson = new JSONObject(receipt);
									verifier.submitVerification(dataJson.optString("purchaseData"), dataJson.optString("dataSignature"));
								} catch (Exception e) {
									e.printStackTrace();
									onPaySuccess();
								}
							}

							@Override
							public void onError(int errorCode, String reason) {
								// A missing store app, unsupported payment and code -5 (which
								// shares the unsupported-payment dialog) show a dialog and leave
								// the payment open. Only other codes end it as failed with the
								// plugin's reason.
								if(errorCode == IapPayPlugin.ERROR_STORE_APP_MISSING){
									if(alertDialog == null){
										alertDialog = iapPlugin.createStoreAppDialog();
									}
									alertDialog.show();
								}else if(errorCode == IapPayPlugin.ERROR_PAY_NOT_SUPPORTED){
									if(errorDialog == null){
										errorDialog = iapPlugin.createErrorDialog();
									}
									errorDialog.show();
								}else if(errorCode == -5){
									if(errorDialog == null){
										errorDialog = iapPlugin.createErrorDialog();
									}
									errorDialog.show();
								}else {
									onPayFail(reason);
								}
							}

							@Override
							public void onCancelled() {
								onPayCancel();
							}
						});
			}
		});
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// The store check comes first, so at most one of the two dialogs is shown per call. The
		// dialogs keep reappearing on each return to the activity until the store app is ready and
		// payment is supported.
		if(iapPlugin != null){
			if (!iapPlugin.isStoreAppReady(activity)) {
				if(alertDialog == null){
					alertDialog = iapPlugin.createStoreAppDialog();
				}
				alertDialog.show();
			}else if(!iapPlugin.isPaySupported(activity)){
				if(errorDialog == null){
					errorDialog = iapPlugin.createErrorDialog();
				}
				errorDialog.show();
			}
			iapPlugin.onRestart();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs the same checks as onRestart. Returning from a stop fires both callbacks, and each
		// targets the same cached dialog.
		if(iapPlugin != null){
			if (!iapPlugin.isStoreAppReady(activity)) {
				if(alertDialog == null){
					alertDialog = iapPlugin.createStoreAppDialog();
				}
				alertDialog.show();
			}else if(!iapPlugin.isPaySupported(activity)){
				if(errorDialog == null){
					errorDialog = iapPlugin.createErrorDialog();
				}
				errorDialog.show();
			}
			iapPlugin.onResume();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(iapPlugin != null){
			iapPlugin.onDestroy();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(iapPlugin != null){
			iapPlugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * iap内购验证处理器
	 */
	private class IapPurchaseVerifier extends Handler implements Runnable {
		private final Map<String, String> verifyParams = new HashMap<>();
		protected int retryCount = 0;
		private ResultCallback verifyCallback = new ResultCallback<BusinessResponse>() {
			@Override
			public void onResult(BusinessResponse res) {
				// Same rule as the Google verifier: after the first request there are up to six
				// reposts, 5 seconds apart, and after that the payment is still reported as
				// successful.
				if(res.isSuccess()) {
					retryCount = 0;
					onPaySuccess();
				}else if(retryCount<= 5) {//超过5次, 则不再重试
					retryCount++;
					postDelayed(IapPurchaseVerifier.this, retryDelayMillis);
				}else {
					retryCount = 0;
					onPaySuccess();
				}
			}
		};

		public IapPurchaseVerifier() {
		}

		@Override
		public void run() {
			payService.verifyIapPurchase(verifyParams, verifyCallback);
		}

		public void submitVerification(String purchaseData, String signature) {
			verifyParams.clear();
			// The backend field names differ from the Google verifier's. With blank data or
			// signature the parameters are stored but no request is sent.
			verifyParams.put("purchaseData", purchaseData);
			verifyParams.put("purchaseSignature", signature);
			retryCount = 0;
			if(purchaseData != null && !purchaseData.trim().isEmpty()
					&& null != signature && !signature.trim().isEmpty() ) {
				run();
			}
		}

		public void cancelVerification() {
			this.removeCallbacks(this);
			retryCount = 0;
		}
	}

}
