/*
 * All requests go through a shared instance tied to the application context. Network work runs on
 * a cached thread pool, and replies come back through a main-looper handler. Each endpoint method
 * only names a path and a fresh response object. post copies the parameters, adds the token,
 * builds the form body, and parses either the answer or a made-up failure into that object, so a
 * network or parse error still reaches the callback as code -1. SdkManager must be set up first,
 * because the server address comes from its settings.
 */
package com.talvavia.dysdk.business;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.api.model.ApiResult;
import com.talvavia.dysdk.business.api.model.ListResult;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.business.http.response.FindPswResponse;
import com.talvavia.dysdk.business.http.response.IapPayParamsResponse;
import com.talvavia.dysdk.business.http.response.LoginResponse;
import com.talvavia.dysdk.business.http.response.OneKeyRegResponse;
import com.talvavia.dysdk.business.http.response.PayParamsResponse;
import com.talvavia.dysdk.business.http.response.PhoneRegResponse;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.LogHelper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's calls to its server. Each posts its parameters as a form to the server address setting
 * followed by its path, on a background thread, with the logged-in token added,
 * and hands the parsed answer to the callback on the main thread.
 */
public final class BusinessService {
    private static BusinessService instance;
    private final Context appContext;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BusinessService(Context appContext) {
        this.appContext = appContext;
    }

    public static synchronized BusinessService getInstance(Context context) {
        // Compared by identity with the caller's application context; a different one replaces the
        // instance.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new BusinessService(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Every endpoint hands post a new response of the type its callback expects. The worker thread
     * fills that object and then delivers it.
     */
    public void init(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("sdk/init", params, new BusinessResponse(), callback);
    }

    public void loginByPassword(Map<String, String> params, ResultCallback<LoginResponse> callback) {
        post("user/login", params, new LoginResponse(), callback);
    }

    public void loginByFacebook(Map<String, String> params, ResultCallback<LoginResponse> callback) {
        post("user/login/facebook", params, new LoginResponse(), callback);
    }

    public void loginByGoogle(Map<String, String> params, ResultCallback<LoginResponse> callback) {
        post("user/login/google", params, new LoginResponse(), callback);
    }

    public void getMobileCode(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("user/code", params, new BusinessResponse(), callback);
    }

    public void registerByPhone(Map<String, String> params, ResultCallback<PhoneRegResponse> callback) {
        post("user/register", params, new PhoneRegResponse(), callback);
    }

    /**
     * Same path as registerByPhone. The two differ only in the parameters the caller sends and in
     * the response type that parses the answer.
     */
    public void registerOneKey(Map<String, String> params, ResultCallback<OneKeyRegResponse> callback) {
        post("user/register", params, new OneKeyRegResponse(), callback);
    }

    public void findPassword(Map<String, String> params, ResultCallback<FindPswResponse> callback) {
        post("user/findpsw", params, new FindPswResponse(), callback);
    }

    public void submitRole(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("role/submit", params, new BusinessResponse(), callback);
    }

    public void queryPayConfig(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("pay/config", params, new BusinessResponse(), callback);
    }

    public void getGooglePayParams(Map<String, String> params, ResultCallback<PayParamsResponse> callback) {
        post("pay/google/order", params, new PayParamsResponse(), callback);
    }

    public void verifyGooglePurchase(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("pay/google/verify", params, new BusinessResponse(), callback);
    }

    public void getIapPayParams(Map<String, String> params, ResultCallback<IapPayParamsResponse> callback) {
        post("pay/iap/order", params, new IapPayParamsResponse(), callback);
    }

    public void verifyIapPurchase(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("pay/iap/verify", params, new BusinessResponse(), callback);
    }

    public void getGiftPackages(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("gift/list", params, new BusinessResponse(), callback);
    }

    public void getInviteList(Map<String, String> params, ResultCallback<ListResult> callback) {
        post("gift/invites", params, new ListResult(), callback);
    }

    public void submitGiftTask(Map<String, String> params, ResultCallback<BusinessResponse> callback) {
        post("gift/task", params, new BusinessResponse(), callback);
    }

    /**
     * Fetches the given address as it is, with no server prefix and no token. On failure the bytes
     * stay null, so the callback gets an ApiResult whose isSuccess is false.
     */
    public void downloadImage(final String imageUrl, final ResultCallback<ApiResult> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = null;
                try {
                    bytes = read((HttpURLConnection) new URL(imageUrl).openConnection());
                } catch (Exception e) {
                    LogHelper.e("BusinessService", "download " + imageUrl + " " + e);
                }
                deliver(callback, new ApiResult(bytes));
            }
        });
    }

    private <T extends BusinessResponse> void post(final String path, Map<String, String> params,
                                                   final T response, final ResultCallback<T> callback) {
        // Copies the parameters, so the caller's map is never changed and later changes to it do
        // not affect this request.
        final Map<String, String> form = new HashMap<>(params);
        String token = SdkManager.getInstance().getLoginResult().getToken();
        // A token the caller supplies wins over the stored one. A null or empty stored token is
        // left out.
        if (!form.containsKey("token") && token != null && !token.isEmpty()) {
            form.put("token", token);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    for (Map.Entry<String, String> entry : form.entrySet()) {
                        // For example, {a=1, b=x y} becomes "a=1&b=x+y", although the pairs come
                        // in HashMap order rather than insertion order. A null value is sent as an
                        // empty string.
                        if (body.length() > 0) body.append('&');
                        body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                                .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                    }
                    // The setting and the path are joined directly, so the setting needs a
                    // trailing slash to end before "sdk/init". An empty or bad address throws here
                    // and takes the failure path.
                    HttpURLConnection connection = (HttpURLConnection) new URL(SdkManager.getInstance().getServerUrl() + path).openConnection();
                    // Connecting and reading may each take 10 seconds before the request fails.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = connection.getOutputStream();
                    out.write(body.toString().getBytes("UTF-8"));
                    out.close();
                    // read throws on any status other than 200, so an HTTP error also ends in the
                    // failure branch.
                    response.parse(new JSONObject(new String(read(connection), "UTF-8")));
                } catch (Exception e) {
                    // Code -1 with the localized "cannot connect" text followed by the exception,
                    // so isSuccess is false.
                    response.parse(new JSONObject(failure(e)));
                }
                deliver(callback, response);
            }
        });
    }

    private Map<String, Object> failure(Exception e) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", -1);
        map.put("msg", ResNames.getInstance(appContext).getLocalizedString("shunbdy_sdk_tips_http_connect_server_not") + " " + e);
        return map;
    }

    private static byte[] read(HttpURLConnection connection) throws java.io.IOException {
        // For example, a 500 reply throws "HTTP 500".
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new java.io.IOException("HTTP " + connection.getResponseCode());
        }
        InputStream in = connection.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // The loop stops when read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private <T> void deliver(final ResultCallback<T> callback, final T result) {
        // Posting to the main looper runs callbacks on the main thread, one at a time, in the
        // order they were posted.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
