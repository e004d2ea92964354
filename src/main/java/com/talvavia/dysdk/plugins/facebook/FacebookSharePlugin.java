/*
 * The callback manager is an opaque object. Register calls return it holding the share or invite
 * callback, and share or invite must be given that same object back to find their callback. Both
 * go through FacebookService and turn its Answer into the registered callback's success, cancel or
 * error.
 */
package com.talvavia.dysdk.plugins.facebook;

import android.app.Activity;
import android.content.Context;

import com.stubs.facebook.FacebookService;
import com.talvavia.dysdk.common.utils.ToastUtils;

/**
 * Facebook share and invite. A callback manager holds the callbacks a screen registers; share and
 * invite answer through them.
 */
public class FacebookSharePlugin {
    private static class Callbacks {
        CallBack.ShareCallBack share;
        CallBack.InviteCallBack invite;
    }

    private static Callbacks callbacks(Object callbackManager) {
        // Anything that isn't a Callbacks, null included, gives a fresh empty holder. Registering
        // with null therefore starts a new manager, and sharing with null finds no callback.
        return callbackManager instanceof Callbacks ? (Callbacks) callbackManager : new Callbacks();
    }

    /**
     * Returns the manager the caller must keep; registering again on it replaces the earlier share
     * callback but keeps any invite callback.
     */
    public Object registerShareCallback(Activity activity, Object callbackManager, CallBack.ShareCallBack callBack) {
        Callbacks callbacks = callbacks(callbackManager);
        callbacks.share = callBack;
        return callbacks;
    }

    public Object registerInviteCallback(Activity activity, Object callbackManager, CallBack.InviteCallBack callBack) {
        Callbacks callbacks = callbacks(callbackManager);
        callbacks.invite = callBack;
        return callbacks;
    }

    /**
     * Shares the content; where Facebook can't share, only the given message is shown.
     */
    public void share(Context context, Object callbackManager, String content, String notSupportedMessage) {
        CallBack.ShareCallBack callBack = callbacks(callbackManager).share;
        // Without share support, or without a registered callback, only the toast shows and no
        // callback fires.
        if (!FacebookService.canShare() || callBack == null) {
            ToastUtils.show(context, notSupportedMessage);
            return;
        }
        FacebookService.share(content, answer(callBack, null));
    }

    public void invite(Object callbackManager, String inviteId) {
        CallBack.InviteCallBack callBack = callbacks(callbackManager).invite;
        // Without an invite callback, the invite is dropped without any report.
        if (callBack == null) {
            return;
        }
        if (!FacebookService.canShare()) {
            callBack.onError("invite not supported");
            return;
        }
        // Success reports inviteId itself; for example, invite(manager, "42") calls
        // onSuccess("42") whatever id Facebook answers with.
        FacebookService.open(answer(callBack, inviteId));
    }

    /**
     * How Facebook's share or invite answers; its success reports doneId, or the post id when null.
     */
    private static FacebookService.Answer answer(final CallBack.ShareCallBack callBack, final String doneId) {
        return new FacebookService.Answer() {
            @Override
            public void onDone(String postId, String token) {
                callBack.onSuccess(doneId != null ? doneId : postId);
            }

            @Override
            public void onCancel() {
                callBack.onCancel();
            }

            @Override
            public void onError(String message) {
                callBack.onError(message);
            }
        };
    }
}
