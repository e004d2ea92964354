package com.talvavia.dysdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.ShunbDySdk;
import com.talvavia.dysdk.common.encrypt.HashAlgorithm;
import com.talvavia.dysdk.common.encrypt.KeyEncoder;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.ToastUtils;

import java.util.Locale;

public final class SdkInfo {
    public static String getCpId(Context context) {
        String cpId = "";
        if (context == null) {
            showMessage(context, "context is null");
            return cpId;
        }
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().
                    getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            cpId += applicationInfo.metaData.getInt("SHUNBDY_SDK_CP_ID");
        } catch (Exception e) {
            e.printStackTrace();
            showResMessage(context, "shunbdy_sdk_msg_fail_read_config_exception");
        }
        return cpId;
    }

    public static String getAppId(Context context) {
        String appId = "";
        if (context == null) {
            showMessage(context, "context is null");
            return appId;
        }
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().
                    getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            appId += applicationInfo.metaData.getInt("SHUNBDY_SDK_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
            showResMessage(context, "shunbdy_sdk_msg_fail_read_config_exception");
            return appId;
        }
        return appId;
    }

    public static String buildRequestSign() {
        String language = Locale.getDefault().getLanguage();//设备语言
        StringBuilder buffer = new StringBuilder();
        buffer.append("qqy/gdk/").append("android").append("/").append("2.18.1026").append("/");
        buffer.append(SdkManager.getInstance().getDeviceId() + "/").append(language + "/");
        buffer.append(ShunbDySdk.getInstance().getInitResult().getCpId() + "/").append(ShunbDySdk.getInstance().getInitResult().getAppId() + "/");
        buffer.append(SdkManager.getInstance().getClientId() + "/").append(System.currentTimeMillis()/ 1000L + "/");
        String signSource = buffer.toString().substring(0, buffer.length() - 1).replaceAll("/", "_");
        LogHelper.e(SdkInfo.class.getSimpleName(), signSource);
        KeyEncoder encoder = new KeyEncoder(new HashAlgorithm());
        String key = encoder.encode(signSource);
        buffer.append(key.substring(0, 8));
        LogHelper.e(SdkInfo.class.getSimpleName(), buffer.toString());
        return buffer.toString();
    }

    private static void showMessage(Context context, String message) {
        ToastUtils.show(context, message);
    }

    private static void showResMessage(Context context, String resName) {
        showMessage(context, ResNames.getInstance(context).getLocalizedString(resName));
    }
}
