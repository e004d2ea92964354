/*
 * Parses one product listing from its JSON text into fields for the getters. The constructor reads
 * productId, type, price, title and description with optString and keeps the raw text for
 * toString. The item type comes from the caller's enum, not from the JSON. Malformed JSON leaves
 * the constructor as the original JSONException through sneakyThrow.
 */
package com.talvavia.dysdk.google.pay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 *
 */
public class SkuDetails {

    String productId;
    String type;
    String price;
    String title;
    String description;
    /**
     * Set from the ItemType argument through getValue(); it does not depend on the JSON "type"
     * key, which is stored in type.
     */
    String itemType;
    String rawJson;


    /**
     * The one-argument form always records the in-app item type.
     */
    public SkuDetails(String jsonSkuDetails) {
        this(PayHelper.ItemType.ITEM_TYPE_INAPP, jsonSkuDetails);
    }

    public SkuDetails(PayHelper.ItemType itemType, String jsonSkuDetails) {

        this.itemType = itemType.getValue();
        rawJson = jsonSkuDetails;
        JSONObject o = null;
        try {
            o = new JSONObject(rawJson);
            // optString gives an empty string, not null, for a missing key, so after construction
            // a missing field reads as "".
            productId = o.optString("productId");
            type = o.optString("type");
            price = o.optString("price");
            title = o.optString("title");
            description = o.optString("description");
        } catch (JSONException e) {
            // rethrown unchecked so the constructor keeps no throws clause
            throw sneakyThrow(e);
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + rawJson;
    }

    /**
     * The cast to T is erased, so nothing is checked at runtime and the checked exception is
     * thrown unchanged. The RuntimeException return type lets callers write throw sneakyThrow(e),
     * so the compiler sees the branch end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
