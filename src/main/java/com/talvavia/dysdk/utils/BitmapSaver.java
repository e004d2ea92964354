/*
 * A static helper that writes one bitmap to a file as PNG and reports success as a boolean.
 */
package com.talvavia.dysdk.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.io.File;
import java.io.FileOutputStream;

public final class BitmapSaver {
    /**
     * Writes the bitmap as a PNG, making the folders it needs; false when that fails.
     */
    public static boolean save(Context context, File file, Bitmap bitmap) {
        File parent = file.getParentFile();
        // Folders that already exist are left alone, and a failed mkdirs returns false before any
        // file is opened. A bare file name has no parent and skips this check.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 is ignored. Try-with-resources closes the
            // stream even when compress fails or throws.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogHelper.e("BitmapSaver", "save " + file + " " + e);
            return false;
        }
    }
}
