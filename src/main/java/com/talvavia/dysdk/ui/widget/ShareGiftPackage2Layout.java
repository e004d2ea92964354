/*
 * Shows a gift package's image and lets the user share its share content through the Facebook
 * plugin, then reports a successful share to the server. setCallbackManager must be called first:
 * the share button does nothing while callbackManager is null. The image is loaded through the
 * same two-level cache as the first panel: an external-storage file when write permission is
 * granted, otherwise a Base64 preference entry, then a download. Loading starts from
 * setGiftPackageBaseItem and again on the first setVisibility(VISIBLE). Sharing is allowed only
 * once cachedBitmap holds a decoded image.
 */
package com.talvavia.dysdk.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.api.model.ApiResult;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.business.api.model.GiftPackageItem;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.encrypt.HashAlgorithm;
import com.talvavia.dysdk.common.encrypt.KeyEncoder;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.utils.BitmapSaver;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 礼包详情分享界面2
 */
@LayoutInject(value = "shunbdy_sdk_layout_share_giftpackge2")
public class ShareGiftPackage2Layout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Set on the first VISIBLE call, so later visibility changes never trigger another load.
     */
    private boolean hasShown = false;
    /**
     * Null blocks sharing with a toast and lets an image tap retry the load.
     */
    private Bitmap cachedBitmap = null;

    @ResInject(name = "shunbdy_sdk_share_2_iview", type = ResInjectType.VIEW)
    private ImageView imageView;
    @ResInject(name = "shunbdy_sdk_share_2_btn_share", type = ResInjectType.VIEW)
    private Button shareButton;
    private GiftPackageItem giftPackageItem;
    private ShareTipsDialog remarkDialog;
    /**
     * Holds what the plugin's registerShareCallback returns, not the object passed in; it is null
     * when no plugin is available, which disables sharing.
     */
    private Object callbackManager;

    public ShareGiftPackage2Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage2Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage2Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onViewCreated(Context context) {
        findViewByName("shunbdy_sdk_share_2_tview_remark").setOnClickListener(this);
        shareButton.setOnClickListener(this);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cachedBitmap == null) {
                    loadImage();
                }
            }
        });
    }

    @Override
    protected int getMinWidth() {
        return 0;
    }

    public void setCallbackManager(Object callbackManager) {
        // The context is cast to Activity, so this layout must be created with an Activity context
        // or the cast throws ClassCastException.
        this.callbackManager = (SdkManager.getInstance().getFacebookPlugin() == null ? null : SdkManager.getInstance().getFacebookPlugin().registerShareCallback((Activity) context, callbackManager, new CallBack.ShareCallBack() {

            @Override
            public void onSuccess(String postId) {
                showToastByRes("shunbdy_sdk_msg_succ_share");
                LogHelper.e("share", "ok");
                // The post id from the plugin is sent to the server as the "extend" parameter.
                reportShare(postId);
                int resId = ShareGiftPackage2Layout.this.getResId("shunbdy_sdk_share_giftpackage_2_share_txt_2");
                shareButton.setText(ShareGiftPackage2Layout.this.context.getString(resId));
                System.out.println("=============share ok");
                // Called right after reportShare issues its request; it does not depend on the
                // report's result.
                SdkManager.getInstance().notifyShareSuccess();
            }

            @Override
            public void onCancel() {
                showToastByRes("shunbdy_sdk_msg_fail_share_cancel");
                LogHelper.e("share", "cancel");
                System.out.println("=============share cancel");
            }

            @Override
            public void onError(String err) {
                // The plugin's error text is appended after the localized failure message.
                showToast(getStringByName("shunbdy_sdk_msg_fail_share_exception") + " " + err);
                LogHelper.e("share", err);
                System.out.println("=============share e " + err);
            }
        }));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_share_2_tview_remark")) {
            getRemarkDialog().show();
        } else if (id == getResId("shunbdy_sdk_share_2_btn_share")) {
            // Without an item the click is ignored silently; without a decoded image the user gets
            // a toast instead.
            if (this.giftPackageItem == null) {
                return;
            }
            if (cachedBitmap == null) {
                showToastByRes("shunbdy_sdk_msg_fail_load_image");
                return;
            }
            LogHelper.e("share", "" + this.giftPackageItem);

            // With no registered callback the share click does nothing further.
            if (callbackManager != null) {
                // Passes the item's share content plus a message string for the plugin to use when
                // sharing is not supported.
                SdkManager.getInstance().getFacebookPlugin().share(context, callbackManager, this.giftPackageItem.getShareContent(), getStringByName("shunbdy_sdk_msg_share_support_not"));
            }

        }
    }

    /**
     * @param visibility 设置可见性
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Loads only on the first time the panel becomes visible; if the item is set later,
        // setGiftPackageBaseItem loads it instead.
        if (visibility == View.VISIBLE && !hasShown) {
            hasShown = true;
            loadImage();
        }
    }

    private void loadImage() {
        // Unlike the first panel there is no cachedBitmap guard, so every call re-reads the cache
        // or downloads again.
        if (this.giftPackageItem == null) {
            return;
        }
        KeyEncoder enc = new KeyEncoder(new HashAlgorithm());
        String encValue = enc.encode(this.giftPackageItem.getImageUrl());

        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + encValue);
            if (file.exists()) {
                cachedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (cachedBitmap == null) {
                    imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                } else {
                    imageView.setImageBitmap(cachedBitmap);
                }
            } else {
                downloadImage(this.giftPackageItem.getImageUrl());
            }
        } else {
            // The "" default means a missing entry leaves buffer null and skips decoding.
            String cachedStr = sharedPre.getString(encValue, "");
            byte[] buffer = null;
            if (cachedStr != null && !cachedStr.trim().isEmpty()) {
                buffer = Base64.decode(cachedStr, Base64.DEFAULT);
            }
            cachedBitmap = buffer != null ? BitmapFactory.decodeByteArray(buffer, 0, buffer.length) : null;
            if (cachedBitmap == null) {
                // Shows the failure image first; a successful download then replaces it.
                imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                downloadImage(this.giftPackageItem.getImageUrl());
            } else {
                imageView.setImageBitmap(cachedBitmap);
            }
        }
    }

    private void downloadImage(final String imageUrl) {
        showLoadingByRes("shunbdy_sdk_msg_loading");
        LogHelper.e("loadData", imageUrl);
        businessManager.downloadImage(imageUrl, new ResultCallback<ApiResult>() {
            @Override
            public void onResult(ApiResult result) {
                dismissLoading();
                if (!result.isSuccess()) {
                    // Cleared so that the share button refuses and an image tap retries.
                    cachedBitmap = null;
                    imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                } else {
                    cachedBitmap = BitmapFactory.decodeByteArray(result.getBytes(), 0, result.getBytes().length);
                    if (cachedBitmap == null) {
                        imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                    } else {
                        imageView.setImageBitmap(cachedBitmap);
                        KeyEncoder enc = new KeyEncoder(new HashAlgorithm());
                        String encValue = enc.encode(imageUrl);
                        // Raw bytes are stored Base64-encoded in preferences in every case; the
                        // decoded bitmap is also written to a file when permission allows.
                        sharedPre.putString(encValue, Base64.encodeToString(result.getBytes(), Base64.DEFAULT));
                        if (PermissionUtils.hasPermission(ShareGiftPackage2Layout.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + encValue);
                            BitmapSaver.save(ShareGiftPackage2Layout.this.context, file, cachedBitmap);
                        }
                    }
                }
            }
        });
    }

    /**
     * A null item leaves the dialog and image unchanged.
     */
    public void setGiftPackageBaseItem(GiftPackageItem item) {
        this.giftPackageItem = item;
        if (this.giftPackageItem != null) {
            getRemarkDialog().setContent(this.giftPackageItem.getRemark());
            loadImage();
        }
    }

    /**
     * Created once and reused, so the remark set by setGiftPackageBaseItem persists across shows.
     */
    private ShareTipsDialog getRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(getStringByName("shunbdy_sdk_share_msg_remark"));
            remarkDialog.setContent(getStringByName("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareTipsDialog.CloseListener() {
                @Override
                public void onClose(View v) {
                }
            });
        }
        return remarkDialog;
    }

    /**
     * Requires giftPackageItem to be non-null, since its gift id is always sent; the server's
     * response only dismisses the loading indicator.
     */
    private void reportShare(String extend) {
        showLoadingByRes("shunbdy_sdk_msg_processing");
        final Map<String, String> params = new HashMap<>();
        params.put("gift_id", this.giftPackageItem.getGiftId());
        params.put("extend", extend);

        businessManager.submitGiftTask(params, new ResultCallback<BusinessResponse>() {
            @Override
            public void onResult(BusinessResponse result) {
                dismissLoading();
            }
        });
    }

}
