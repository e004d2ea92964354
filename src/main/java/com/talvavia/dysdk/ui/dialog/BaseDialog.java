/*
 * Extends the common dialog base with a BusinessService obtained from the constructor's context,
 * and a shortcut to the login result held by the SdkManager singleton, which subclasses such as
 * the payment dialog read for the user id.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.entity.LoginResult;

public class BaseDialog extends com.talvavia.dysdk.common.ui.dialog.BaseDialog {
    protected BusinessService business;

    public BaseDialog(Context context) {
        super(context);
        business = BusinessService.getInstance(context);
    }

    public BaseDialog(@NonNull Context context, String className) {
        super(context, className);
        business = BusinessService.getInstance(context);
    }

    public LoginResult getLoginResult() {
        return SdkManager.getInstance().getLoginResult();
    }
}
