/*
 * The pay model is picked once, through createModel in onCreate, from the region SdkManager
 * reports at that moment. The comparison is "kr".equals, so a null region also falls through to
 * the Google Play model.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.model.BasePayModel;
import com.talvavia.dysdk.model.GooglePayModel;
import com.talvavia.dysdk.model.IapPayModel;

/**
 * Store pay: the IAP store where the region setting is "kr", Google Play elsewhere.
 */
public class Pay3Activity extends BasePayActivity {
    @Override
    protected BasePayModel createModel(PayParams payParams) {
        if ("kr".equals(SdkManager.getInstance().getRegion())) {
            return new IapPayModel(this, payParams) {
            };
        }
        return new GooglePayModel(this, payParams) {
        };
    }
}
