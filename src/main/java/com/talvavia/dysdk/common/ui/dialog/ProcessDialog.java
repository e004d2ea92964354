/*
 * Progress dialog that shows a single message. setMessage works both before and after show. The
 * text is always kept in message. onCreate applies it once injection has filled messageView, and
 * after that setMessage writes it to the view at once.
 */
package com.talvavia.dysdk.common.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;

@LayoutInject("shunbdysdk_dialog_pprocess")
public class ProcessDialog extends BaseDialog {

    @ResInject(type = ResInjectType.VIEW,name = "shunbdy_sdk_dialog_pprocess_tview_msg")
    private TextView messageView;

    private String message = "";

    public ProcessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView.setText(message);
    }

    public void setMessage(String message) {
        this.message = message;
        if(messageView!=null){
            messageView.setText(message);
        }
    }

    public void setMessageRes(int messageRes){
        this.message=getStringRes(messageRes);
        setMessage(message);
    }
}
