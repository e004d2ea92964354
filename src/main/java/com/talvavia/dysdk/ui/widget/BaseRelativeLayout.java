/*
 * Base for the SDK's self-inflating panels. At construction it gathers shared singletons, inflates
 * the layout named by the subclass's LayoutInject annotation into a centred LinearLayout wrapper,
 * injects annotated views, calls the onViewCreated hook and sizes the wrapper to the screen.
 * Subclasses look up views, strings and ids by resource name through ResNames. The wrapper width
 * is reapplied on every configuration change. The class also keeps one loading dialog at a time
 * and turns a login response into a LoginResult, which it publishes to SdkManager and, on success,
 * persists as an account.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.http.response.LoginResponse;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.ui.dialog.ProcessDialog;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ViewInjector;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.DataManager;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.utils.SharedPre;

public class BaseRelativeLayout extends RelativeLayout {

    protected Context context;
    protected ResNames resNames;
    protected SharedPre sharedPre;
    protected DataManager dataManager;
    /**
     * new Handler() binds to the Looper of the thread running the constructor, normally the UI
     * thread that builds the view.
     */
    protected Handler handler;
    protected BusinessService businessManager;
    protected ProcessDialog loadingDialog;

    public BaseRelativeLayout(Context context) {
        this(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs inside the constructor, so a subclass's own field initializers have not
        // run yet when onViewCreated is called; only fields set by ViewInjector are ready there.
        initView(context);
    }

    protected int getResId(String name) {
        return resNames.getResId(name);
    }

    private void initView(Context context) {
        this.context = context;
        resNames = ResNames.getInstance(context);
        sharedPre = SharedPre.getInstance(context);
        dataManager = DataManager.getInstance(context);
        handler = new Handler();
        businessManager = BusinessService.getInstance(context);

        LayoutInflater mInflater = LayoutInflater.from(this.context);

        // Every subclass must carry LayoutInject; its value is a layout resource name resolved
        // through ResNames.
        final LayoutInject anno = this.getClass().getAnnotation(LayoutInject.class);
        int resId = getResId(anno.value());

        // The wrapper is always child 0, which adjustChildWidth relies on when it sets the width.
        LinearLayout container = new LinearLayout(context);
        mInflater.inflate(resId, container);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        container.setLayoutParams(layoutParams);
        addView(container);
        // Injection comes after inflation so ResInject fields can find their views, and before
        // onViewCreated so the hook can use them.
        ViewInjector.injectView(this);

        onViewCreated(this.context);

        adjustChildWidth();
    }

    protected final View findViewByName(String name) {
        return findViewById(getResId(name));
    }

    protected void showToast(String content) {
        ToastUtils.show(context, content);
    }

    protected void showToastByRes(String name) {
        showToast(resNames.getLocalizedString(name));
    }

    protected String getStringByName(String name) {
        return resNames.getLocalizedString(name);
    }

    protected float getMinWidthScaleH() {
        return 0.61f;
    }

    protected float getMinWidthScaleV() {
        return 1f;
    }

    /**
     * In portrait this takes the shorter screen side times getMinWidthScaleV, otherwise the longer
     * side times getMinWidthScaleH. For a 1080x2340 display that gives 1080 in portrait and
     * (int)(2340*0.61)=1427 in landscape. Subclasses change the ratios by overriding the two scale
     * getters.
     */
    protected int getMinWidth() {
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        boolean isPortrait = config.orientation == Configuration.ORIENTATION_PORTRAIT
                || config.orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
                || config.orientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                || config.orientation == ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
        if (isPortrait) {
            return (int)(Math.min(dm.widthPixels, dm.heightPixels) * getMinWidthScaleV());
        } else {
            return (int)(Math.max(dm.widthPixels, dm.heightPixels) * getMinWidthScaleH());
        }

    }

    protected void adjustChildWidth() {
        int minWidth = getMinWidth();
        // A result below 1, such as from zero display metrics, leaves the wrapper width untouched.
        if (minWidth < 1) {
            return;
        }
        getChildAt(0).getLayoutParams().width = minWidth;
        // Changing the params alone does not remeasure the view; requestLayout schedules the new
        // width.
        getChildAt(0).requestLayout();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustChildWidth();
    }

    /**
     * Hook for subclasses to wire up listeners. The base does nothing here, and the constructor
     * calls it once.
     */
    protected void onViewCreated(Context context) {

    }

    @SuppressWarnings("WeakerAccess")
    protected ProcessDialog showLoadingByRes(String loadingTextKey) {
        return showLoading(getStringByName(loadingTextKey));
    }

    @SuppressWarnings("WeakerAccess")
    protected ProcessDialog showLoading(String msg) {
        // Any earlier dialog is dismissed first, so only one loading dialog is on screen.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProcessDialog(context);
        loadingDialog.setMessage(msg);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Returns null only if showLoading was never called. dismissLoading keeps the reference, so
     * after a dismissal this still updates and returns the dismissed dialog.
     */
    protected ProcessDialog updateLoading(String msg) {
        if (loadingDialog == null) {
            return null;
        }
        loadingDialog.setMessage(msg);
        return loadingDialog;
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The runtime subclass's simple name is the tag, so each panel logs under its own name.
     */
    protected void logWithClassTag(String msg) {
        logError(this.getClass().getSimpleName(), msg);
    }

    protected void logError(String tag, String msg) {
        LogHelper.e(tag, msg);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * The LoginResult goes to SdkManager for both success and failure. Only on success is an
     * Account saved, holding the typed username and password rather than the server's user name.
     * SdkManager is then told of the login, the session is refreshed and, if the response is
     * bound, onBoundUserLogin fires. The account is saved before those notifications run.
     */
    protected LoginResult handleLoginResult(LoginResponse loginResponse, Platform platform, String inputUsername,
                                            String inputPsw, boolean rememberPsw, boolean autoLogin) {
        LoginResult loginResult = new LoginResult();
        loginResult.setStatus(loginResponse.isSuccess() ? LoginResult.Status.SECCUSS : LoginResult.Status.FAIL);
        loginResult.setCode(loginResponse.getCode());
        loginResult.setErrorMsg(loginResponse.getMessage());
        loginResult.setUid(loginResponse.getUid());
        loginResult.setUserName(loginResponse.getUserName());
        loginResult.setNickName(loginResponse.getNickName());
        loginResult.setAvatar(loginResponse.getAvatar());
        loginResult.setToken(loginResponse.getToken());
        loginResult.setPlatform(platform);
        SdkManager.getInstance().setLoginResult(loginResult);
        if (loginResponse.isSuccess()) {
            Account user = new Account();
            user.setUid(loginResponse.getUid())
                    .setUsername(inputUsername)
                    .setPassword(inputPsw)
                    .setNickName(loginResponse.getNickName())
                    .setAvatar(loginResponse.getAvatar())
                    .setToken(loginResponse.getToken())
                    .setRememberPassword(rememberPsw)
                    .setAutoLogin(autoLogin)
                    .setLastLoginTime(System.currentTimeMillis())
                    .setPlatform(platform);
            dataManager.saveAccount(user);
            SdkManager.getInstance().onLoginSuccess();
            SdkManager.getInstance().updateSession();
            if(loginResponse.isBound()){
                SdkManager.getInstance().onBoundUserLogin();
            }
        }
        return loginResult;
    }
}
