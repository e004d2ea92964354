/*
 * Shows a short toast, and does nothing when the context is null or the text is null or empty.
 */
package com.talvavia.dysdk.common.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void show(Context context, String text) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
