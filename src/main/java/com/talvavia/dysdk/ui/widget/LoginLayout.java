/*
 * Username and password login form for the TALVAVIA platform. onViewCreated wires the clickable
 * views and fills the fields from the first stored account. login() validates the fields, shows a
 * cancellable loading dialog and sends the credentials through businessManager. handleLoginResult
 * lets the base class process the response, then reports that result to the LoginLayoutCallback,
 * or a cancel result if the dialog was cancelled meanwhile. The accounts list is shared by the
 * adapter, the drop-down popup and setRegAccount, and the check-box listeners keep auto-login from
 * staying on while remember-password is off.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.LoginResponse;
import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.data.database.Platform;
import com.talvavia.dysdk.entity.LoginResult;
import com.talvavia.dysdk.ui.adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

@LayoutInject(value = "shunbdysdk_layout_user_login")
public class LoginLayout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * These view fields are never assigned in this class, yet onViewCreated uses them directly, so
     * they must already be filled from the named views before it runs.
     */
    @ResInject(name = "shunbdy_sdk_user_login_edit_username", type = ResInjectType.VIEW)
    private EditText usernameEdit;
    @ResInject(name = "shunbdy_sdk_user_login_edit_password", type = ResInjectType.VIEW)
    private EditText passwordEdit;
    @ResInject(name = "shunbdy_sdk_user_login_cbox_psw", type = ResInjectType.VIEW)
    private CheckBox rememberPasswordBox;
    @ResInject(name = "shunbdy_sdk_user_login_cbox_auto_login", type = ResInjectType.VIEW)
    private CheckBox autoLoginBox;

    /**
     * The adapter keeps a reference to accounts, so the list is always cleared and refilled in
     * place rather than replaced.
     */
    private AccountAdapter accountAdapter;
    private ArrayList<Account> accounts;
    /**
     * Built lazily by showAccountPopup. It is set back to null after an item is removed, so the
     * next open rebuilds it.
     */
    private PopupWindow accountPopup;
    private LoginLayoutCallback callback;

    /**
     * Set by setRegAccount and not read anywhere else in this class.
     */
    private Account regAccount;

    /**
     * Set when the loading dialog is cancelled. The request still completes and the base class
     * still handles it, but the callback then gets a cancel result instead.
     */
    private boolean loginCancelled = false;

    public LoginLayout(Context context) {
        super(context);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onViewCreated(Context context) {
        // Each of these views routes to onClick, which tells them apart by resource id.
        findViewByName("shunbdy_sdk_user_login_view_select_account").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_view_findpsw").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_tview_remind_psw").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_tview_auto_login").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_btn_login").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_tv_login_tips").setOnClickListener(this);
        findViewByName("shunbdy_sdk_user_login_tview_reg").setOnClickListener(this);

        // Checking auto-login while remember-password is off is undone at once, so auto-login
        // never stays checked on its own.
        autoLoginBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!rememberPasswordBox.isChecked()) {
                    autoLoginBox.setChecked(false);
                }
            }
        });
        // Unchecking remember-password also clears auto-login.
        rememberPasswordBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    autoLoginBox.setChecked(false);
                }
            }
        });

        accounts = new ArrayList<>();
        accountAdapter = new AccountAdapter(context, accounts);
        accountAdapter.setOnItemRemoveListener(new AccountAdapter.OnItemRemoveListener() {
            @Override
            public void onItemRemove(View view, int pos) {
                // accounts.remove(pos) returns the removed Account, and that Account is passed to
                // dataManager so the list and storage stay in step. The form is then refilled from
                // the new first entry, or cleared when the list is empty.
                dataManager.removeAccount(accounts.remove(pos));
            if (accounts.size() > 0) {
                setFirstSBAccount(accounts.get(0));
            } else {
                setFirstSBAccount(null);
            }
            // Dropping the reference means the next select-account click builds a fresh popup,
            // which reloads the list from dataManager.
            accountPopup.dismiss();
            accountPopup = null;
            }
        });
        // Load the stored TALVAVIA accounts and show the first one. With none stored, the fields
        // keep their layout defaults.
        accounts.clear();
        //获取平台帐号
        accounts.addAll(dataManager.getAccounts(Platform.TALVAVIA));
        accountAdapter.notifyDataSetChanged();
        if (accounts.size() > 0) {
            setFirstSBAccount(accounts.get(0));
        }


    }

    /**
     * Logs in only when the last used account is a remembered, auto-login TALVAVIA account.
     * login() sends what the fields currently hold, not toAutoLogin itself.
     */
    public void autoLogin() {
        Account toAutoLogin = dataManager.getLastAccount();
        if (toAutoLogin != null && toAutoLogin.isRemember()
                && toAutoLogin.isAutoLogin() && toAutoLogin.getPlatformId() == Platform.TALVAVIA.getId()){
            login();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // showAccountPopup builds the popup only once, so this click then toggles it between shown
        // under the username field and dismissed.
        if (id == getResId("shunbdy_sdk_user_login_view_select_account")) {
            showAccountPopup();
            if (!accountPopup.isShowing()) {
                accountPopup.showAsDropDown(usernameEdit);
            } else {
                accountPopup.dismiss();
            }
        } else if (id == getResId("shunbdy_sdk_user_login_view_findpsw")) {
            if (callback != null) {
                // The form hides itself before handing control to the callback. With no callback
                // set, the click does nothing.
                LoginLayout.this.setVisibility(GONE);
                callback.onForgetPassword();
            }
        } else if (id == getResId("shunbdy_sdk_user_login_tview_remind_psw")) {
            // The text labels toggle their boxes. Auto-login can only be toggled while
            // remember-password is checked.
            rememberPasswordBox.setChecked(!rememberPasswordBox.isChecked());
            if (!rememberPasswordBox.isChecked()) {
                autoLoginBox.setChecked(false);
            }
        } else if (id == getResId("shunbdy_sdk_user_login_tview_auto_login")) {
            if (rememberPasswordBox.isChecked()) {
                autoLoginBox.setChecked(!autoLoginBox.isChecked());
            }
        } else if (id == getResId("shunbdy_sdk_user_login_btn_login")) {
            loginCancelled = false;
            login();
        } else if (id == getResId("shunbdy_sdk_user_login_tv_login_tips")) {
            if (callback != null) {
                callback.onLoginTipsClick();
            }
        } else if (id == getResId("shunbdy_sdk_user_login_tview_reg")) {
            if (callback != null) {
                callback.onRegisterClick(v);
            }
        }
    }

    /**
     * Fills the form from account, or clears everything when it is null. Auto-login is shown
     * checked only if the account is both remembered and auto-login, and the cursor moves to the
     * end of the username.
     */
    private void setFirstSBAccount(Account account) {
        if (account == null) {
            usernameEdit.setText("");
            passwordEdit.setText("");
            rememberPasswordBox.setChecked(false);
            autoLoginBox.setChecked(false);
            usernameEdit.setSelection(usernameEdit.getText().length());
        } else {
            usernameEdit.setText(account.getUsername());
            passwordEdit.setText(account.getPassword());
            rememberPasswordBox.setChecked(account.isRemember());
            autoLoginBox.setChecked(account.isRemember() && account.isAutoLogin());
            usernameEdit.setSelection(usernameEdit.getText().length());
        }
    }

    /**
     * Shows a newly registered account in the form, saves it through dataManager and reloads the
     * list so the drop-down includes it. A null account is stored but changes nothing else.
     */
    public void setRegAccount(Account account) {
        regAccount = account;
        if (account != null) {
            usernameEdit.setText(regAccount.getUsername());
            passwordEdit.setText(regAccount.getPassword());
            rememberPasswordBox.setChecked(account.isRemember());
            autoLoginBox.setChecked(account.isRemember() && account.isAutoLogin());
            dataManager.saveAccount(regAccount);
            accounts.clear();
            //刷新帐号列表
            accounts.addAll(dataManager.getAccounts(Platform.TALVAVIA));
            accountAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns an empty string when both fields have text, otherwise the message for the first
     * empty one. Whitespace-only text counts as empty, so a username of "  " gives the username
     * message even if the password is empty too.
     */
    private String validateInput() {
        String errorMsg = "";
        if ("".equals(usernameEdit.getText().toString().trim())) {
            errorMsg = context.getString(getResId("shunbdy_sdk_msg_login_username_null"));
        } else if ("".equals(passwordEdit.getText().toString().trim())) {
            errorMsg = context.getString(getResId("shunbdy_sdk_msg_login_password_null"));
        }
        return errorMsg;
    }

    public void login() {
        String error = validateInput();
        if (!"".equals(error)) {
            showToast(error);
            return;
        }

        loginCancelled = false;
        // Back or an outside touch cancels the dialog. That only sets loginCancelled; the request
        // itself keeps going.
        loadingDialog = showLoadingByRes("shunbdy_sdk_msg_logining");
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dismissLoading();
                loginCancelled = true;
            }
        });

        // The shared login state is marked in progress before the request is sent.
        SdkManager.getInstance().getLoginResult().setStatus(LoginResult.Status.ING);
        Map<String, String> map = new HashMap<>();
        // The username is trimmed but the password is sent as typed, so spaces around it are kept.
        map.put("username", usernameEdit.getText().toString().trim());
        map.put("pwd", passwordEdit.getText().toString());
        businessManager.loginByPassword(map, new ResultCallback<LoginResponse>() {
            @Override
            public void onResult(LoginResponse result) {
                dismissLoading();

                // These values are read from the widgets when the response arrives, not when the
                // request was sent. The password is passed only when remember-password is checked,
                // otherwise as an empty string, and auto-login is true only together with
                // remember.
                handleLoginResult(result, Platform.TALVAVIA, usernameEdit.getText().toString().trim(),
                        rememberPasswordBox.isChecked() ? passwordEdit.getText().toString() : "",
                        rememberPasswordBox.isChecked(), rememberPasswordBox.isChecked() && autoLoginBox.isChecked());
            }
        });
    }

    @Override
    protected LoginResult handleLoginResult(LoginResponse result, Platform platform, String userId,
                                            String password, boolean remember, boolean autoLogin) {
        // The base class handles the response even after a cancel; only what the callback receives
        // differs.
        LoginResult loginResult = super.handleLoginResult(result, platform, userId, password, remember, autoLogin);
        if (loginCancelled) {
            if (callback != null) {
                LoginResult cancelResult = new LoginResult();
                cancelResult.setCancel().setErrorMsg(getStringByName("shunbdy_sdk_msg_fail_login_cancel"));
                callback.onLoginResult(cancelResult);
            }
        } else {
            if (callback != null) {
                callback.onLoginResult(loginResult);
            }
        }
        return loginResult;
    }

    /**
     * Returns at once when a popup already exists, so the account list is reloaded only when a
     * popup is built.
     */
    private void showAccountPopup() {
        if (accountPopup != null) {
            return;
        }
        accounts.clear();
        //获取平台帐号
        accounts.addAll(dataManager.getAccounts(Platform.TALVAVIA));
        ListView accountListView = new ListView(context);
        accountListView.setBackgroundColor(Color.WHITE);
        accountListView.setDivider(new ColorDrawable(0xFFD2D2D2));
        accountListView.setDividerHeight(1);
        accountListView.setAdapter(accountAdapter);
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selecting an item copies the account into both fields and puts both cursors at
                // the end. It then closes the popup and mirrors the account's remember and
                // auto-login flags.
                Account account = (Account) parent.getItemAtPosition(position);
                usernameEdit.setText(account.getUsername());
                passwordEdit.setText(account.getPassword());
                usernameEdit.setSelection(account.getUsername().length());
                passwordEdit.setSelection(account.getPassword().length());
                accountPopup.dismiss();
                rememberPasswordBox.setChecked(account.isRemember());
                autoLoginBox.setChecked(account.isRemember() && account.isAutoLogin());
            }
        });

        View anchor = findViewById(getResId("shunbdy_sdk_user_login_iview_select_account"));
        // The width is the username field width plus the icon's left offset plus half the icon
        // width. For example, a 500 px field with the icon at left 480 and 40 wide gives 500 + 480
        // + 20 = 1000 px. Passing true makes the popup focusable, and with outside touches
        // allowed, a tap outside closes it.
        accountPopup = new PopupWindow(accountListView, usernameEdit.getWidth() + anchor.getLeft() + (anchor.getWidth() / 2),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setOutsideTouchable(true);
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setCallBack(LoginLayoutCallback callBack) {
        this.callback = callBack;
    }

    public void setPortrait(Boolean portrait) {
    }

    /**
     * Host-side events: forgot-password, register, the login tips click, and every login outcome,
     * including cancellation.
     */
    public interface LoginLayoutCallback {
        void onForgetPassword();

        void onRegisterClick(View view);

        void onLoginResult(LoginResult result);

        void onLoginTipsClick();
    }
}
