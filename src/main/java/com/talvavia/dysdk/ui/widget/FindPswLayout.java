/*
 * Password recovery form where the user enters a user name and an email. The confirm button
 * validates both locally and, if they pass, sends them to BusinessService.findPassword. A failed
 * response is shown as a toast. A successful one shows a tips dialog, and its confirm button
 * closes the dialog and calls FindPswCallback.onConfirmClick. The back view calls onBackClick. One
 * TipsDialog is created on first use and reused for both validation errors and the success notice.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.FindPswResponse;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.ui.dialog.TipsDialog;
import com.talvavia.dysdk.utils.StringFilter;

import java.util.HashMap;
import java.util.Map;

@LayoutInject(value = "shunbdysdk_layout_user_getback_psw")
public class FindPswLayout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * ViewInjector fills these fields before onViewCreated runs. They have no initializers, so
     * their values survive the end of the base constructor.
     */
    @ResInject(name = "shunbdy_sdk_user_findpsw_view_back", type = ResInjectType.VIEW)
    private View backView;
    @ResInject(name = "shunbdy_sdk_user_findpsw_username", type = ResInjectType.VIEW)
    private EditText usernameInput;
    @ResInject(name = "shunbdy_sdk_user_findpsw_edit_email", type = ResInjectType.VIEW)
    private EditText emailInput;
    @ResInject(name = "shunbdy_sdk_user_findpsw_btn_ok", type = ResInjectType.VIEW)
    private Button confirmButton;
    private FindPswCallback callback;
    private TipsDialog messageDialog;

    public FindPswLayout(Context context) {
        super(context);
    }

    public FindPswLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindPswLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(Context context) {
        findViewByName("shunbdy_sdk_user_findpsw_view_back").setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Every edit to the user name is passed through StringFilter.keepAlphanumeric and written
        // back to the field.
        usernameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher detaches itself before setText, because setText would call
                // afterTextChanged again and recurse without end. It reattaches afterwards.
                usernameInput.removeTextChangedListener(this);
                String filterStr = StringFilter.keepAlphanumeric(s.toString());
                usernameInput.setText(filterStr);
                // setText leaves the caret at the start, so it is moved back to the end of the
                // filtered text.
                usernameInput.setSelection(usernameInput.length());
                usernameInput.addTextChangedListener(this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_user_findpsw_view_back")) {
            if (callback != null) {
                callback.onBackClick();
            }
        } else if (id == getResId("shunbdy_sdk_user_findpsw_btn_ok")) {
            String msg = validateInput();
            // validateInput returns an empty string when the input passes, and otherwise the
            // localized message to show.
            if ("".equals(msg)) {
                Map<String, String> params = new HashMap<>();
                // The user name is sent as typed, untrimmed; trimming is used only to check that
                // it is not blank.
                params.put("username", usernameInput.getText().toString());
                params.put("email", emailInput.getText().toString());
                businessManager.findPassword(params, new ResultCallback<FindPswResponse>() {
                    @Override
                    public void onResult(FindPswResponse response) {
                        // On failure the server's message is shown and the method stops, so the
                        // callback is never reached.
                        if(!response.isSuccess()){
                            showToast(response.getMessage());
                            return;
                        }
                        // callback is read when the response arrives, so if none is set a
                        // successful request shows no dialog.
                        if (callback != null) {
                            String content = getResources().getString(getResId("shunbdy_sdk_hint_findpsw_opt_tips"));
                            showMessageDialog(content)
                                    .setConfirmListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageDialog.dismiss();
                                            callback.onConfirmClick();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
            } else {
                showMessageDialog(msg).setConfirmListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        messageDialog.dismiss();
                    }
                })
                .show()
                ;
            }
        }
    }

    /**
     * The user name is checked first, so when both fields are bad only the user-name message is
     * returned.
     */
    private String validateInput(){
        if (usernameInput.getText().toString().trim().length() == 0) {
            return getStringByName("shunbdy_sdk_msg_login_username_null");
        } else if(!StringFilter.isValidEmail(emailInput.getText().toString())){
            return getStringByName("shunbdy_sdk_msg_email_error");
        }
        return "";
    }


    public void setCallBack(FindPswCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Message dialogs always get an empty title.
     */
    private TipsDialog showMessageDialog(String content) {
        return showDialog("", content);
    }

    private TipsDialog showDialog(String title, String content) {
        if (messageDialog == null) {
            messageDialog = new TipsDialog(context);
        }
        messageDialog.setTitleText(title).setContent(content);
        return messageDialog;
    }

    public void setPortrait(Boolean isPortrait){
    }

    /**
     * The host supplies this through setCallBack. onConfirmClick fires only after a successful
     * request, once the user closes the notice.
     */
    public interface FindPswCallback {
        void onBackClick();
        void onConfirmClick();
    }
}
