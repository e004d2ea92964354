/*
 * Shows exactly one of two panels, chosen from the "view" extra. The exit panel appears only when
 * the extra equals "exit"; any other value, or none, gives the switch account panel. The activity
 * is the callback for both panels, and every callback finishes it. Quit then also exits through
 * SdkManager, and switch account also logs out.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.ui.widget.ExitLayout;
import com.talvavia.dysdk.ui.widget.SwitchAccountLayout;

/**
 * The exit panel or the switch account panel, as the extra "view" says.
 */
public class UserActivity extends Activity implements ExitLayout.ExitCallback, SwitchAccountLayout.ActionListener {
    public static final String VIEW_EXIT = "exit";
    public static final String VIEW_SWITCH_ACCOUNT = "switch_account";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResNames resNames = ResNames.getInstance(this);
        setContentView(resNames.getResId("shunbdysdk_activity_user"));
        ExitLayout exitLayout = findViewById(resNames.getResId("shunbdy_sdk_user_exit"));
        SwitchAccountLayout switchAccountLayout = findViewById(resNames.getResId("shunbdy_sdk_user_switch_account_root"));
        boolean exit = VIEW_EXIT.equals(getIntent().getStringExtra("view"));
        exitLayout.setVisibility(exit ? View.VISIBLE : View.GONE);
        switchAccountLayout.setVisibility(exit ? View.GONE : View.VISIBLE);
        exitLayout.setCallBack(this);
        switchAccountLayout.setCallBack(this);
        // The user name is read from SdkManager's login result at creation, so a login result must
        // already be held there when this screen opens.
        switchAccountLayout.setAccountInfo(SdkManager.getInstance().getLoginResult().getUserName());
    }

    @Override
    public void onQuitClick(View quitView) {
        // The screen is finished first and the SDK exit runs after it. onSwitchAccountClick keeps
        // the same order for logout.
        finish();
        SdkManager.getInstance().exit();
    }

    @Override
    public void onContinueClick(View continueView) {
        finish();
    }

    @Override
    public void onSwitchAccountClick(View v) {
        finish();
        SdkManager.getInstance().logout();
    }

    @Override
    public void onEnterGameClick(View v) {
        finish();
    }

    @Override
    public void onCloseClick(View v) {
        finish();
    }
}
