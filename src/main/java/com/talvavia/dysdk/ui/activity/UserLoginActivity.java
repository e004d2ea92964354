/*
 * Hosts four layouts in one content view, and show keeps exactly one of them visible. The layout
 * callbacks move between them: from the ways to the account form through onDratatroClick, from the
 * form to password help or registration, and back to the form or the ways. Every login outcome,
 * from any layout, arrives at onLoginResult, which passes it to SdkManager and then either closes
 * the screen or shows a toast. Activity results go to all four layouts, so each one must ignore
 * request codes it did not start.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.widget.BaseRelativeLayout;
import com.talvavia.dysdk.ui.widget.FindPswLayout;
import com.talvavia.dysdk.ui.widget.LoginLayout;
import com.talvavia.dysdk.ui.widget.LoginWayLayout;
import com.talvavia.dysdk.ui.widget.PhoneRegLayout;

/**
 * The login screen: the login ways, the account form, password help and registration, one at a
 * time. A login's outcome goes to the game; a successful one closes the screen.
 */
public class UserLoginActivity extends Activity implements LoginWayLayout.LoginWayCallback,
        LoginLayout.LoginLayoutCallback, FindPswLayout.FindPswCallback, PhoneRegLayout.PhoneRegCallback {

    private LoginWayLayout loginWayLayout;
    private LoginLayout loginLayout;
    private FindPswLayout findPswLayout;
    private PhoneRegLayout phoneRegLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResNames resNames = ResNames.getInstance(this);
        setContentView(resNames.getResId("shunbdysdk_activity_user_login"));
        loginWayLayout = findViewById(resNames.getResId("shunbdy_sdk_user_login_way_root"));
        loginLayout = findViewById(resNames.getResId("shunbdy_sdk_user_login_root"));
        findPswLayout = findViewById(resNames.getResId("shunbdy_sdk_user_findpsw_root"));
        phoneRegLayout = findViewById(resNames.getResId("shunbdy_sdk_user_reg_phone_root"));
        // The extra defaults to false when missing, and all four layouts get the same value.
        boolean portrait = getIntent().getBooleanExtra("portrait", false);
        loginWayLayout.setPortrait(portrait);
        loginLayout.setPortrait(portrait);
        findPswLayout.setPortrait(portrait);
        phoneRegLayout.setPortrait(portrait);
        loginWayLayout.setCallBack(this);
        loginLayout.setCallBack(this);
        findPswLayout.setCallBack(this);
        phoneRegLayout.setCallBack(this);
        // The Facebook account's login answers are routed to the callback of the login ways
        // layout.
        SdkManager.getInstance().getFacebookAccount().setLoginCallBack(loginWayLayout.getFacebookCallback());
        // The ways layout is shown first. Then both auto logins start, and either one may report
        // through onLoginResult.
        show(loginWayLayout);
        loginWayLayout.autoLogin();
        loginLayout.autoLogin();
    }

    @Override
    public void finish() {
        SdkManager.getInstance().setLoginScreenOpen(false);
        super.finish();
    }

    private void show(BaseRelativeLayout layout) {
        // Example: show(findPswLayout) makes the password layout VISIBLE and the other three GONE.
        for (BaseRelativeLayout each : new BaseRelativeLayout[]{loginWayLayout, loginLayout, findPswLayout, phoneRegLayout}) {
            each.setVisibility(each == layout ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Back does what the shown form's own back control does; the login ways stay open, since the
     * game cannot go on without a login.
     */
    @Override
    public void onBackPressed() {
        // The names are the form's login tips link, the password help back control and the
        // registration back control. The first one on screen is clicked, so its own layout
        // callback does the switch. When only the login ways are showing, none of them is on
        // screen and back does nothing.
        for (String name : new String[]{"shunbdy_sdk_user_login_tv_login_tips", "shunbdy_sdk_user_findpsw_view_back",
                "shunbdy_sdk_user_reg_phone_view_back"}) {
            View back = findViewById(ResNames.getInstance(this).getResId(name));
            if (back.isShown()) {
                back.performClick();
                return;
            }
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onDratatroClick() {
        show(loginLayout);
    }

    @Override
    public void onLoginResult(LoginResult result) {
        // SdkManager always hears the result first, success or not. Only a success closes the
        // screen; a failure keeps it open and toasts the error.
        SdkManager.getInstance().onLoginResult(result);
        if (result.isSeccuss()) {
            finish();
        } else {
            ToastUtils.show(this, result.getErrorMsg());
        }
    }

    @Override
    public void onForgetPassword() {
        show(findPswLayout);
    }

    @Override
    public void onRegisterClick(View view) {
        show(phoneRegLayout);
    }

    @Override
    public void onLoginTipsClick() {
        show(loginWayLayout);
    }

    /**
     * This overload and onBackClick(View) come from different layout callbacks, and both return to
     * the account form, as onConfirmClick does.
     */
    @Override
    public void onBackClick() {
        show(loginLayout);
    }

    @Override
    public void onConfirmClick() {
        show(loginLayout);
    }

    @Override
    public void onBackClick(View view) {
        show(loginLayout);
    }

    @Override
    public void onRegistered(Account account) {
        // The form is made visible first, and then the newly registered account is set on it.
        show(loginLayout);
        loginLayout.setRegAccount(account);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        loginWayLayout.onActivityResult(requestCode, resultCode, data);
        loginLayout.onActivityResult(requestCode, resultCode, data);
        findPswLayout.onActivityResult(requestCode, resultCode, data);
        phoneRegLayout.onActivityResult(requestCode, resultCode, data);
    }
}
