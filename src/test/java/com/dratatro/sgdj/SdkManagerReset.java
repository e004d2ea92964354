package com.dratatro.sgdj;

import com.talvavia.dysdk.SdkManager;
import com.talvavia.dysdk.entity.LoginResult;

final class SdkManagerReset {
    /** The player is gone, as after a new start of the app. */
    static void logOut() {
        SdkManager.getInstance().setLoginResult(new LoginResult());
    }
}
