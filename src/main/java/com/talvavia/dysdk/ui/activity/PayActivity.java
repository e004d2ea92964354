/*
 * Always builds a WebPayModel from the order. The anonymous subclass adds nothing to it.
 */
package com.talvavia.dysdk.ui.activity;

import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.model.BasePayModel;
import com.talvavia.dysdk.model.WebPayModel;

/**
 * Web pay: the pay way picker, then the pay page.
 */
public class PayActivity extends BasePayActivity {
    @Override
    protected BasePayModel createModel(PayParams payParams) {
        return new WebPayModel(this, payParams) {
        };
    }
}
