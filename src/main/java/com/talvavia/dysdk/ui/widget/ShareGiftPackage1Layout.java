/*
 * Shows a gift package's image with a remark dialog and a comment button that opens a
 * gift-specific web address in another app. setGiftPackageBaseItem stores the item, fills the
 * dialog and the button text, then calls loadImage. loadImage reads a cached copy and calls
 * downloadImage only when none is found; downloadImage decodes the fetched bytes, shows them and
 * writes both caches. The shared cachedBitmap field controls reloading: tapping the image retries
 * only while it is null, and loadImage returns at once once it is set.
 */
package com.talvavia.dysdk.ui.widget;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.api.model.ApiResult;
import com.talvavia.dysdk.business.api.model.GiftPackageItem;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.encrypt.HashAlgorithm;
import com.talvavia.dysdk.common.encrypt.KeyEncoder;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.plugins.facebook.FacebookSharePlugin;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;
import com.talvavia.dysdk.utils.BitmapSaver;

import java.io.File;

/**
 * 礼包详情分享界面1
 */
@LayoutInject(value = "shunbdy_sdk_layout_share_giftpackge1")
public class ShareGiftPackage1Layout extends BaseRelativeLayout implements View.OnClickListener {

    @ResInject(name = "shunbdy_sdk_share_1_iview", type = ResInjectType.VIEW)
    private ImageView imageView;
    @ResInject(name = "shunbdy_sdk_share_1_btn_comment", type = ResInjectType.VIEW)
    private Button commentButton;
    /**
     * Built lazily by getRemarkDialog; setGiftPackageBaseItem later replaces its placeholder
     * content with the item's remark.
     */
    private ShareTipsDialog remarkDialog;
    private GiftPackageItem giftPackageItem;
    private FrameLayout container;
    /**
     * Null means no image has been decoded yet; a failed decode or download also leaves it null,
     * so the image tap can retry.
     */
    private Bitmap cachedBitmap = null;
    private FacebookSharePlugin shareManager;

    public ShareGiftPackage1Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage1Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage1Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onViewCreated(Context context) {
        // The remark label has no injected field, so it is looked up by name and routed to the
        // shared onClick.
        findViewByName("shunbdy_sdk_share_1_tview_remark").setOnClickListener(this);
        commentButton.setOnClickListener(this);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry only while nothing is decoded; once an image is shown, taps do nothing.
                if (cachedBitmap == null) {
                    loadImage();
                }
            }
        });
        shareManager = SdkManager.getInstance().getFacebookPlugin();
    }

    @Override
    protected int getMinWidth() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared against resource ids resolved by name at click time, because the layout
        // is injected by name rather than through generated constants.
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_share_1_tview_remark")) {
            getRemarkDialog().show();
        } else if (id == getResId("shunbdy_sdk_share_1_btn_comment")) {
            // The button switches to its "ok" text before the intent is sent, whatever the outcome
            // in the other app.
            commentButton.setText(getStringByName("shunbdy_sdk_tips_share_1_btn_comment1_ok"));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Needs giftPackageItem to be set and a login result to exist, since both the gift id
            // and the token are read here.
            intent.setData(Uri.parse("https://api.gifts.example/gift/positive?gift_id=" + giftPackageItem.getGiftId() + "&token=" + SdkManager.getInstance().getLoginResult().getToken()));
            context.startActivity(intent);
            // The confirmation toast appears 5000 ms later through the handler, whether or not the
            // user has come back.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showToastByRes("shunbdy_sdk_tips_share_1_comment_ok2");
                }
            }, 5000L);
        }

    }

    private void loadImage() {
        // Nothing to load without an item, and an already decoded image is never replaced.
        if (giftPackageItem == null || cachedBitmap != null) return;
        // The key derived from the image URL is the same one downloadImage derives, so the file
        // and preference entries it writes are found here.
        KeyEncoder enc = new KeyEncoder(new HashAlgorithm());
        String encValue = enc.encode(giftPackageItem.getImageUrl());
        // With write permission the cache is a file on external storage; without it, a Base64
        // string in sharedPre.
        if (PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + encValue);
            // A missing file triggers a download. A file that exists but cannot be decoded shows
            // the failure image and starts no download, so later taps read the same file and fail
            // again.
            if (file.exists()) {
                cachedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (cachedBitmap == null) {
                    imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                } else {
                    imageView.setImageBitmap(cachedBitmap);
                }
            } else {
                downloadImage(giftPackageItem.getImageUrl());
            }
        } else {
            // The "" default makes a missing entry behave like an empty one: bytes stay null and
            // decoding is skipped.
            String cachedStr = sharedPre.getString(encValue, "");
            byte[] bytes = null;
            if (cachedStr != null && !cachedStr.trim().isEmpty()) {
                bytes = Base64.decode(cachedStr, Base64.DEFAULT);
            }
            cachedBitmap = bytes != null ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
            // The failure image is shown first, and a successful download later replaces it.
            if (cachedBitmap == null) {
                imageView.setImageResource(getResId("shunbdy_sdk_fail_loadimage"));
                downloadImage(giftPackageItem.getImageUrl());
            } else {
                imageView.setImageBitmap(cachedBitmap);
            }
        }
    }

    private void downloadImage(final String imageUrl) {
        // The loading indicator is dismissed in the callback on both success and failure.
        showLoadingByRes("shunbdy_sdk_msg_loading");
        LogHelper.e("loadData", imageUrl);
        businessManager.downloadImage(imageUrl, new ResultCallback<ApiResult>() {
            @Override
            public void onResult(ApiResult result) {
                dismissLoading();
                if (!result.isSuccess()) {
                    // Reset so that a tap on the image starts another attempt.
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
                        // The raw downloaded bytes go into preferences in every case, under the
                        // same key loadImage reads.
                        sharedPre.putString(encValue, Base64.encodeToString(result.getBytes(), Base64.DEFAULT));
                        if (PermissionUtils.hasPermission(ShareGiftPackage1Layout.this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            File file = new File(Environment.getExternalStorageDirectory(), "shunbdy_sdk/images/" + encValue);
                            // Only with write permission is the decoded bitmap also saved as a
                            // file, which the next loadImage prefers over preferences.
                            BitmapSaver.save(ShareGiftPackage1Layout.this.context, file, cachedBitmap);
                        }
                    }
                }
            }
        });
    }

    private ShareTipsDialog getRemarkDialog() {
        // Created once; later calls return the same dialog, so content set earlier is kept.
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(context.getString(getResId("shunbdy_sdk_share_msg_remark")));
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
     * With a null item the dialog and button are left unchanged, and loadImage returns
     * immediately.
     */
    public void setGiftPackageBaseItem(GiftPackageItem item) {
        this.giftPackageItem = item;
        if (this.giftPackageItem != null) {
            getRemarkDialog().setContent(this.giftPackageItem.getRemark());
            LogHelper.e("setGiftPackageBase", "=====" + this.giftPackageItem.getShareContent());
            // A commentStatus of 0 selects the plain comment text; any other value, such as 1,
            // selects the "_ok" text.
            commentButton.setText(getStringByName(this.giftPackageItem.getCommentStatus() == 0 ? "shunbdy_sdk_tips_share_1_btn_comment1" : "shunbdy_sdk_tips_share_1_btn_comment1_ok"));
        }
        loadImage();
    }
}
