/*
 * A layout that holds this calls getActivity whenever it needs an Activity rather than its own
 * Context.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;

/**
 * A layout's host, for what must start from an Activity.
 */
public interface LayoutCallBack {
    Activity getActivity();
}
