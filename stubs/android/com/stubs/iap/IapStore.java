package com.stubs.iap;

/**
 * Stand-in for the IAP store app. By default it is not installed, so nothing is paid. Only a
 * test's own call installs it, lets it pay, and answers an open purchase.
 */
public final class IapStore {
    public interface Answer {
        void onPurchased(String purchaseData, String signature);

        void onCancel();

        void onError(int code, String reason);
    }

    private static boolean installed;
    private static boolean paySupported;
    private static Answer pending;

    public static boolean isInstalled() {
        return installed;
    }

    public static boolean isPaySupported() {
        return installed && paySupported;
    }

    public static void open(Answer answer) {
        pending = answer;
    }

    public static void setUp(boolean storeInstalled, boolean canPay) {
        installed = storeInstalled;
        paySupported = canPay;
    }

    public static void answerPurchased(String purchaseData, String signature) {
        Answer answer = take();
        if (answer != null) answer.onPurchased(purchaseData, signature);
    }

    public static void answerCancel() {
        Answer answer = take();
        if (answer != null) answer.onCancel();
    }

    public static void answerError(int code, String reason) {
        Answer answer = take();
        if (answer != null) answer.onError(code, reason);
    }

    private static Answer take() {
        Answer answer = pending;
        pending = null;
        return answer;
    }
}
