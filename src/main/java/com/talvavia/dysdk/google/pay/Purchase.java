/*
 * Parses Google Play purchase JSON once, when the object is built. It keeps the raw JSON and the
 * signature alongside the product id and the token read from them.
 */
package com.talvavia.dysdk.google.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as Google Play reports it: its JSON data and signature.
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String purchaseToken;
    private final String originalJson;
    private final String signature;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        // Malformed JSON throws JSONException out of the constructor, so no Purchase exists
        // without parseable data.
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        sku = o.optString("productId");
        // Reads "token" first and falls back to "purchaseToken"; with neither present, the token
        // is empty.
        purchaseToken = o.optString("token", o.optString("purchaseToken"));
    }

    public String getSku() {
        return sku;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase(" + itemType + "):" + originalJson;
    }
}
