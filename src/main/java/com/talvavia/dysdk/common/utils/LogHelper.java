/*
 * Thin wrappers over android.util.Log that add "shunbdysdk_" to the front of the tag and
 * "======>>" to the front of the message, so e("Pay", "fail") logs tag "shunbdysdk_Pay" with
 * message "======>>fail". Every method checks the Debug flag first. When the flag is false nothing
 * is logged and -1 is returned; otherwise Log's own return value is passed back. w(tag, Throwable)
 * has no message, so only its tag gets a prefix.
 */
package com.talvavia.dysdk.common.utils;

import android.util.Log;

/**
 * description: 调试工具
 */
public class LogHelper {

    /**
     * Public and non-final, so any caller can switch all SDK logging off at runtime; it starts as
     * true.
     */
    public static boolean Debug = true;
    private static final String prefix = "shunbdysdk_";
    private static final String messagePrefix = "======>>";

    public static int v(String tag, String msg) {
        if (Debug) {
            return Log.v(prefix + tag, messagePrefix+msg);
        }
        return -1;
    }

    public static int v(String tag, String msg, Throwable tr) {
        if (Debug) {
            return Log.v(prefix + tag,messagePrefix + msg, tr);
        }
        return -1;
    }

    public static int d(String tag, String msg) {
        if (Debug) {
            return Log.d(prefix + tag,messagePrefix + msg);
        }
        return -1;
    }

    public static int d(String tag, String msg, Throwable tr) {
        if (Debug) {
            return Log.d(prefix + tag,messagePrefix + msg, tr);
        }
        return -1;
    }

    public static int i(String tag, String msg) {
        if (Debug) {
            return Log.i(prefix + tag,messagePrefix + msg);
        }
        return -1;
    }

    public static int i(String tag, String msg, Throwable tr) {
        if (Debug) {
            return Log.i(prefix + tag,messagePrefix + msg, tr);
        }
        return -1;
    }

    public static int w(String tag, String msg) {
        if (Debug) {
            return Log.w(prefix + tag,messagePrefix + msg);
        }
        return -1;
    }

    public static int w(String tag, String msg, Throwable tr) {
        if (Debug) {
            return Log.w(prefix + tag,messagePrefix + msg, tr);
        }
        return -1;
    }

    public static int w(String tag, Throwable tr) {
        if (Debug) {
            return Log.w(prefix + tag, tr);
        }
        return -1;
    }

    public static int e(String tag, String msg) {
        if (Debug) {
            return Log.e(prefix + tag,messagePrefix + msg);
        }
        return -1;
    }

    public static int e(String tag, String msg, Throwable tr) {
        if (Debug) {
            return Log.e(prefix + tag,messagePrefix + msg, tr);
        }
        return -1;
    }

}
