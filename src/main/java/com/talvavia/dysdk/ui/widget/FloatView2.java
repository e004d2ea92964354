/*
 * Inflates the float layout into itself and makes the whole view its own click target. Each tap
 * starts UserActivity with the "view" extra set to switch_account.
 */
package com.talvavia.dysdk.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.ui.activity.UserActivity;

/**
 * The floating button over the game; a tap opens the switch account panel.
 */
public class FloatView2 extends FrameLayout implements View.OnClickListener {

    public FloatView2(Context context) {
        // The one-argument constructor passes null attributes, for a view created in code rather
        // than from XML.
        this(context, null);
    }

    public FloatView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(ResNames.getInstance(context).getResId("shunbdysdk_layout_float"), this);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getContext().startActivity(new Intent(getContext(), UserActivity.class)
                .putExtra("view", UserActivity.VIEW_SWITCH_ACCOUNT));
    }
}
