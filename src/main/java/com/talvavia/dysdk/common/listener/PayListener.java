/*
 * These are the callbacks through which a pay plugin reports that a purchase started and how it
 * ended: with a receipt, an error code and reason, or a cancel.
 */
package com.talvavia.dysdk.common.listener;

/**
 * Outcome of a store purchase, reported by the pay plugins.
 */
public interface PayListener {
    void onPayStarted();

    /**
     * @param receipt JSON holding purchaseData and dataSignature
     */
    void onPurchased(String receipt);

    void onError(int code, String reason);

    void onCancelled();
}
