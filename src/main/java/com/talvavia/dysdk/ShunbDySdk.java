/*
 * The game's entry point: a singleton that forwards state and listeners to SdkManager and server
 * calls to BusinessService. initSdk must come first, because it runs SdkManager.setUp, which loads
 * the server address and ids that later calls depend on. Login, exit and share open SDK
 * activities. pay registers a one-shot listener and shows the pay dialog. Role and progress
 * reports go either to the server or to EventLog.
 */
package com.talvavia.dysdk;

import android.app.Activity;
import android.content.Intent;

import com.stubs.events.EventLog;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.InitResult;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.RoleData;
import com.talvavia.dysdk.ui.activity.ShareActivity;
import com.talvavia.dysdk.ui.activity.UserActivity;
import com.talvavia.dysdk.ui.activity.UserLoginActivity;
import com.talvavia.dysdk.ui.dialog.PayProcessDialog;
import com.talvavia.dysdk.utils.SdkInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK as the game calls it.
 */
public final class ShunbDySdk {
    private static final ShunbDySdk instance = new ShunbDySdk();

    private ShunbDySdk() {
    }

    public static ShunbDySdk getInstance() {
        return instance;
    }

    /**
     * Reads the ids from the manifest and asks the server; the listener gets the outcome.
     */
    public void initSdk(Activity activity, final ShunbDySdkListener.InitListener listener) {
        final SdkManager manager = SdkManager.getInstance();
        manager.setUp(activity);
        final String cpId = SdkInfo.getCpId(activity);
        final String appId = SdkInfo.getAppId(activity);
        // Set before the request goes out, so getInitResult reports an init in progress until the
        // answer arrives.
        manager.setInitResult(new InitResult().setStatus(InitResult.Status.ING));
        Map<String, String> params = new HashMap<>();
        params.put("cp_id", cpId);
        params.put("app_id", appId);
        BusinessService.getInstance(activity).init(params, new ResultCallback<BusinessResponse>() {
            @Override
            public void onResult(BusinessResponse response) {
                // The error text is the server's msg even on success. A network failure arrives
                // here as code -1, which gives FAIL.
                InitResult result = new InitResult().setCpId(cpId).setAppId(appId)
                        .setStatus(response.isSuccess() ? InitResult.Status.SECCUSS : InitResult.Status.FAIL)
                        .setErrorMsg(response.getMessage());
                // Stored before the listener runs, so the listener can already read the outcome
                // through getInitResult.
                manager.setInitResult(result);
                if (listener != null) {
                    listener.onInitCallBack(result);
                }
            }
        });
    }

    public InitResult getInitResult() {
        return SdkManager.getInstance().getInitResult();
    }

    public LoginResult getLoginResult() {
        return SdkManager.getInstance().getLoginResult();
    }

    public boolean isLogin() {
        return getLoginResult().isSeccuss();
    }

    public void setLoginListener(ShunbDySdkListener.LoginListener listener) {
        SdkManager.getInstance().setLoginListener(listener);
    }

    public void setLogoutListener(ShunbDySdkListener.LogoutListener listener) {
        SdkManager.getInstance().setLogoutListener(listener);
    }

    public void setExitListener(ShunbDySdkListener.ExitListener listener) {
        SdkManager.getInstance().setExitListener(listener);
    }

    /**
     * Opens the login screen, unless one is open already.
     */
    public void showLoginDialog(Activity activity, boolean portrait) {
        // While the flag is set, later calls return without starting another screen.
        if (SdkManager.getInstance().isLoginScreenOpen()) {
            return;
        }
        SdkManager.getInstance().setLoginScreenOpen(true);
        // The portrait flag goes to UserLoginActivity as the "portrait" extra.
        activity.startActivity(new Intent(activity, UserLoginActivity.class).putExtra("portrait", portrait));
    }

    public void showExitDialog(Activity activity) {
        activity.startActivity(new Intent(activity, UserActivity.class).putExtra("view", UserActivity.VIEW_EXIT));
    }

    public void showShareDialog(Activity activity) {
        activity.startActivity(new Intent(activity, ShareActivity.class));
    }

    public void pay(Activity activity, PayParams payParams, ShunbDySdkListener.PayListener listener) {
        // Replaces any earlier pay listener. SdkManager clears it when it delivers the result.
        SdkManager.getInstance().setPayListener(listener);
        new PayProcessDialog(activity, payParams).show();
    }

    /**
     * Sends the role to the server for the logged-in player.
     */
    public void setRoleInfo(RoleData roleData) {
        // With no successful login, nothing is sent and no callback follows.
        if (!isLogin()) {
            return;
        }
        // Uses the application context kept by SdkManager; post adds the login token to the
        // request.
        BusinessService.getInstance(SdkManager.getInstance().getContext()).submitRole(roleData.toMap(), new ResultCallback<BusinessResponse>() {
            @Override
            public void onResult(BusinessResponse response) {
                // The answer is only logged; success or failure does not reach the game.
                LogHelper.e("setRoleInfo", response.toString());
            }
        });
    }

    /**
     * These upload methods only record to EventLog; nothing goes to the SDK server.
     */
    public void uploadAchievedLevel(String level) {
        EventLog.record("achieved_level", level);
    }

    public void uploadCompletedTutorial(String content, String id, boolean success) {
        EventLog.record("completed_tutorial", content, id, success);
    }

    public void uploadSpentCredits(String content, String itemType, String purchase, double total) {
        EventLog.record("spent_credits", content, itemType, purchase, total);
    }

    public void uploadUnlockedAchievement(String achievement) {
        EventLog.record("unlocked_achievement", achievement);
    }
}
