/*
 * Holds the uid read from a phone registration's response data; optString leaves it empty when the
 * key is missing.
 */
package com.talvavia.dysdk.business.http.response;

import org.json.JSONObject;

public class PhoneRegResponse extends BusinessResponse {
    private String uid = "";

    @Override
    protected void readData(JSONObject data) {
        uid = data.optString("uid");
    }

    public String getUid() {
        return uid;
    }
}
