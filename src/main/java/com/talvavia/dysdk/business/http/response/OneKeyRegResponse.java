/*
 * Reads a one-key registration answer: the new uid, username and password, the last from the "pwd"
 * key. Missing keys give empty strings.
 */
package com.talvavia.dysdk.business.http.response;

import org.json.JSONObject;

public class OneKeyRegResponse extends BusinessResponse {
    private String uid = "";
    private String username = "";
    private String password = "";

    @Override
    protected void readData(JSONObject data) {
        uid = data.optString("uid");
        username = data.optString("username");
        password = data.optString("pwd");
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
