/*
 * Account-switch panel that shows account text and forwards its three button clicks (switch
 * account, enter game, close) to an ActionListener set by the host.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;

@LayoutInject(value = "shunbdysdk_layout_switch_account")
public class SwitchAccountLayout extends BaseRelativeLayout implements View.OnClickListener {

    @ResInject(name = "shunbdy_sdk_switch_account_tview_accountInfo", type = ResInjectType.VIEW)
    private TextView accountInfoView;

    /**
     * May be null; clicks are then ignored rather than failing.
     */
    private ActionListener listener;

    public SwitchAccountLayout(Context context) {
        super(context);
    }

    public SwitchAccountLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchAccountLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onViewCreated(Context context) {
        // Unlike the share panels, the base class's onViewCreated runs first.
        super.onViewCreated(context);
        findViewByName("shunbdy_sdk_switch_account_btn_switch_account").setOnClickListener(this);
        findViewByName("shunbdy_sdk_switch_account_btn_enter_game").setOnClickListener(this);
        findViewByName("shunbdy_sdk_switch_account_iview_close").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against resource ids resolved by name at click time.
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_switch_account_btn_switch_account")) {
            if (this.listener != null) {
                this.listener.onSwitchAccountClick(v);
            }
        } else if (id == getResId("shunbdy_sdk_switch_account_btn_enter_game")) {
            if (this.listener != null) {
                this.listener.onEnterGameClick(v);
            }
        } else if (id == getResId("shunbdy_sdk_switch_account_iview_close")) {
            if (this.listener != null) {
                this.listener.onCloseClick(v);
            }
        }
    }

    public void setAccountInfo(String info) {
        // Null or blank text leaves the previously shown account info untouched.
        if (info == null || info.trim().length() == 0) return;
        accountInfoView.setText(info);
    }

    /**
     * Replaces any earlier listener; passing null turns all three buttons into no-ops.
     */
    public void setCallBack(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback receives the clicked view, so the host can tell buttons apart without ids.
     */
    public interface ActionListener {
        void onSwitchAccountClick(View v);

        void onEnterGameClick(View v);

        void onCloseClick(View v);
    }
}
