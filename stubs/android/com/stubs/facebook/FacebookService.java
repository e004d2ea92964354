package com.stubs.facebook;

/**
 * Stand-in for Facebook login, share and invite. It starts signed out and unable to share or
 * invite; only a test's or a run's own call signs a user in, answers an open login, or lets a
 * share or invite through and answers it.
 */
public final class FacebookService {
    /**
     * How an open login, share or invite ends.
     */
    public interface Answer {
        void onDone(String userIdOrPostId, String token);

        void onCancel();

        void onError(String message);
    }

    private static String userId;
    private static String token;
    private static boolean shareEnabled;
    private static Answer pending;
    private static String sharedContent;

    public static String userId() {
        return userId;
    }

    public static String token() {
        return token;
    }

    public static boolean isSignedIn() {
        return userId != null && token != null;
    }

    public static boolean canShare() {
        return shareEnabled;
    }

    /**
     * Opens the login, a share or an invite; it stays open until answered.
     */
    public static void open(Answer answer) {
        pending = answer;
    }

    /**
     * Opens a share of this text, kept to be read; nothing is posted anywhere.
     */
    public static void share(String content, Answer answer) {
        sharedContent = content;
        open(answer);
    }

    /**
     * The text of the last share that was asked for.
     */
    public static String sharedContent() {
        return sharedContent;
    }

    // What the user does, played by a test or a run.

    public static void signIn(String newUserId, String newToken) {
        userId = newUserId;
        token = newToken;
    }

    public static void setShareEnabled(boolean enabled) {
        shareEnabled = enabled;
    }

    public static void answerDone(String userIdOrPostId, String answerToken) {
        Answer answer = take();
        if (answer != null) answer.onDone(userIdOrPostId, answerToken);
    }

    public static void answerCancel() {
        Answer answer = take();
        if (answer != null) answer.onCancel();
    }

    public static void answerError(String message) {
        Answer answer = take();
        if (answer != null) answer.onError(message);
    }

    public static void reset() {
        userId = null;
        token = null;
        shareEnabled = false;
        pending = null;
        sharedContent = null;
    }

    private static Answer take() {
        Answer answer = pending;
        pending = null;
        return answer;
    }
}
