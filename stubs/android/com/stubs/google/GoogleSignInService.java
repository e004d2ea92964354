package com.stubs.google;

import android.content.Intent;

/**
 * Stand-in for Google sign-in. Signing in is an activity started for a result; nothing here
 * answers it: Android hands the answer back, and a run or a test plays that part with
 * {@link #answer(String)}.
 */
public final class GoogleSignInService {
    public static final String ACTION_SIGN_IN = "com.stubs.google.SIGN_IN";

    public static Intent signInIntent(String clientId) {
        return new Intent(ACTION_SIGN_IN).putExtra("client_id", clientId);
    }

    /**
     * The result data of a sign-in that gave this id token.
     */
    public static Intent answer(String idToken) {
        return new Intent().putExtra("id_token", idToken);
    }

    public static String idToken(Intent data) {
        return data.getStringExtra("id_token");
    }
}
