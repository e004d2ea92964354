/*
 * Shows a tip dialog with a title, a message and one confirm button. A blank or missing title
 * falls back to a default tip title from the resources, and a null message shows as empty. Setters
 * store the values for onCreate, update the views if they already exist, and return this for
 * chaining. The confirm button either hands control to a caller-supplied listener or just
 * dismisses.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;

@LayoutInject(value = "shunbdysdk_dialog_tips")
public class TipsDialog extends BaseDialog implements View.OnClickListener {
    @ResInject(name = "shunbdy_sdk_tips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;
    @ResInject(name = "shunbdy_sdk_tips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;
    private String title;
    private String content = "";
    private View.OnClickListener confirmListener;

    public TipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findView("shunbdy_sdk_tips_btn_ok").setOnClickListener(this);

        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);

        // The width is 80% of the shorter screen side, so a 1080x1920 screen gives 864 pixels.
        rootView.getLayoutParams().width = (int) (min * 0.80);
        rootView.requestLayout();
        // A null, empty or whitespace-only title such as "  " shows the default tip title resource
        // instead.
        titleView.setText(title == null || title.trim().isEmpty() ? getContext().getText(getResId("shunbdy_sdk_title_tip")) : title);
        contentView.setText(content == null ? "" : content);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_tips_btn_ok")) {
            // With a confirm listener set, the dialog stays open and closing it is up to that
            // listener; without one, the button just dismisses.
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else dismiss();
        }
    }

    /**
     * Uses the same blank-title fallback as onCreate, so clearing the title after creation
     * restores the default text.
     */
    public TipsDialog setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(this.title == null || this.title.trim().isEmpty() ?
                    getContext().getText(getResId("shunbdy_sdk_title_tip")) : this.title);
        }
        return this;
    }

    /**
     * Stores the text for onCreate, which turns null into an empty string, and updates the view at
     * once if it already exists.
     */
    public TipsDialog setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(this.content);
        }
        return this;
    }

    public TipsDialog setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
