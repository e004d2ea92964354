/*
 * Reads product_id, order_id and payload from the order answer's data. IapPayParamsResponse calls
 * this before adding its own fields.
 */
package com.talvavia.dysdk.business.http.response;

import org.json.JSONObject;

/**
 * A store order: the product to buy, the server's order id and the payload that ties them.
 */
public class PayParamsResponse extends BusinessResponse {
    protected String productId = "";
    protected String orderId = "";
    protected String payload = "";

    @Override
    protected void readData(JSONObject data) {
        // Missing keys give "". A failed request has an empty data object, so all three fields
        // stay empty.
        productId = data.optString("product_id");
        orderId = data.optString("order_id");
        payload = data.optString("payload");
    }

    public String getProductId() {
        return productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayload() {
        return payload;
    }
}
