/*
 * Runs a Google Play in-app payment inside the host activity. onCreate shrinks the window to its
 * content, asks the backend for pay parameters, then starts the purchase through GooglePayPlugin
 * with the returned product id, order id and payload. A purchase receipt goes to the inner
 * verifier, which calls the backend and, on a failed answer, reschedules itself on its Handler
 * every retryDelayMillis. The host must forward onActivityResult and onDestroy so the plugin sees
 * the billing result and releases its resources.
 */
package com.talvavia.dysdk.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.business.http.response.PayParamsResponse;
import com.talvavia.dysdk.common.listener.PayListener;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.plugins.google.GooglePayPlugin;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GooglePayModel extends BasePayModel {

	private GooglePurchaseVerifier verifier;
	private GooglePayPlugin googlePlugin;

	private GooglePayModel() {
		super();
	}

	protected GooglePayModel(Activity activity,  PayParams payParams) {
		super(activity, payParams);
		// Created in the constructor; the no-argument Handler constructor binds it to the looper
		// of the constructing thread, where its delayed retries later run.
		verifier = new GooglePurchaseVerifier();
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

		// The plugin is created before the parameter request goes out, so the null checks in the
		// forwards below only matter when onCreate never ran.
		googlePlugin = new GooglePayPlugin(activity, SdkManager.getInstance().getGooglePayKey());
		payService.getGooglePayParams(payParams.toMap(), new ResultCallback<PayParamsResponse>() {
			@Override
			public void onResult(PayParamsResponse res) {
				log("getPayParams " + res.toString());
				// A rejected parameter request ends the payment as failed with the server's
				// message, and no purchase is started.
				if(!res.isSuccess()) {
					onPayFail(res.getMessage());
					return;
				}
				googlePlugin.pay(
						res.getProductId(),
						res.getOrderId(),
						res.getPayload(), new PayListener() {
							@Override
							public void onPayStarted() {
								reportPayment();
							}

							@Override
							public void onPurchased(String receipt) {
								// The receipt is JSON with purchaseData and dataSignature fields.
								// If either is blank, submitVerification sends nothing and no
								// result is reported from here. A receipt that is not JSON is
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
							public void onError(int code, String reason) {
								onPayFail(reason);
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
	}

	@Override
	public void onResume() {
		super.onResume();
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
		if(googlePlugin != null) {
			googlePlugin.onDestroy();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(googlePlugin != null) {
			googlePlugin.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 谷歌验证处理器
	 */
	private class GooglePurchaseVerifier extends Handler implements Runnable {
		private final Map<String, String> verifyParams = new HashMap<>();
		protected int retryCount = 0;
		private ResultCallback verifyCallback = new ResultCallback<BusinessResponse>() {
			@Override
			public void onResult(BusinessResponse res) {
				// Retry trace: the first failed answer moves retryCount from 0 to 1 and reposts,
				// and the sixth moves it from 5 to 6. The seventh finds 6 > 5 and stops. At most
				// seven requests go out, 5 seconds apart, and the payment is then still reported
				// as successful.
				if(res.isSuccess()) {
					retryCount = 0;
					onPaySuccess();
				}else if(retryCount<= 5) {//超过5次, 则不再重试
					retryCount++;
					postDelayed(GooglePurchaseVerifier.this, retryDelayMillis);
				}else {
					retryCount = 0;
					onPaySuccess();
				}
			}
		};

		public GooglePurchaseVerifier() {
		}

		@Override
		public void run() {
			payService.verifyGooglePurchase(verifyParams, verifyCallback);
		}

		public void submitVerification(String purchaseData, String signature) {
			// Clearing the map and the counter gives each new purchase its own retry sequence. The
			// first request runs directly on the caller's thread, while retries run through this
			// Handler.
			verifyParams.clear();
			verifyParams.put("inapp_purchase_data", purchaseData);
			verifyParams.put("inapp_data_signature", signature);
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
