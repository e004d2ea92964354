/*
 * Callback interfaces the game implements to hear SDK outcomes for init, login, logout, exit and
 * pay.
 */
package com.talvavia.dysdk;

import com.talvavia.dysdk.entity.ExitResult;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.LogoutResult;
import com.talvavia.dysdk.entity.PayResult;

/**
 * What the game hears from the SDK.
 */
public interface ShunbDySdkListener {
    interface InitListener {
        void onInitCallBack(InitResult initResult);
    }

    interface LoginListener {
        void onLoginCallBack(LoginResult loginResult);
    }

    interface LogoutListener {
        void onLogoutCallBack(LogoutResult logoutResult);
    }

    interface ExitListener {
        void onExitCallBack(ExitResult exitResult);
    }

    /**
     * Called at most once for each pay call, because SdkManager clears the listener before calling
     * it.
     */
    interface PayListener {
        void onPayCallBack(PayResult payResult);
    }
}
