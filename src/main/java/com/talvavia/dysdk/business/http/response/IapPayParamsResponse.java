/*
 * Extends the store order with the IAP app id, public key and product name, all read from the same
 * data object.
 */
package com.talvavia.dysdk.business.http.response;

import org.json.JSONObject;

public class IapPayParamsResponse extends PayParamsResponse {
    private String appId = "";
    private String publicKey = "";
    private String productName = "";

    @Override
    protected void readData(JSONObject data) {
        // The superclass runs first, so product id, order id and payload are filled too. Missing
        // keys give "".
        super.readData(data);
        appId = data.optString("app_id");
        publicKey = data.optString("public_key");
        productName = data.optString("product_name");
    }

    public String getAppId() {
        return appId;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public String getProductName() {
        return productName;
    }
}
