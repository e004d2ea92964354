/*
 * Builds three tab/page pairs and hides every page, then fetches the gift packages. On success,
 * entries 0, 1 and 2 of data.list go to pages 1 to 3 and the first page is shown. tabs and pages
 * are parallel arrays of the same length, and showPage and onClick rely on that to match a tab to
 * its page. Any click that is not on a tab is treated as the close button.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.talvavia.dysdk.business.BusinessService;
import com.talvavia.dysdk.business.ResultCallback;
import com.talvavia.dysdk.business.api.model.GiftPackageItem;
import com.talvavia.dysdk.business.http.response.BusinessResponse;
import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.common.utils.ToastUtils;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage1Layout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage2Layout;
import com.talvavia.dysdk.ui.widget.ShareGiftPackage3Layout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * The share screen: three tabs over the gift packages the server offers (data.list, one per tab).
 */
public class ShareActivity extends Activity implements View.OnClickListener {
    private ResNames resNames;
    private View[] tabs;
    private View[] pages;
    private ShareGiftPackage1Layout page1;
    private ShareGiftPackage2Layout page2;
    private ShareGiftPackage3Layout page3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resNames = ResNames.getInstance(this);
        setContentView(resNames.getResId("shunbdysdk_activity_share"));
        page1 = findViewById(resNames.getResId("shunbdy_sdk_share_layout_giftpackage_1"));
        page2 = findViewById(resNames.getResId("shunbdy_sdk_share_layout_giftpackage_2"));
        page3 = findViewById(resNames.getResId("shunbdy_sdk_share_layout_giftpackage_3"));
        pages = new View[]{page1, page2, page3};
        tabs = new View[]{findViewById(resNames.getResId("shunbdy_sdk_share_tview_tab1")),
                findViewById(resNames.getResId("shunbdy_sdk_share_tview_tab2")),
                findViewById(resNames.getResId("shunbdy_sdk_share_tview_tab3"))};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(resNames.getResId("shunbdy_sdk_share_btn_close")).setOnClickListener(this);
        page2.setCallbackManager(null);
        page3.setCallbackManager(null);
        // Every page stays hidden until the gift data arrives, so a failed fetch leaves the tabs
        // with no page showing until a tab is tapped.
        for (View page : pages) {
            page.setVisibility(View.GONE);
        }
        BusinessService.getInstance(this).getGiftPackages(new HashMap<String, String>(), new ResultCallback<BusinessResponse>() {
            @Override
            public void onResult(BusinessResponse response) {
                // A failed response toasts the server's message and leaves the pages hidden.
                if (!response.isSuccess()) {
                    ToastUtils.show(ShareActivity.this, response.getMessage());
                    return;
                }
                try {
                    // A missing list, unparseable data or fewer than three entries throws here,
                    // and the catch toasts the JSON error. Entries after the third are ignored.
                    // Pages filled before the throw keep their item, but showPage(0) is skipped,
                    // so they stay hidden.
                    JSONArray list = new JSONObject(response.getData()).getJSONArray("list");
                    page1.setGiftPackageBaseItem(new GiftPackageItem(list.getJSONObject(0)));
                    page2.setGiftPackageBaseItem(new GiftPackageItem(list.getJSONObject(1)));
                    page3.setGiftPackageBaseItem(new GiftPackageItem(list.getJSONObject(2)));
                    showPage(0);
                } catch (Exception e) {
                    ToastUtils.show(ShareActivity.this, resNames.getLocalizedString("shunbdy_sdk_msg_json_exception"));
                }
            }
        });
    }

    /**
     * Example: index 1 selects tab 2 and shows page 2, and deselects and hides the other two
     * pairs.
     */
    private void showPage(int index) {
        for (int i = 0; i < pages.length; i++) {
            tabs[i].setSelected(i == index);
            pages[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the tabs and the close button have this listener, so reaching the end of the loop
        // means the close button was tapped.
        for (int i = 0; i < tabs.length; i++) {
            if (v == tabs[i]) {
                showPage(i);
                return;
            }
        }
        finish();
    }
}
