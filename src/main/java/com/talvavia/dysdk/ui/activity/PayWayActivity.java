/*
 * Lists every PayWay in a grid, one icon per constant in declaration order. The screen finishes
 * with a result as soon as the player picks a way or closes. All three exits go through answer, so
 * the caller always gets a payWayId extra. A pick gives the chosen way's id with RESULT_OK. The
 * close button and back both give -1 with RESULT_CANCELED.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.talvavia.dysdk.common.model.ResNames;
import com.talvavia.dysdk.entity.PayWay;

/**
 * The pay way picker. It answers the chosen way's id as "payWayId", or -1 when closed.
 */
public class PayWayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ResNames resNames = ResNames.getInstance(this);
        setContentView(resNames.getResId("shunbdysdk_activity_payway"));
        GridView gridView = findViewById(resNames.getResId("shunbdy_sdk_payway_gridview"));
        // The adapter and the click handler both index PayWay.values(), so grid position i always
        // maps to the i-th constant.
        gridView.setAdapter(new ArrayAdapter<PayWay>(this, resNames.getResId("shunbdy_sdk_item_payway"), PayWay.values()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is. Its icon and description are set again on
                // every bind, so it never keeps another way's icon.
                View view = convertView != null ? convertView : getLayoutInflater()
                        .inflate(resNames.getResId("shunbdy_sdk_item_payway"), parent, false);
                ImageView icon = view.findViewById(resNames.getResId("shunbdy_sdk_payway_gridview_item_iview_icon"));
                // getIcon gives a resource name, which ResNames turns into an id at bind time.
                icon.setImageResource(resNames.getResId(getItem(position).getIcon()));
                icon.setContentDescription(getItem(position).name());
                return view;
            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                answer(RESULT_OK, PayWay.values()[position].getId());
            }
        });
        findViewById(resNames.getResId("shunbdy_sdk_payway_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answer(RESULT_CANCELED, -1);
            }
        });
    }

    private void answer(int resultCode, int payWayId) {
        setResult(resultCode, new Intent().putExtra("payWayId", payWayId));
        finish();
    }

    @Override
    public void onBackPressed() {
        answer(RESULT_CANCELED, -1);
    }
}
