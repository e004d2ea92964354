/*
 * A template for pay screens. onCreate asks the subclass for a model built from the order. After
 * each platform call, every lifecycle, activity-result and back event is passed to that one model.
 * The model only exists once onCreate has run, and every forwarding method depends on it.
 */
package com.talvavia.dysdk.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talvavia.dysdk.entity.PayParams;
import com.talvavia.dysdk.model.BasePayModel;

/**
 * Runs a pay model over the order in the extra "payParams" and hands it the activity's events.
 */
public abstract class BasePayActivity extends Activity {
    private BasePayModel model;

    protected abstract BasePayModel createModel(PayParams payParams);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the extra is missing, getSerializableExtra gives null, and createModel receives
        // that null as is.
        model = createModel((PayParams) getIntent().getSerializableExtra("payParams"));
        model.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        model.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        model.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        model.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        model.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        model.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        model.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        model.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never closes the screen by itself; the model
        // decides what happens.
        model.onBackPressed();
    }
}
