/*
 * Exit prompt panel that inflates its layout through the base class and routes taps on its quit
 * and continue-game buttons to an ExitCallback that the host sets.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;

@LayoutInject(value = "shunbdysdk_layout_exit")
public class ExitLayout extends BaseRelativeLayout implements View.OnClickListener {

    private ExitCallback callback;

    public ExitLayout(Context context) {
        super(context);
    }

    public ExitLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExitLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(Context context) {
        super.onViewCreated(context);
        // Listeners are attached in this hook because the base constructor has already inflated
        // the layout before calling it.
        findViewByName("shunbdy_sdk_user_exit_btn_quit").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_exit_btn_continue_game").setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with values resolved by name at click time. A tap while no callback is
        // set does nothing.
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_user_exit_btn_quit")) {
            if (callback != null) {
                callback.onQuitClick(v);
            }
        } else if (id == getResId("shunbdy_sdk_user_exit_btn_continue_game")) {
            if (callback != null) {
                callback.onContinueClick(v);
            }
        }
    }

    public void setCallBack(ExitCallback callBack) {
        this.callback = callBack;
    }


    /**
     * Each method receives the button view that was tapped.
     */
    public interface ExitCallback {
        void onQuitClick(View quitView);
        void onContinueClick(View continueView);
    }
}
