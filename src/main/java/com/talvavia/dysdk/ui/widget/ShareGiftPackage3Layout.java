/*
 * Shows invite progress for a gift package and a list of invite entries whose invite action goes
 * through the Facebook plugin. setCallbackManager registers the invite callback; a successful
 * invite calls reportInvite, which submits the task and rebuilds the progress text and list from
 * the server's JSON reply. The first setVisibility(VISIBLE) loads the list once through
 * loadInviteList. setGiftPackageBaseItem must come before that first show: hasShown is set before
 * the item is checked, so a null item at that moment means the list is never loaded.
 */
package com.talvavia.dysdk.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.business.api.model.GiftPackageItem;
import com.talvavia.dysdk.business.api.model.InviteItem;
import com.talvavia.dysdk.business.api.model.ListResult;
import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;
import com.talvavia.dysdk.common.utils.LogHelper;
import com.talvavia.dysdk.plugins.facebook.CallBack;
import com.talvavia.dysdk.ui.adapter.InviteAdapter;
import com.talvavia.dysdk.ui.dialog.ShareTipsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 礼包详情分享界面3
 */
@LayoutInject(value = "shunbdy_sdk_layout_share_giftpackge3")
public class ShareGiftPackage3Layout extends BaseRelativeLayout implements View.OnClickListener {

    /**
     * Set even when loadInviteList returns early for a missing item, which blocks any later load.
     */
    private boolean hasShown = false;
    @ResInject(name = "shunbdy_sdk_share_3_listview", type = ResInjectType.VIEW)
    private ListView listView;
    @ResInject(name = "shunbdy_sdk_share_3_tview_invite_progress", type = ResInjectType.VIEW)
    private TextView inviteProgressView;
    private InviteAdapter inviteAdapter;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<InviteItem> inviteList;
    /**
     * Replaced in the progress label by "positive/target", for example "2/5".
     */
    private final String progressPlaceholder = "#inviteProgress#";
    private GiftPackageItem giftPackageItem;
    private ShareTipsDialog remarkDialog;
    /**
     * Holds the value returned by registerInviteCallback; null disables row invites.
     */
    private Object callbackManager;

    public ShareGiftPackage3Layout(Context context) {
        super(context);
    }

    public ShareGiftPackage3Layout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareGiftPackage3Layout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    @Override
    protected void onViewCreated(Context context) {
        findViewByName("shunbdy_sdk_share_3_tview_remark").setOnClickListener(this);
        // The list is created before the adapter so both refer to one instance.
        inviteList = new ArrayList<>();
        inviteAdapter = new InviteAdapter(context, inviteList);
        listView.setAdapter(inviteAdapter);
        inviteAdapter.setOnInviteListener(new InviteAdapter.OnInviteListener() {
            @Override
            public void onInvite(View view) {
                // Each row's tag must hold its index as a numeric string; anything else makes
                // parseInt throw NumberFormatException.
                int index = Integer.parseInt(view.getTag().toString());
                LogHelper.e("onInvite", "" + inviteList.get(index));
                LogHelper.e("onInvite", "" + giftPackageItem);
                // Without a registered callback the invite tap is ignored.
                if (callbackManager != null) {
                    SdkManager.getInstance().getFacebookPlugin().invite(callbackManager, inviteList.get(index).getInviteId());
                }
            }
        });
    }

    @Override
    protected int getMinWidth() {
        return 0;
    }

    public void setCallbackManager(Object callbackManager) {
        // Requires an Activity context because of the cast; with no plugin the stored
        // callbackManager stays null.
        this.callbackManager = (SdkManager.getInstance().getFacebookPlugin() == null ? null : SdkManager.getInstance().getFacebookPlugin().registerInviteCallback((Activity) context, callbackManager, new CallBack.InviteCallBack() {

            @Override
            public void onCancel() {
                showToastByRes("shunbdy_sdk_msg_fail_invite_cancel");
            }

            @Override
            public void onError(String err) {
                showToast(getStringByName("shunbdy_sdk_msg_fail_invite_exception") + " " + err);
            }

            @Override
            public void onSuccess(String id) {
                // Any exception from reportInvite is only printed, and finally still notifies
                // SdkManager, so the SDK is told of the invite even if reporting fails.
                try {
                    reportInvite(id);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    SdkManager.getInstance().notifyInviteSuccess();
                }
            }
        }));
    }

    /**
     * @param visibility 设置可见性
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        //第一次显示
        if (visibility == View.VISIBLE && !hasShown) {
            hasShown = true;
            // Runs once per instance, on the first time the panel becomes visible.
            loadInviteList();
        }
    }

    private void loadInviteList() {
        if (this.giftPackageItem == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("gift_id", this.giftPackageItem.getGiftId());

        showLoadingByRes("shunbdy_sdk_msg_loading");
        businessManager.getInviteList(params, new ResultCallback<ListResult>() {
            @Override
            public void onResult(ListResult result) {
                dismissLoading();
                if (!result.isSuccess()) {
                    // On failure the server's message is shown and the list is left as it was.
                    showToast(result.getMessage());
                } else {
                    List<InviteItem> list = result.getList();
                    int count = list.size();
                    InviteItem item;
                    for (int i = 0; i < count; i++) {
                        // setGiftImageUrl returns the item it was called on, which is what gets
                        // appended; rows are added to existing ones, not substituted.
                        item = list.get(i).setGiftImageUrl(giftPackageItem.getImageUrl());
                        inviteList.add(item);
                    }
                    inviteAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == getResId("shunbdy_sdk_share_3_tview_remark")) {
            getRemarkDialog().show();
        }

    }

    private ShareTipsDialog getRemarkDialog() {
        if (remarkDialog == null) {
            remarkDialog = new ShareTipsDialog(context);
            remarkDialog.setTitleText(getStringByName("shunbdy_sdk_share_msg_remark"));
            remarkDialog.setContent(getStringByName("shunbdy_sdk_msg_empty_content"));
            remarkDialog.setOnCloseClickListener(new ShareTipsDialog.CloseListener() {
                @Override
                public void onClose(View v) {
                }
            });
        }
        return remarkDialog;
    }

    public void setGiftPackageBaseItem(GiftPackageItem item) {
        this.giftPackageItem = item;
        if (this.giftPackageItem != null) {
            getRemarkDialog().setContent(this.giftPackageItem.getRemark());
            // For example, with positiveNum 2 and nextTarget 5 the label reads "<invite text>
            // (2/5)".
            String str = getStringByName("shunbdy_sdk_msg_invite_friend_num") + " (" + progressPlaceholder + ")";
            inviteProgressView.setText(str.replace(progressPlaceholder, this.giftPackageItem.getPositiveNum() + "/" + this.giftPackageItem.getNextTarget()));
        }
    }

    private void reportInvite(String extend) {
        showLoadingByRes("shunbdy_sdk_msg_processing");
        final Map<String, String> params = new HashMap<>();
        // Assumes giftPackageItem is set; a null item throws here, and the caller's catch handles
        // it.
        params.put("gift_id", this.giftPackageItem.getGiftId());
        params.put("extend", extend);

        businessManager.submitGiftTask(params, new ResultCallback<BusinessResponse>() {
            @Override
            public void onResult(BusinessResponse result) {
                dismissLoading();
                if (!result.isSuccess()) {
                    showToast(result.getMessage());
                    return;
                }
                try {
                    // A JSONException from any step is only printed, leaving the list and progress
                    // as they were.
                    JSONObject obj = new JSONObject(result.getData());
                    //update invite progress
                    String str = getStringByName("shunbdy_sdk_msg_invite_friend_num") + " (" + progressPlaceholder + ")";
                    // optInt yields 0 for missing keys, so an incomplete reply shows "0/0".
                    inviteProgressView.setText(str.replace(progressPlaceholder, obj.optInt("positive_num") + "/" + obj.optInt("next_taget")));

                    JSONArray datas = obj.optJSONArray("list");
                    // An empty or missing list leaves the current rows in place, while the
                    // progress text is already updated.
                    if (datas == null || datas.length() == 0) {
                        return;
                    }
                    InviteItem item;
                    String url;
                    // The old rows are cleared and replaced with items carrying only a URL, with
                    // image data explicitly null.
                    inviteList.clear();
                    inviteAdapter.notifyDataSetChanged();
                    for (int i = 0; i < datas.length(); i++) {
                        item = new InviteItem();
                        url = datas.optString(i);
                        item.setUrl(url);
                        item.setImageData(null);
                        inviteList.add(item);
                        inviteAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
