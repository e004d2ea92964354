/*
 * Base Android dialog that finds its theme, layout, views and strings by resource name rather than
 * by generated ids. The constructor resolves the style name in the app package and gets a ResNames
 * lookup. onCreate then runs ViewInjector.injectDialog, which sets the layout named by the
 * subclass's LayoutInject and fills its ResInject fields. Subclasses use findView, getResId and
 * the string and toast helpers, which resolve names through ResNames.
 */
package com.talvavia.dysdk.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.common.utils.ViewInjector;

public class BaseDialog extends Dialog {
    protected ResNames resNames;
    protected View rootView;

    public BaseDialog(Context context) {
        this(context,"shunbdy_sdk_dialog_common");
    }

    public BaseDialog(@NonNull Context context, String styleName) {
        // An unknown style name makes getIdentifier return 0, and Dialog then falls back to the
        // context's default dialog theme.
        super(context, context.getResources().getIdentifier(styleName,"style",context.getPackageName()));
        initResNames(context);
    }

    private void initResNames(Context context) {
        resNames = ResNames.getInstance(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewInjector.injectDialog(this);
        // This lookup only works after injectDialog has set the content view; before that it would
        // find nothing.
        rootView = findView("shunbdy_sdk_root_layout");
    }

    protected View findView(String id){
        return super.findViewById(getResId(id));
    }

    protected int getResId(String id){
        return resNames.getResId(id);
    }

    protected void showToast(String txt) {
        ToastUtils.show(getContext(), txt);
    }

    protected void showToastByName(String txtName) {
        showToast(getStringByName(txtName));
    }

    protected void showToastById(int id) {
        showToast(getContext().getString(id));
    }

    protected void logError(String msg) {
        LogHelper.e(getClass().getSimpleName(), msg);
    }

    protected String getStringRes(int id){
        return getContext().getString(id);
    }

    protected String getStringByName(String localName){
        return resNames.getLocalizedString(localName);
    }
}
