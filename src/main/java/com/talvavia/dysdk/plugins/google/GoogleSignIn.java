/*
 * The two halves of one sign-in: signIn launches the sign-in intent for the client id, then the
 * host's onActivityResult for the same requestCode passes its Intent to getIdToken.
 */
package com.talvavia.dysdk.plugins.google;

import android.app.Activity;
import android.content.Intent;

import com.stubs.google.GoogleSignInService;

/**
 * Google sign-in: starts the sign-in for a result and reads the id token from its answer.
 */
public class GoogleSignIn {
    public void signIn(Activity activity, int requestCode, String clientId) {
        activity.startActivityForResult(GoogleSignInService.signInIntent(clientId), requestCode);
    }

    public String getIdToken(Activity activity, Intent data) {
        return GoogleSignInService.idToken(data);
    }
}
