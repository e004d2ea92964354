/*
 * Groups the callback interfaces the Facebook plugins answer through: login reports a user id and
 * token, share reports a post id, and each also has a cancel and an error.
 */
package com.talvavia.dysdk.plugins.facebook;

/**
 * How Facebook login, share and invite end.
 */
public interface CallBack {
    interface LoginCallBack {
        void onSuccess(String userId, String token);

        void onCancel();

        void onError(String exception);
    }

    interface ShareCallBack {
        void onSuccess(String postId);

        void onCancel();

        void onError(String err);
    }

    /**
     * Answered like a share; its success carries the invited friend's id.
     */
    interface InviteCallBack extends ShareCallBack {
    }
}
