/*
 * Subclasses the Tencent SDK web view so that a layout can inflate it from XML attributes.
 */
package com.dratatro.sgdj;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * The X5 web view the game runs in.
 */
public class X5WebView extends WebView {
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
