/*
 * Shows a non-cancelable progress dialog while it asks the server for the payment configuration,
 * then picks how to pay. onCreate sends the logged-in user's uid through
 * BusinessService.queryPayConfig; the callback dismisses the dialog, and then either reports a
 * failed PayResult to SdkManager or starts one of two payment activities with the PayParams as an
 * extra. The "forceapppay" flag in the response data chooses the activity, and a response that
 * can't be parsed as JSON is reported as a failure too.
 */
package com.talvavia.dysdk.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.entity.PayResult;
import com.talvavia.dysdk.ui.activity.Pay3Activity;
import com.talvavia.dysdk.ui.activity.PayActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@LayoutInject(value = "shunbdysdk_dialog_pprocess")
public class PayProcessDialog extends BaseDialog {
    @ResInject(name = "shunbdy_sdk_dialog_pprocess_tview_msg", type = ResInjectType.VIEW)
    private TextView messageView;
    private String message = "";
    private Activity activity;
    private PayParams payParams;

    /**
     * The activity is kept because the payment screens are started from it rather than from the
     * dialog context.
     */
    private PayProcessDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public PayProcessDialog(Activity activity, PayParams params) {
        this(activity);
        payParams = params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The message is applied but the view is hidden, so setMessage before or after creation
        // changes only the hidden text.
        messageView.setText(message);
        messageView.setVisibility(View.GONE);

        // Without payment parameters the dialog closes at once and no PayResult is sent.
        if (payParams == null) {
            dismiss();
            return;
        }

        Map<String, String> params = new HashMap<>();
        // Needs a login result to exist; the uid is the only parameter sent.
        params.put("uid", getLoginResult().getUid());

        business.queryPayConfig(params, new ResultCallback<BusinessResponse>() {
            @Override
            public void onResult(BusinessResponse response) {
                LogHelper.e("",response.toString());
                // Dismissed first, so every branch below runs with the dialog already closed.
                dismiss();
                if (!response.isSuccess()) {
                    PayResult result = new PayResult();
                    // The failure result carries the server's message and the caller's ext value
                    // back through SdkManager.
                    result.setFail().setErrorMsg(response.getMessage()).setExtra(payParams.getExt());
                    SdkManager.getInstance().onPayResult(result);
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        // optString returns an empty string when the key is missing, so only an
                        // explicit "1" picks Pay3Activity and anything else falls to PayActivity.
                        if ("1".equals(jsonObject.optString("forceapppay"))) {
                            Intent intent = new Intent(getContext(), Pay3Activity.class);
                            intent.putExtra("payParams", payParams);
                            activity.startActivity(intent);
                        } else {
                            Intent intent = new Intent(getContext(), PayActivity.class);
                            intent.putExtra("payParams", payParams);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        PayResult result = new PayResult();
                        result.setFail().setErrorMsg(getStringByName("shunbdy_sdk_msg_json_exception")).setExtra(payParams.getExt());
                        SdkManager.getInstance().onPayResult(result);
                    }
                }
            }
        });
    }

    /**
     * Resolves the string resource and then goes through setMessage, so the view updates only if
     * it already exists.
     */
    public PayProcessDialog setMessageRes(int resId) {
        message = getStringRes(resId);
        return setMessage(message);
    }

    public PayProcessDialog setMessage(String message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }


}
