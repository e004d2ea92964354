/*
 * Shows an email registration prompt whose two buttons both close the dialog and then run an
 * optional listener, one for entering and one for registering. Callers attach listeners through
 * chainable setters before or after show, and a missing listener just means the button only closes
 * the dialog.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;

@LayoutInject(value = "shunbdysdk_dialog_reg_email")
public class EmailRegDialog extends BaseDialog implements View.OnClickListener {

    private View.OnClickListener enterListener;
    private View.OnClickListener regListener;

    public EmailRegDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView("shunbdy_sdk_reg_email_btn_enter").setOnClickListener(this);
        findView("shunbdy_sdk_reg_email_btn_reg").setOnClickListener(this);

        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);
        // The width is 80% of the shorter screen side, so a 1080x1920 screen gives 864 pixels.
        rootView.getLayoutParams().width = (int) (min * 0.80);
        rootView.requestLayout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_reg_email_btn_enter")) {
            // The dialog is dismissed before the listener runs, so the listener can open another
            // dialog without this one still on screen.
            dismiss();
            if (enterListener != null) {
                enterListener.onClick(v);
            }

        } else if (id == getResId("shunbdy_sdk_reg_email_btn_reg")) {
            dismiss();
            if (regListener != null) {
                regListener.onClick(v);
            }
        }
    }

    /**
     * Setters return this so a caller can chain them after the constructor.
     */
    public EmailRegDialog setEnterListener(View.OnClickListener enterListener) {
        this.enterListener = enterListener;
        return this;
    }

    public EmailRegDialog setRegListener(View.OnClickListener regListener) {
        this.regListener = regListener;
        return this;
    }
}
