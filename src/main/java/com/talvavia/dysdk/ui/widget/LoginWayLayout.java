/*
 * Third-party login screen offering Facebook and Google sign-in, plus a third button whose click
 * is handed to the host. Facebook login either sends the stored user id and token straight to the
 * server or starts the Facebook flow, whose outcome reaches facebookCallback. Google login starts
 * a sign-in whose result is matched in onActivityResult by REQUEST_GOOGLE_SIGN_IN. Every server
 * response goes through handleLoginResult, which lets the base class process it and forwards the
 * result to the LoginWayCallback.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.LoginResponse;
import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.plugins.google.GoogleSignIn;

import java.util.HashMap;
import java.util.Map;

@LayoutInject(value = "shunbdysdk_layout_user_login_way")
public class LoginWayLayout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Request code given to the Google sign-in and matched in onActivityResult; results with other
     * codes are ignored there.
     */
    public static final int REQUEST_GOOGLE_SIGN_IN = 10000;

    private LoginWayCallback callback;

    /**
     * On success, the user id and token are sent to the server. Cancel and error are reported to
     * the callback as cancel or fail results without contacting the server.
     */
    private CallBack.LoginCallBack facebookCallback = new CallBack.LoginCallBack(){
        @Override
        public void onSuccess(String userId, String token){
            Map<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("token", token);
            showLoadingByRes("shunbdy_sdk_msg_logining");
            businessManager.loginByFacebook(map, new ResultCallback<LoginResponse>() {
                @Override
                public void onResult(LoginResponse result){
                    dismissLoading();
                    // The account is passed as remembered with auto-login and an empty password.
                    // autoLogin later needs the last account to have auto-login set.
                    handleLoginResult(result, Platform.FACEBOOK, result.getUserId(), "", true, true);
                }
            });
        }

        @Override
        public void onCancel(){
            LoginResult loginResult = new LoginResult();
            loginResult.setCancel().setErrorMsg(getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
            if (callback != null){
                callback.onLoginResult(loginResult);
            }
        }

        @Override
        public void onError(String exception){
            LoginResult loginResult = new LoginResult();
            loginResult.setFail().setErrorMsg(exception);
            if (callback != null){
                callback.onLoginResult(loginResult);
            }
        }
    };

    public LoginWayLayout(Context context) {
        super(context);
    }

    public LoginWayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginWayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(Context context) {
        findViewByName("shunbdy_sdk_user_login_way_btn_facebook").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_way_btn_google").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_way_btn_dratatro").setOnClickListener(this);
    }

    public CallBack.LoginCallBack getFacebookCallback(){
        return facebookCallback;
    }

    /**
     * Only the auto-login flag and the platform are checked here. A last account from any platform
     * other than Facebook or Google is ignored.
     */
    public void autoLogin(){
        Account toAutoLogin = dataManager.getLastAccount();
        logWithClassTag(toAutoLogin == null ? "3 toAutoLogin is null" : toAutoLogin.toString());
        if (toAutoLogin != null && toAutoLogin.isAutoLogin()){
            if (toAutoLogin.getPlatformId() == Platform.FACEBOOK.getId()){
                facebookLogin();
            }else if (toAutoLogin.getPlatformId() == Platform.GOOGLE.getId()){
                googleLogin();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_user_login_way_btn_facebook")) {
            facebookLogin();
        } else if (id == getResId("shunbdy_sdk_user_login_way_btn_google")) {
            googleLogin();
        } else if (id == getResId("shunbdy_sdk_user_login_way_btn_dratatro")) {
            if (callback != null) {
                callback.onDratatroClick();
            }
        }
    }

    //登录 Facebook
    private void facebookLogin() {
        // Without a Facebook account object, both the button and autoLogin do nothing.
        if (SdkManager.getInstance().getFacebookAccount() == null) {
            return;
        }
        // 已有可用凭证时直接用其登录服务器，否则拉起 Facebook 登录
        if (!SdkManager.getInstance().getFacebookAccount().needLogin()){
            String userId = SdkManager.getInstance().getFacebookAccount().getUserId();
            String token = SdkManager.getInstance().getFacebookAccount().getToken();
            LogHelper.e(getClass().getSimpleName(), "===userId " + userId);
            // The token itself is never logged, only whether it is null.
            LogHelper.e(getClass().getSimpleName(), "===token " + (token == null ? "null" : "<hidden>"));
            Map<String, String> map = new HashMap<>();
            map.put("userid", userId);
            map.put("token", token);
            showLoadingByRes("shunbdy_sdk_msg_logining");

            SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
            businessManager.loginByFacebook(map, new ResultCallback<LoginResponse>() {
                @Override
                public void onResult(LoginResponse result) {
                    dismissLoading();
                    handleLoginResult(result, Platform.FACEBOOK, result.getUserId(), "", true, true);
                }
            });
            // Returning here keeps the stored-credential path from also starting the Facebook
            // flow.
            return;
        }
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        // The context is cast to Activity, so this layout must be hosted directly in an Activity.
        SdkManager.getInstance().getFacebookAccount().login((Activity) context);

    }

    //登录 Google
    private void googleLogin() {
        // An empty client id stops Google login with a toast before anything is started.
        if (SdkManager.getInstance().getGoogleClientId().isEmpty()) {
            showToast("GoogleClientId is empty");
            return;
        }
        GoogleSignIn googleSignIn = SdkManager.getInstance().getGoogleSignIn();
        if (googleSignIn != null) {
            // The request code given here is the one onActivityResult checks for.
            googleSignIn.signIn((Activity) context, REQUEST_GOOGLE_SIGN_IN, SdkManager.getInstance().getGoogleClientId());
        }
    }

    @Override
    protected LoginResult handleLoginResult(LoginResponse result, Platform platform, String userId,
                                            String password, boolean remember, boolean autoLogin) {
        // Unlike LoginLayout, there is no cancel flag here; every processed result is forwarded to
        // the callback.
        LoginResult loginResult = super.handleLoginResult(result, platform, userId, password, remember, autoLogin);
        if (callback != null){
            callback.onLoginResult(loginResult);
        }
        return loginResult;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        //google
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            LogHelper.e("login", "onActivityResult " + requestCode + " " + resultCode + " " + (intent == null ? "true" : String.valueOf(intent.getExtras())) + " ");
            // A cancelled sign-in and any other failure only show a toast, so no LoginResult
            // reaches the callback in those cases.
            if (resultCode == Activity.RESULT_CANCELED) {
                showToast("用户取消登录");
            } else if (resultCode == Activity.RESULT_OK && intent != null) {
                GoogleSignIn googleSignIn = SdkManager.getInstance().getGoogleSignIn();
                if (googleSignIn == null) {
                    return;
                }
                String token = googleSignIn.getIdToken((Activity) context, intent);
                // A null or blank id token shows a toast instead of contacting the server.
                if (token != null && !token.trim().isEmpty()) {
                    LogHelper.e(getClass().getSimpleName(), "===token <hidden>");
                    Map<String, String> map = new HashMap<>();
                    map.put("token", token);
                    showLoadingByRes("shunbdy_sdk_msg_logining");

                    // In the Google path, the login state is set to in progress only here, once a
                    // usable token exists.
                    SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
                    businessManager.loginByGoogle(map, new ResultCallback<LoginResponse>() {
                        @Override
                        public void onResult(LoginResponse result) {
                            dismissLoading();
                            // As with Facebook, the account is passed as remembered with
                            // auto-login and no password, which autoLogin relies on.
                            handleLoginResult(result, Platform.GOOGLE, result.getUserId(), "", true, true);
                        }
                    });
                } else {
                    showToast("idToken is null ");
                }
            } else {
                showToast("登录失败");
            }
        }
    }

    public void setCallBack(LoginWayCallback callBack) {
        this.callback = callBack;
    }

    public void setPortrait(Boolean portrait) {
    }

    /**
     * Host-side events: the third button's click and every result of Facebook or Google login,
     * including Facebook cancels and errors.
     */
    public interface LoginWayCallback {
        void onDratatroClick();
        void onLoginResult(LoginResult result);
    }
}
