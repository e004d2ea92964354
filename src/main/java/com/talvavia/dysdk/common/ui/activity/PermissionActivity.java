/*
 * Reads the permissions, the request code and the explanation text from the launching Intent,
 * shows the text, and waits for a button. The ask button hands the permissions to the system
 * request dialog. The system's answer is turned into CRPermission entries and returned with
 * RESULT_OK, while the cancel button returns with no data. Views are found by resource name
 * through ResNames.
 */
package com.talvavia.dysdk.common.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvavia.dysdk.common.entity.CRPermission;
import com.talvavia.dysdk.common.model.ResNames;

/**
 * Explains why permissions are needed and asks for them. It answers RESULT_OK with each
 * permission's grant in "KEY_REQUEST_RESULT", or RESULT_CANCELED when the player declines.
 */
public class PermissionActivity extends Activity {
    private String[] permissions;
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResNames resNames = ResNames.getInstance(this);
        setContentView(resNames.getResId("shunbdysdk_activity_permission"));
        permissions = getIntent().getStringArrayExtra("KEY_REQUEST_PERMISSIONS");
        // The code defaults to 0 when the caller gave none.
        requestCode = getIntent().getIntExtra("KEY_REQUEST_PERMISSION_CODE", 0);
        ((TextView) findViewById(resNames.getResId("shunbdy_sdk_permission_tview_msg")))
                .setText(getIntent().getStringExtra("KEY_REQUEST_PERMISSION_NAME"));
        findViewById(resNames.getResId("shunbdy_sdk_permission_btn_toshow")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the stored array and code, so tapping again repeats the same request.
                requestPermissions(permissions, requestCode);
            }
        });
        findViewById(resNames.getResId("shunbdy_sdk_permission_btn_cancel")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] asked, int[] grantResults) {
        super.onRequestPermissionsResult(code, asked, grantResults);
        // Holds one entry per permission the system reports, in the order they were asked.
        CRPermission[] result = new CRPermission[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // A granted result (0) maps to status 0 and anything else to 1 (denied), so the
            // caller's getGrantResult gives 0 or -1.
            result[i] = new CRPermission(asked[i]).setStatus(grantResults[i] == 0 ? 0 : 1);
        }
        setResult(RESULT_OK, new Intent().putExtra("KEY_REQUEST_RESULT", result));
        finish();
    }
}
