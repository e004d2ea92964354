/*
 * Runs web-based payments. onCreate builds a WebView screen and immediately opens PayWayActivity
 * for a result under request code 100001. The chosen pay way either loads a payment page in the
 * WebView, with the order parameters in the query string, or hands payParams to Pay3Activity and
 * closes this screen. While a page runs, the WebViewClient checks each navigation for URLs that
 * signal success or closing, and the chrome client drives the progress bar. Back presses walk the
 * page history before cancelling, and web payments report trackWebPurchase in place of the
 * store-purchase event.
 */
package com.talvavia.dysdk.model;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ClientCertRequest;
import android.webkit.ConsoleMessage;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayWay;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayWayActivity;
import com.talvavia.dysdk.utils.SdkInfo;

import java.net.URLEncoder;
import java.util.Map;

public class WebPayModel extends BasePayModel {

	private WebView webView;
	private TextView messageView;
	private ProgressBar progressBar;

    protected WebPayModel(Activity activity, PayParams payParams) {
        super(activity, payParams);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		int layoutId = resNames.getResId("shunbdysdk_activity_pay");
		activity.setContentView(layoutId);
		// The views are looked up by resource key and must exist in the pay layout. This class
		// hides the message view and never shows it again.
		messageView = findView("shunbdy_sdk_pay_tview_msg");
		webView = findView("shunbdy_sdk_pay_webview");
		progressBar = findView("shunbdy_sdk_pay_pbar");

		messageView.setVisibility(View.GONE);
		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
		WebSettings settings = webView.getSettings();
		// JavaScript is on and pages may open windows through window.open. A wide viewport with
		// overview mode fits the page to the screen width, and zoom is turned off.
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setBuiltInZoomControls(false);
		settings.setSupportZoom(false);
		settings.setDisplayZoomControls(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true); //web可以打开window.open
		settings.setAllowFileAccess(true);
		settings.setLoadsImagesAutomatically(true);
		settings.setDefaultTextEncodingName("utf-8");
		// Appends the request sign to the WebView's own user agent after a space, or uses the sign
		// alone when the default is null, so it travels in every page request's User-Agent header.
		settings.setUserAgentString((settings.getUserAgentString() == null ? "" : (settings.getUserAgentString() + " ")) + SdkInfo.buildRequestSign());

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollbarFadingEnabled(true);
		webView.setDrawingCacheEnabled(false);
        // false clears only the in-memory cache and keeps the disk files.
        webView.clearCache(false);

		// The WebView stays hidden until a pay way comes back in onActivityResult.
		openPayWayPicker();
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
		// webView is assigned in onCreate, so these forwards and onDestroy assume onCreate has
		// already run.
		webView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		webView.destroy();
	}


	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		log("onActivityResult requestCode========>> " + requestCode + " " + resultCode);

		// Matches the request code used by openPayWayPicker; data is expected to carry the chosen
		// payWayId extra.
		if (requestCode == 100001) {

			int payWayId = data.getIntExtra("payWayId", -1);
			PayWay payWay = null;
			// Linear lookup by id. An id that matches no PayWay, such as the missing-extra default
			// of -1 when no way uses it, leaves payWay null and cancels the payment.
			for (PayWay way : PayWay.values()) {
				if (way.getId() == payWayId) {
					payWay = way;
					break;
				}
			}
			if(payWay == null) {
				onPayCancel();
				return;
			}
			// PAYPAL, MYCARD and ZGOLD show the WebView and report the payment start just before
			// loading the built URL. GOOGLE and ONESTORE forward payParams to Pay3Activity and
			// finish this activity without reporting a result here. Any other PayWay falls through
			// with no action.
			if(payWay == PayWay.PAYPAL) {
				webView.setVisibility(View.VISIBLE);
				String payUrl = buildUrl(payWay.getUrl());
				reportPayment();
				webView.loadUrl(payUrl);
			}else if(payWay == PayWay.MYCARD) {
				webView.setVisibility(View.VISIBLE);
				String payUrl = buildUrl(payWay.getUrl());
				reportPayment();
				webView.loadUrl(payUrl);
			}else if(payWay == PayWay.GOOGLE) {
				webView.setVisibility(View.GONE);
				Intent intent = new Intent(activity, Pay3Activity.class);
				intent.putExtra("payParams", payParams);
				activity.startActivity(intent);
				activity.finish();
			}else if(payWay == PayWay.ZGOLD) {
				webView.setVisibility(View.VISIBLE);
				String payUrl = buildUrl(payWay.getUrl());
				reportPayment();
				webView.loadUrl(payUrl);
			}else if(payWay == PayWay.ONESTORE) {
                webView.setVisibility(View.GONE);
                Intent intent = new Intent(activity, Pay3Activity.class);
                intent.putExtra("payParams", payParams);
                activity.startActivity(intent);
                activity.finish();
            }
		}
	}

	@Override
	public void onBackPressed() {
		// History navigation comes first, so back cancels only once the WebView has no earlier
		// page.
		if (webView.canGoBack()) {
			webView.goBack();
		}else{
			super.onBackPressed();
		}
	}

	public void onReloadClick(View view) {
        webView.setVisibility(View.VISIBLE);
        webView.reload();
    }

    @Override
	protected void reportPaymentEvents() {
		SdkManager.getInstance().trackPurchase(payParams.getFee(), payParams.getCurrency());
		SdkManager.getInstance().trackRevenue(payParams.getFee(), payParams.getCurrency());
		SdkManager.getInstance().trackWebPurchase(payParams.getFee(), payParams.getCurrency());
	}

    /**
     * Detects payment outcomes from navigations. The error callbacks below only log and keep the
     * WebView visible, leaving the payment open on whatever page loaded.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        //在WebView中拦截短信跳转到短信APP
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            log("shouldOverrideUrlLoading " + url);
            if (url.startsWith("sms")) { //通过短信应用程序发送短信。
                Uri uri=Uri.parse(url);
                Intent sendIntent=new Intent(Intent.ACTION_SENDTO, uri);
                activity.startActivity(sendIntent);
                return true;
            }else if(url.contains("status=200") && url.contains("transactionId=")) {
            	onPaySuccess();
            	return true;
            }else if(url.startsWith("qqes://order/")) {
            	onPaySuccess();
            	return true;
            }else if(url.startsWith("qqy://closeWindow")) {
            	onPayFail(getString("shunbdy_sdk_msg_fail_pay"));
            	return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                WebResourceRequest request) {
            log("shouldOverrideUrlLoading1  ");
            // The framework's default for this overload passes the request's URL to the String
            // overload above, so the same interception applies on API levels that call this one.
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            log("onPageStarted " + url);
            progressBar.setVisibility(View.VISIBLE);
            // Starting each page at 0 keeps a previous page's progress from showing.
            progressBar.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            dismissLoading();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The assembled message is only logged; no result is reported.
            String errorMsg = "错误代码:" + errorCode + "\n";
            errorMsg += "描述:" + description + "\n";
            errorMsg += "地址:" + failingUrl;
            webView.setVisibility(View.VISIBLE);
            log("onReceivedError0 " + errorMsg);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            log( "onReceivedError1 " +  error.toString() );
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            log( "onReceivedHttpError " + errorResponse.toString());
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            log( "onReceivedSslError " + error.toString());
            webView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            log( "onReceivedClientCertRequest ");
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            log( "onReceivedHttpAuthRequest " + host );
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            progressBar.setProgress(newProgress);
            // Example: at 45 percent the text becomes the loading2 string followed by (45/100)....
            // updateLoading ignores this while no loading dialog exists.
            updateLoading(getString("shunbdy_sdk_msg_loading2") + "("+ newProgress + "/100)...");
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            log("onConsoleMessage " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };

    private String buildUrl(String host) {
		// A blank or missing host falls back to the default base URL, and a relative path is
		// appended to it. Absolute http or https URLs are used as given.
		if(host == null || host.trim().isEmpty()) {
			host = "https://api.payment.example/";
		}else {
			if(!host.startsWith("http://") && !host.startsWith("https://")) {
				host = "https://api.payment.example/" + host;
			}
		}
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(host + "?");
		for (Map.Entry<String, String> entry : payParams.toMap().entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue() == null ? "" : entry.getValue().trim();
			try {
				value = URLEncoder.encode(value, "UTF-8");
			} catch (Exception e) {
				e.printStackTrace();
			}
			urlBuilder.append(key + "=" + value + "&");
		}
		// The fixed last parameter also follows the trailing & left by the loop, so the URL never
		// ends in &.
		urlBuilder.append("lt=th");
		log(urlBuilder.toString());

		return urlBuilder.toString();
	}

	private void openPayWayPicker() {
    	// All three region branches start the same picker with payType 2. Request code 100001
    	// routes the answer back to onActivityResult.
    	if("xmt".equals(SdkManager.getInstance().getRegion())) {
			webView.setVisibility(View.GONE);
			Intent intent = new Intent(activity, PayWayActivity.class);
			intent.putExtra("payType", 2);
			activity.startActivityForResult(intent, 100001);
		}else if("gat".equals(SdkManager.getInstance().getRegion())) {
			webView.setVisibility(View.GONE);
			Intent intent = new Intent(activity, PayWayActivity.class);
			intent.putExtra("payType", 2);
			activity.startActivityForResult(intent, 100001);
		}else {
			webView.setVisibility(View.GONE);
			Intent intent = new Intent(activity, PayWayActivity.class);
			intent.putExtra("payType", 2);
			activity.startActivityForResult(intent, 100001);
		}
	}

}
