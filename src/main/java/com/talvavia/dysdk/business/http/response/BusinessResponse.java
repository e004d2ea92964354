/*
 * Base parser for every server answer. Until parse runs, the defaults report failure with code -1.
 */
package com.talvavia.dysdk.business.http.response;

import org.json.JSONObject;

/**
 * The server's answer: {"code": 0 on success, "msg": text, "data": object}. A failed request
 * becomes code -1 with a message that tells why.
 */
public class BusinessResponse {
    protected int code = -1;
    protected String message = "";
    protected String data = "";

    /**
     * Reads code, msg and data from the answer, then lets a subclass read the data object.
     */
    public BusinessResponse parse(JSONObject json) {
        // A missing or non-numeric code falls back to -1, which isSuccess treats as failure.
        code = json.optInt("code", -1);
        message = json.optString("msg");
        JSONObject dataJson = json.optJSONObject("data");
        // Kept as text: an object's JSON, otherwise the raw value. For example, "data":"ok" gives
        // "ok", and a missing data gives "".
        data = dataJson == null ? json.optString("data") : dataJson.toString();
        // Subclasses always get a non-null object, empty when data is not an object, so their opt
        // lookups fall back to defaults.
        readData(dataJson == null ? new JSONObject() : dataJson);
        return this;
    }

    protected void readData(JSONObject data) {
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg=" + message + ", data=" + data + "}";
    }
}
