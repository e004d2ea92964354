/*
 * Shows a fixed-proportion tip dialog with a title, a content text and a close icon that dismisses
 * it and then calls an optional CloseListener. Title and content can be set as strings or string
 * resources before or after show: values are stored and applied in onCreate, and if the views
 * already exist they are updated at once.
 */
package com.talvavia.dysdk.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;

@LayoutInject(value = "shunbdy_sdk_dialog_share_tips")
public class ShareTipsDialog extends BaseDialog implements View.OnClickListener {
    @ResInject(name = "shunbdy_sdk_sharetips_tview_title", type = ResInjectType.VIEW)
    private TextView titleView;

    @ResInject(name = "shunbdy_sdk_sharetips_tview_content", type = ResInjectType.VIEW)
    private TextView contentView;

    /**
     * Placeholder texts shown when the caller sets no title or content.
     */
    private String title = "标题";
    private String content = "内容";
    private CloseListener closeListener;

    public ShareTipsDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView.setText(title);
        contentView.setText(content);
        findView("shunbdy_sdk_sharetips_iview_close").setOnClickListener(this);

        int min = Math.min(getContext().getResources().getDisplayMetrics().widthPixels,
                getContext().getResources().getDisplayMetrics().heightPixels);

        // The width is 62% of the shorter screen side and the height 73% of that width: a
        // 1080-pixel side gives 669 wide and 488 high.
        rootView.getLayoutParams().width = (int) (min * 0.62f);
        rootView.getLayoutParams().height = (int) (rootView.getLayoutParams().width * 0.73f);
        rootView.requestLayout();
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /**
     * Resolves the resource and then goes through setContent, which updates the view if it exists.
     */
    public void setContentRes(int resId) {
        content = getStringRes(resId);
        setContent(content);
    }

    public void setTitleText(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void setTitle(int resId) {
        title = getStringRes(resId);
        setTitleText(title);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_sharetips_iview_close")) {
            // The dialog closes before the listener runs, so the listener sees it already
            // dismissed.
            dismiss();
            if (closeListener != null) {
                closeListener.onClose(v);
            }
        }
    }

    public void setOnCloseClickListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose(View view);
    }
}
