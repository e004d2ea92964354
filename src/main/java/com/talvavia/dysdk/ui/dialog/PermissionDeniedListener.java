/*
 * A callback with a single no-argument method, onPermissionDenied, for a caller to implement.
 */
package com.talvavia.dysdk.ui.dialog;

public interface PermissionDeniedListener {
    void onPermissionDenied();
}
