/*
 * Shows a web page in a full-screen dialog that back presses and outside taps can't close, with a
 * loading overlay and a percentage readout. onCreate wires the two WebView clients, sizes the
 * window and root view, and configures the WebView, and show then loads the URL. Dialog.show runs
 * onCreate on first display, so that order holds. The WebViewClient shows and hides the overlay
 * around each page load while the WebChromeClient updates the percentage text, and most other
 * callbacks only log. The root view's width depends on orientation, and its height is either a
 * fixed value from setHeight or wraps its content.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.utils.SdkInfo;

@LayoutInject(value = "shunbdysdk_dialog_article")
public class ArticleDialog extends BaseDialog {
    /**
     * Filled by resource injection from the layout; show checks it for null before loading.
     */
    @ResInject(name = "shunbdy_sdk_dialog_article_webview", type = ResInjectType.VIEW)
    private WebView webView;
    @ResInject(name = "shunbdy_sdk_dialog_article_tview_progress", type = ResInjectType.VIEW)
    private TextView progressText;
    @ResInject(name = "shunbdy_sdk_dialog_article_flayout_loading", type = ResInjectType.VIEW)
    private View loadingView;
    /**
     * Page loaded on every show; only the public constructor sets it.
     */
    private String url;
    /**
     * Fixed root view height in pixels; zero or below means WRAP_CONTENT.
     */
    private int height = 0;

    /**
     * Back presses and outside taps can't close the dialog, so the close button wired in onCreate
     * is the way out.
     */
    private ArticleDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ArticleDialog(Context context, String url) {
        this(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        findView("shunbdy_sdk_dialog_article_btn_close").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window window = getWindow();
        // Clearing the decor padding lets the MATCH_PARENT window reach the screen edges;
        // FLAG_FULLSCREEN below also hides the status bar.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width =  WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Runs after the window attributes are set so the root view gets the orientation-based
        // width and the chosen height.
        applyWindowSize();


        //可调试的应用开启WebView调试
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                0 != (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true); //支持js
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); //缓存模式
        settings.setUseWideViewPort(false);
        settings.setLoadWithOverviewMode(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false); //隐藏缩放控制
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持js打开新窗口
        settings.setAllowFileAccess(true); //设置可以访问文件
        settings.setLoadsImagesAutomatically(true); //支持自动加载图片
        settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        // Appends the request signature to the default user agent after a space; with no default
        // the signature stands alone, so every request from this WebView carries it.
        String userAgent = settings.getUserAgentString() == null ? "" :  settings.getUserAgentString() + " ";
        String sign = SdkInfo.buildRequestSign();
        settings.setUserAgentString(userAgent + sign);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollbarFadingEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        if (webView.getBackground() != null)
            webView.getBackground().setAlpha(0);
        webView.setDrawingCacheEnabled(false);
        // Passing false clears only the in-memory cache; disk cache files stay.
        webView.clearCache(false);


    }

    @Override
    public void show() {
        // super.show runs onCreate on the first display, so the WebView is configured before
        // loadUrl; every later show reloads the page.
        super.show();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * Only stores the value; call applyWindowSize afterwards for it to affect a dialog that is
     * already created.
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Portrait takes the shorter screen side times the portrait ratio, any other orientation the
     * longer side times the landscape ratio: on a 1080x1920 screen, portrait gives 1080 × 0.95 =
     * 1026 and landscape gives 1920 × 0.61 = 1171 after truncation.
     */
    protected int computeDialogWidth() {
        Resources resources = getContext().getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT ||
                configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT || configuration.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT) {
            return (int) (Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) * getPortraitRatio());
        }
        return (int) (Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels) * getLandscapeRatio());
    }

    public void applyWindowSize() {
        int width = computeDialogWidth();
        // A width under one pixel leaves the root view's layout params untouched.
        if (width < 1) {
            return;
        }

        if (rootView != null) {
            rootView.getLayoutParams().width = width;
            // With height 0 the root view wraps its content; with height 600 it is fixed at 600
            // pixels.
            rootView.getLayoutParams().height = height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT;
            rootView.requestLayout();
        }
    }

    /**
     * Subclasses can override both ratios to change how much of the screen the dialog uses.
     */
    protected float getPortraitRatio() {
        return 0.95f;
    }

    protected float getLandscapeRatio() {
        return 0.61f;
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            logError("shouldOverrideUrlLoading " + url);
            // Returning the super result lets the WebView handle the navigation itself instead of
            // passing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            logError("shouldOverrideUrlLoading1  ");
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Each page load shows the overlay again and resets the readout to 0%, which
            // onProgressChanged then raises.
            super.onPageStarted(view, url, favicon);
            logError("onPageStarted " + url);
            loadingView.setVisibility(View.VISIBLE);
            progressText.setText("0%");
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Only the overlay is hidden; the progress text keeps its last value until the next
            // page starts.
            loadingView.setVisibility(View.GONE);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            logError("onReceivedError0 错误代码:" + errorCode + "\n描述:" + description + "\n地址:" + failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            logError("onReceivedError1 " + error.toString());
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            logError("onReceivedHttpError " + errorResponse.toString());
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load, so a page with a certificate error does
            // not load and only a log entry records it.
            super.onReceivedSslError(view, handler, error);
            logError("onReceivedSslError " + error.toString());
        }

        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            super.onReceivedClientCertRequest(view, request);
            logError("onReceivedClientCertRequest ");
        }


        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            super.onReceivedHttpAuthRequest(view, handler, host, realm);
            logError("onReceivedHttpAuthRequest " + host);
        }
    };

    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Progress arrives as 0 to 100, so 45 shows as 45%.
            progressText.setText(newProgress + "%");
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            logError("onConsoleMessage " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }
    };
}
