/*
 * Shows account text in a small dialog whose button captures the dialog itself as an image, saves
 * it as a PNG in the public DCIM folder and posts a notification that opens the file. Callers set
 * the Account with setData and the text with setContent, plus an optional permission-denied
 * listener and a save callback. The write-storage permission is checked on each click; without it
 * the dialog either closes or defers to the listener. A dismiss listener, installed in onCreate
 * and reinstallable with restoreDismissListener, hands the stored Account to the save callback on
 * every dismiss, whether the save worked, failed or was never tried.
 */
package com.talvavia.dysdk.ui.dialog;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.utils.PermissionUtils;
import com.talvavia.dysdk.data.model.Account;
import com.talvavia.dysdk.utils.BitmapSaver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

@LayoutInject(value = "shunbdysdk_dialog_onereg_screenshot")
public class ScreenshotDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Receives the Account set through setData once the dialog is dismissed.
     */
    public interface Callback {
        void onResult(Account data);
    }

    @ResInject(name = "shunbdy_sdk_screenshot_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;
    private Account data;
    private String content;
    /**
     * Called when the button is pressed without write permission; with none set, the dialog just
     * closes.
     */
    private PermissionDeniedListener permissionListener;
    private Callback saveCallback;
    private File saveDirectory;


    public ScreenshotDialog(Context context) {
        super(context);
    }

    public ScreenshotDialog setData(Account data) {
        this.data = data;
        return this;
    }

    public Account getData() {
        return data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView("shunbdy_sdk_screenshot_btn_screenshot").setOnClickListener(this);
        // Installed here so the callback fires on dismiss; restoreDismissListener puts it back if
        // a caller replaces it.
        setOnDismissListener(dismissListener);
        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);
        // The width is 80% of the shorter screen side, so a 1080x1920 screen gives 864 pixels.
        rootView.getLayoutParams().width = (int) (min * 0.80);
        rootView.requestLayout();
        contentView.setText(content);
        // Screenshots go straight into the public DCIM folder, created here if missing.
        saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!saveDirectory.exists())
            saveDirectory.mkdirs();
    }

    @Override
    public void show() {
        super.show();
        // Repeats the directory setup on every show, so a folder removed between shows is created
        // again before the next save.
        if (saveDirectory == null)
            saveDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (!saveDirectory.exists())
            saveDirectory.mkdirs();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.getResId("shunbdy_sdk_screenshot_btn_screenshot")) {
            if (PermissionUtils.hasPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                saveScreenshot();
            } else {
                // With no listener the dialog closes, which still fires the save callback with the
                // account data.
                if (permissionListener == null) {
                    dismiss();
                } else {
                    permissionListener.onPermissionDenied();
                }
            }
        }
    }

    public void restoreDismissListener() {
        setOnDismissListener(dismissListener);
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    public ScreenshotDialog setPermissionListener(PermissionDeniedListener permissionListener) {
        this.permissionListener = permissionListener;
        return this;
    }

    public ScreenshotDialog setSaveCallback(Callback saveCallback) {
        this.saveCallback = saveCallback;
        return this;
    }

    public void saveScreenshot() {
        // The drawing cache is enabled only long enough to copy it into a separate bitmap, which
        // stays valid after the cache is turned off.
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
        rootView.setDrawingCacheEnabled(false);
        if (bitmap == null) {
            showToastByName("shunbdy_sdk_msg_screenshot_fail");
            dismiss();
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH_mm_ss");
            // The name holds the date and time down to the second, so two saves within the same
            // second map to the same file.
            String filename = "screenshot_" + sdf.format(new Date(System.currentTimeMillis())) + ".png";
            File f = new File(saveDirectory, filename);
            // On success the toast, dismiss and notification follow in that order; on failure the
            // dialog only closes, and both paths fire the save callback through the dismiss
            // listener.
            if (BitmapSaver.save(getContext(), f, bitmap)) {
                showToastByName("shunbdy_sdk_tips_save_image_ok");
                dismiss();
                showSaveNotification(f);
            } else {
                dismiss();
            }
        }
    }

    private void showSaveNotification(File file) {
        Intent intent = new Intent();
        Uri uri = null;
        // From Marshmallow on, the file is shared through a FileProvider URI with the authority
        // package name plus ".fileprovider" and a read grant; older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile(getContext().getApplicationContext(), getContext().getPackageName() + ".fileprovider", file);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new save update the same pending
        // intent rather than add one.
        PendingIntent contentIntent = PendingIntent.getActivity(getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notify;
        String title = getStringByName("shunbdy_sdk_reg_phone_title");
        Notification.Builder builder = new Notification.Builder(getContext());
        builder.setSmallIcon(android.R.drawable.ic_dialog_info);
        builder.setTicker(title);
        builder.setWhen(System.currentTimeMillis());
        builder.setContentTitle(title);
        builder.setContentText(this.content);
        builder.setContentIntent(contentIntent);
        builder.setDefaults(Notification.DEFAULT_ALL);
        // Before Jelly Bean the builder only offers getNotification; build replaces it from then
        // on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            notify = builder.getNotification();
        } else {
            notify = builder.build();
        }
        // Assigning rather than or-ing replaces any flags the builder set, leaving only
        // auto-cancel, so tapping the notification removes it.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        // Notification id 0 means a new save replaces the notification from the previous one.
        notificationManager.notify(0, notify);
    }

    private DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if (saveCallback != null) {
                saveCallback.onResult(data);
            }
        }
    };
}
