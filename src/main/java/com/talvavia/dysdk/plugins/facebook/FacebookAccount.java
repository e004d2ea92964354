/*
 * Reads the sign-in state, user id and token from FacebookService, and starts a login. The login's
 * answer records the sign-in with FacebookService and then reports to the registered callback. The
 * callback must be set before the answer arrives, or the outcome goes unreported.
 */
package com.talvavia.dysdk.plugins.facebook;

import android.app.Activity;

import com.stubs.facebook.FacebookService;

/**
 * The Facebook account of the device: its user and token once signed in, and the login that
 * signs one in, answered through the LoginCallBack the login screen registers.
 */
public class FacebookAccount {
    /**
     * May be null; every answer checks it before calling.
     */
    private CallBack.LoginCallBack loginCallBack;

    public void setLoginCallBack(CallBack.LoginCallBack loginCallBack) {
        this.loginCallBack = loginCallBack;
    }

    public boolean needLogin() {
        return !FacebookService.isSignedIn();
    }

    public String getUserId() {
        return FacebookService.userId();
    }

    public String getToken() {
        return FacebookService.token();
    }

    public void login(Activity activity) {
        FacebookService.open(new FacebookService.Answer() {
            @Override
            public void onDone(String userId, String token) {
                FacebookService.signIn(userId, token);
                if (loginCallBack != null) loginCallBack.onSuccess(userId, token);
            }

            @Override
            public void onCancel() {
                if (loginCallBack != null) loginCallBack.onCancel();
            }

            @Override
            public void onError(String message) {
                if (loginCallBack != null) loginCallBack.onError(message);
            }
        });
    }
}
