package com.talvavia.dysdk.utils;

import android.os.Environment;

import java.io.File;

public final class SdCardUtils {
    /**
     * whether the SD card is mounted
     * @return true, means the SD card is existed and writable;
     * otherwise, return false
     */
    public static boolean isSdCardMounted() {
        String extStorageState = Environment.getExternalStorageState();
        return extStorageState.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * get the SD card root directory
     * @return when the SD is exist, the root directory is returned;
     * otherwise, return null
     */
    public static File getSdCardDirectory() {
        File sdCardDirectory = null;
        if (isSdCardMounted()) {
            sdCardDirectory = Environment.getExternalStorageDirectory();
        }
        return sdCardDirectory;
    }
}
