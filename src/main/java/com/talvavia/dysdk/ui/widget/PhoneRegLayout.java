/*
 * Runs the phone registration screen. Every button except the two article links goes to one
 * onClick handler, which branches on the view id. Username and password input is passed through a
 * filter as the user types. Phone registration goes through validateRegInput, then an optional
 * email prompt, then registerByPhone, which hands the new Account to the callback. One-key
 * registration gets its credentials in the response and shows them in a screenshot dialog; if
 * storage permission is needed, the flow goes through a permission activity and continues in
 * onActivityResult. The SMS countdown is a Runnable that reposts itself on the shared handler,
 * driven by the countdown field, which several paths reset.
 */
package com.talvavia.dysdk.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.business.http.response.OneKeyRegResponse;
import com.talvavia.dysdk.business.http.response.PhoneRegResponse;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.ui.activity.PermissionActivity;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.ui.dialog.ArticleDialog;
import com.talvavia.dysdk.ui.dialog.EmailRegDialog;
import com.talvavia.dysdk.ui.dialog.PermissionDeniedListener;
import com.talvavia.dysdk.ui.dialog.ScreenshotDialog;
import com.talvavia.dysdk.utils.StringFilter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 使用手机号注册用户
 */
@LayoutInject("shunbdysdk_layout_user_reg")
public class PhoneRegLayout extends BaseRelativeLayout implements View.OnClickListener {
    /**
     * Receives navigation and registration results. Its getActivity, from LayoutCallBack, must
     * return an Activity when storage permission has to be requested after one-key registration.
     */
    public interface PhoneRegCallback extends LayoutCallBack {
        void onBackClick(View view);

        void onRegistered(Account account);
    }

    /**
     * Starting value for countdown. With one decrement per tick, the SMS button shows 180s down to
     * 1s before it switches to the retry label.
     */
    private final int countdownSeconds = 180;    // 验证码倒计时的秒数

    @ResInject(name = "shunbdy_sdk_user_reg_phone_iview_get_imagecode", type = ResInjectType.VIEW)
    private ImageView imageCodeView;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_tview_get_imagecode", type = ResInjectType.VIEW)
    private TextView imageCodeText;

    @ResInject(name = "shunbdy_sdk_user_reg_phone_edit_username", type = ResInjectType.VIEW)
    private EditText usernameEdit;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_edit_imagecode", type = ResInjectType.VIEW)
    private EditText imageCodeEdit;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_edit_smscode", type = ResInjectType.VIEW)
    private EditText smsCodeEdit;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_edit_re_password", type = ResInjectType.VIEW)
    private EditText rePasswordEdit;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_edit_email", type = ResInjectType.VIEW)
    private EditText emailEdit;
    @ResInject(name = "shunbdy_sdk_user_reg_phone_btn_smsVerifycode", type = ResInjectType.VIEW)
    private Button smsButton;

    @ResInject(name = "shunbdy_sdk_user_reg_cbox_term", type = ResInjectType.VIEW)
    private CheckBox termCheckBox;
    @ResInject(name = "shunbdy_sdk_user_reg_cbox_secret_policy", type = ResInjectType.VIEW)
    private CheckBox secretPolicyCheckBox;

    /**
     * Each dialog is created on first use and then reused, so the listeners set in its getter are
     * attached only once.
     */
    private EmailRegDialog regEmailDialog;
    private ScreenshotDialog screenshotDialog;
    private ArticleDialog termDialog;
    private ArticleDialog secretPolicyDialog;

    /**
     * Must be set before a phone registration succeeds, because registerByPhone calls it without a
     * null check.
     */
    private PhoneRegCallback callBack;
    /**
     * Seconds left on the SMS button. While it is above zero, new code requests are ignored.
     */
    private int countdown = 0;
    /**
     * Holds the code field from a successful SMS response's data and stays empty until then.
     */
    private String smsCode = "";
    /**
     * While true, phone registration needs a valid email or else opens the email dialog. That
     * dialog's register button clears it so registration can go ahead without an email.
     */
    private boolean needEmailCheck = true;

    /**
     * Passed to PermissionActivity and matched again in onActivityResult to pick out that
     * activity's result.
     */
    private final int permissionRequestCode = 1000000;

    public PhoneRegLayout(Context context) {
        super(context);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhoneRegLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs once the layout's views are available. Every clickable view except the two article
     * links shares this class's onClick.
     */
    @Override
    protected void onViewCreated(final Context context) {
        findViewByName("shunbdy_sdk_user_reg_phone_view_back").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_reg_phone_view_eye").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_reg_phone_btn_oneReg").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_reg_phone_btn_reg").setOnClickListener(this);
        imageCodeView.setOnClickListener(this);
        imageCodeText.setOnClickListener(this);
        smsButton.setOnClickListener(this);

        usernameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is removed before setText, because setText triggers afterTextChanged
                // again and would otherwise recurse without end.
                usernameEdit.removeTextChangedListener(this);
                usernameEdit.setText(StringFilter.keepAlphanumeric(s.toString()));
                // setText resets the selection, so the cursor is moved back to the end of the
                // filtered text.
                usernameEdit.setSelection(usernameEdit.length());
                usernameEdit.addTextChangedListener(this);
            }
        });

        passwordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // Same remove, set and re-add order as the username watcher, so the filtered
                // setText does not call this watcher again.
                passwordEdit.removeTextChangedListener(this);
                passwordEdit.setText(StringFilter.keepAlphanumeric(s.toString()));
                passwordEdit.setSelection(passwordEdit.length());
                passwordEdit.addTextChangedListener(this);
            }
        });



        findViewByName("shunbdy_sdk_user_reg_tview_term").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on the first tap using the current content height, then reused on later
                // taps.
                if (termDialog == null) {
                    termDialog = new ArticleDialog(context, "https://api.portal.example/webview/legal/terms");
                    termDialog.setHeight(getDialogHeight());
                }
                termDialog.show();
            }
        });
        findViewByName("shunbdy_sdk_user_reg_tview_secret_policy").setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secretPolicyDialog == null) {
                    secretPolicyDialog = new ArticleDialog(context, "https://api.portal.example/webview/legal/privacy");
                    secretPolicyDialog.setHeight(getDialogHeight());

                }
                secretPolicyDialog.show();
            }
        });
    }


    /**
     * After a configuration change, only dialogs that already exist are resized here; a dialog
     * created later takes the new height when it is built.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (termDialog != null) {
            termDialog.setHeight(getDialogHeight());
            termDialog.applyWindowSize();
        }
        if (secretPolicyDialog != null) {
            secretPolicyDialog.setHeight(getDialogHeight());
            secretPolicyDialog.applyWindowSize();
        }
    }

    /**
     * Height left for an article dialog: this view's height minus the top and bottom margins of
     * the first child inside the first child, which must be LinearLayouts. For example, a height
     * of 1000 with margins 40 and 60 gives 900.
     */
    private int getDialogHeight(){
        LinearLayout container = (LinearLayout) getChildAt(0);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) container.getChildAt(0).getLayoutParams();
        return getHeight() - contentParams.topMargin - contentParams.bottomMargin;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Going back also stops the countdown and restores the button label, so a new code can be
        // requested as soon as the screen is shown again.
        if (id == getResId("shunbdy_sdk_user_reg_phone_view_back")) {
            if (callBack != null) {
                callBack.onBackClick(v);
            }
            handler.removeCallbacks(countdownTask);
            countdown = 0;
            smsButton.setText(getStringByName("shunbdy_sdk_msg_get_verifycode"));
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_view_eye")) {
            // The tag "1" means the password is currently shown. Tapping flips the tag and swaps
            // the transformation method.
            if ("1".equals(v.getTag().toString())) {
                v.setTag(0);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                v.setTag(1);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Swapping the transformation method moves the cursor, so it is put back at the end.
            int length = passwordEdit.getText() != null ? passwordEdit.getText().length() : 0;
            passwordEdit.setSelection(length);
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_btn_oneReg")) {
            // 一键注册
            if (!termCheckBox.isChecked() || !secretPolicyCheckBox.isChecked()) {
                showToastByRes("shunbdy_sdk_tips_secret_policy_or_term_not_choice");
                return;
            }
            registerOneKey();
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_btn_reg")) {
            // 手机号注册
            if (!termCheckBox.isChecked() || !secretPolicyCheckBox.isChecked()) {
                showToastByRes("shunbdy_sdk_tips_secret_policy_or_term_not_choice");
                return;
            }
            // validateRegInput returns an empty string when every check passes, and otherwise the
            // message to show.
            String validator = validateRegInput();
            if (!"".equals(validator)) {
                showToast(validator);
                return;
            }
            // With the flag set, an empty email opens the email dialog instead of registering. A
            // non-empty email must be valid before registration continues.
            if (needEmailCheck) {
                String email = emailEdit.getText().toString().trim();
                if (email.isEmpty()) {
                    getRegEmailDialog().show();
                    return;
                } else {
                    if (!StringFilter.isValidEmail(email)) {
                        showToast(getStringByName("shunbdy_sdk_msg_email_error"));
                        return;
                    }
                    needEmailCheck = true;
                }
            }
            registerByPhone();
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_tview_get_imagecode") ||
                id == getResId("shunbdy_sdk_user_reg_phone_iview_get_imagecode")) {
            // 获取图片验证码：无需处理
        } else if (id == getResId("shunbdy_sdk_user_reg_phone_btn_smsVerifycode")) {
            // 获取短信验证码
            if (countdown > 0) return;
            final String username = usernameEdit.getText().toString().trim();
            String imageCode = imageCodeEdit.getText().toString().trim();
            if (username.length() == 0) {
                showToastByRes("shunbdy_sdk_hint_user_login_username");
                return;
            } else if (imageCode.length() == 0) {
                showToastByRes("shunbdy_sdk_msg_empty_verifycode_image");
                return;
            }
            // The countdown starts before the request returns, so repeated taps during the network
            // call do nothing. A failed response resets it.
            this.countdown = countdownSeconds;
            handler.post(countdownTask);

            Map<String, String> param = new HashMap<String, String>();
            param.put("mobile", username);
            param.put("captcha", imageCode);
            param.put("type", "1");
            businessManager.getMobileCode(param, new ResultCallback<BusinessResponse>() {
                @Override
                public void onResult(BusinessResponse response) {
                    System.out.println("getMobileCode=========" + response.toString());
                    if (response.isSuccess()) {
                        // 成功
                        showToast(response.getMessage());
                        try {
                            JSONObject json = new JSONObject(response.getData());
                            // optString returns an empty string when the key is missing. A parse
                            // failure is only logged and leaves smsCode unchanged.
                            smsCode = json.optString("code");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // 失败
                        showToast(response.getMessage());
                        // On failure the countdown is undone and the label restored, so the user
                        // can try again right away.
                        handler.removeCallbacks(countdownTask);
                        countdown = 0;
                        smsButton.setText(getStringByName("shunbdy_sdk_msg_get_verifycode"));
                    }
                }
            });
        }
    }

    /**
     * Each run shows the remaining seconds, posts itself again one second later, then decrements.
     * From 180 it shows 180s through 1s. On the 181st run countdown is 0, so it shows the retry
     * label and stops reposting.
     */
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (countdown <= 0) {
                smsButton.setText(getStringByName("shunbdy_sdk_msg_get_again"));
                return;
            }
            smsButton.setText(countdown + "s");
            handler.postDelayed(this, 1000);
            countdown--;
        }
    };

    /**
     * 使用手机号注册
     */
    private void registerByPhone() {
        // Sends the trimmed form fields along with the typed SMS code. Called from onClick and
        // from the email dialog's register button.
        showLoadingByRes("shunbdy_sdk_msg_reging");
        Map<String, String> param = new HashMap<>();
        param.put("username", usernameEdit.getText().toString().trim());
        param.put("pwd", passwordEdit.getText().toString().trim());
        param.put("reg_type", "1");                             // 手机号注册
        param.put("email", emailEdit.getText().toString().trim());
        param.put("code", smsCodeEdit.getText().toString().trim());
        businessManager.registerByPhone(param, new ResultCallback<PhoneRegResponse>() {
            @Override
            public void onResult(PhoneRegResponse response) {
                System.out.println("registerByPhone=========" + response.toString() + " ");
                dismissLoading();
                if (response.isSuccess()) {
                    // SdkManager is notified first. Then an Account is built from the form values,
                    // with the password remembered for auto login, and passed to the callback.
                    SdkManager.getInstance().onPhoneRegistered();
                    // 注册成功
                    Account account = new Account()
                            .setUid(response.getUid())
                            .setUsername(usernameEdit.getText().toString().trim())
                            .setPassword(passwordEdit.getText().toString().trim())
                            .setRememberPassword(true)
                            .setAutoLogin(true)
                            .setPlatform(Platform.TALVAVIA)
                            .setLastLoginTime(System.currentTimeMillis());
                    // Dismisses the email dialog in case registration was started from it.
                    getRegEmailDialog().dismiss();
                    callBack.onRegistered(account);  // 返回注册结果
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 一键注册
     */
    private void registerOneKey() {
        // All credential fields are sent empty; the account's username and password are then taken
        // from the response.
        showLoadingByRes("shunbdy_sdk_msg_reging");
        Map<String, String> param = new HashMap<>();
        param.put("username", "");
        param.put("pwd", "");
        param.put("reg_type", "3");                     // 一键注册
        param.put("email", "");
        param.put("code", "");
        businessManager.registerOneKey(param, new ResultCallback<OneKeyRegResponse>() {
            @Override
            public void onResult(OneKeyRegResponse response) {
                dismissLoading();
                if (response.isSuccess()) {
                    SdkManager.getInstance().onOneKeyRegistered();
                    // Any exception while building the account shows the JSON error message
                    // instead of crashing.
                    try {
                        Account account = new Account()
                                .setUid(response.getUid())
                                .setUsername(response.getUsername())
                                .setPassword(response.getPassword())
                                .setRememberPassword(true)
                                .setAutoLogin(true)
                                .setPlatform(Platform.TALVAVIA)
                                .setLastLoginTime(System.currentTimeMillis());
                        getRegEmailDialog().dismiss();
                        // The callback is not called here. It fires later, from the screenshot
                        // dialog's save callback or from onActivityResult.
                        getScreenshotDialog(response.getMessage(), account).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToastByRes("shunbdy_sdk_msg_json_exception");
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * 设置短信验证码
     */
    public void setSmsCode(String smsCode) {
        // Null or empty input is ignored. Otherwise the field is filled, the countdown ends, and
        // the button shows the retry label.
        if (smsCode == null || smsCode.length() == 0) return;
        smsCodeEdit.setText(smsCode.trim());
        smsCodeEdit.setSelection(smsCode.trim().length());
        countdown = 0;
        smsButton.setText(getStringByName("shunbdy_sdk_msg_get_again"));
        handler.removeCallbacks(countdownTask);
    }

    /**
     * 停止倒计时
     */
    public void stopCountdown() {
        // Only removes the pending tick. countdown keeps its value, so the SMS button stays
        // blocked until another path sets countdown to 0.
        handler.removeCallbacks(countdownTask);
    }

    /**
     * 效验注册信息
     *
     * @return 如果注册信息合法，返回""，否则返回其他字符串
     */
    private String validateRegInput() {
        // Checks run in order and the first failure wins: empty username, empty password, password
        // shorter than 6 characters, then a non-empty but invalid email. The password is not
        // trimmed here, so five spaces followed by "a" counts as six characters and passes.
        if (usernameEdit.getText().toString().trim().length() == 0) {
            return getStringByName("shunbdy_sdk_msg_login_username_null");
        }
        if (passwordEdit.getText().toString().length() == 0) {
            return getStringByName("shunbdy_sdk_msg_empty_password");
        }
        if (passwordEdit.getText().toString().length() < 6) {
            return getStringByName("shunbdy_sdk_hint_reg_phone_password");
        }
        String email = emailEdit.getText().toString().trim();
        if (email.length() > 0) {
            if (!StringFilter.isValidEmail(email)) {
                return getStringByName("shunbdy_sdk_msg_email_error");
            }
        }
        return "";
    }

    /**
     * The enter listener keeps needEmailCheck true, so the user must fill in a valid email. The
     * register listener clears the flag and registers without an email.
     */
    private EmailRegDialog getRegEmailDialog() {
        if (regEmailDialog == null) {
            regEmailDialog = new EmailRegDialog(context);
            regEmailDialog.setEnterListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    needEmailCheck = true;
                }
            }).setRegListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    needEmailCheck = false;
                        registerByPhone();
                }
            });
        }
        return regEmailDialog;
    }

    /**
     * Listeners are attached once, when the dialog is created. Account data and content are
     * refreshed on every call, so each one-key registration shows its own account.
     */
    private ScreenshotDialog getScreenshotDialog(String content, Account account) {
        if (screenshotDialog == null) {
            screenshotDialog = new ScreenshotDialog(context);
            screenshotDialog.setSaveCallback(new ScreenshotDialog.Callback() {
                @Override
                public void onResult(Account account) {
                    if (callBack != null) callBack.onRegistered(account);
                }
            }).setPermissionListener(new PermissionDeniedListener() {
                @Override
                public void onPermissionDenied() {
                    // Nothing happens if no callback is set, and a null Activity throws. Otherwise
                    // PermissionActivity is launched for external storage write and read.
                    if (callBack != null) {
                        Activity activity = callBack.getActivity();
                        if (activity == null) {
                            throw new NullPointerException("activity is null");
                        }
                        Intent intent = new Intent(activity, PermissionActivity.class);
                        intent.putExtra("KEY_REQUEST_PERMISSION_CODE", permissionRequestCode);
                        intent.putExtra("KEY_REQUEST_PERMISSIONS",
                                new String[] {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE});
                        intent.putExtra("KEY_REQUEST_PERMISSION_NAME", getStringByName("shunbdy_sdk_msg_request_permission_desc_external_storage"));
                        // The result comes back through onActivityResult, matched by
                        // permissionRequestCode.
                        activity.startActivityForResult(intent, permissionRequestCode);
                        // The dismiss listener is cleared before hiding so that hiding does not
                        // trigger it. onActivityResult restores it.
                        screenshotDialog.setOnDismissListener(null);
                        screenshotDialog.hide();
                    }
                }
            });
        }
        screenshotDialog.setData(account);
        screenshotDialog.setContent(content);
        return screenshotDialog;
    }

    /**
     * Only results for permissionRequestCode are handled, and the dismiss listener is restored
     * first. RESULT_OK without extras passes the dialog's account to the callback. A non-empty
     * result array saves the screenshot only if every permission is granted, and otherwise
     * dismisses the dialog. Any other result code passes the account to the callback directly.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == permissionRequestCode) {
            if (screenshotDialog != null) screenshotDialog.restoreDismissListener();

            if (resultCode == Activity.RESULT_OK) {
                if (data == null || data.getExtras() == null) {
                    showToast("data is null");
                    if(callBack != null && screenshotDialog != null) callBack.onRegistered(screenshotDialog.getData());
                } else {
                    Parcelable[] permissions = data.getParcelableArrayExtra("KEY_REQUEST_RESULT");
                    if (permissions != null && permissions.length != 0) {
                        // The loop stops at the first entry that is not granted, so the flag ends
                        // true only if every entry is granted. For example, granted, denied,
                        // granted stops at the second entry and dismisses the dialog.
                        boolean allGranted = false;
                        for (Parcelable p : permissions) {
                            CRPermission permission = (CRPermission) p;
                            allGranted = permission.getGrantResult() == PackageManager.PERMISSION_GRANTED; // 0 标识授权成功
                            if (!allGranted) break;
                        }
                        if (allGranted) {
                            screenshotDialog.saveScreenshot();
                        } else {
                            showToast("需要的权限未全部授予");
                            screenshotDialog.dismiss();
                        }
                    } else {
                        screenshotDialog.dismiss();
                    }
                }
            } else {
                if(callBack != null && screenshotDialog != null) callBack.onRegistered(screenshotDialog.getData());
            }
        }
    }

    // 设置回调
    public void setCallBack(PhoneRegCallback callBack) {
        this.callBack = callBack;
    }

    public void setPortrait(Boolean isPortrait) {
    }
}
