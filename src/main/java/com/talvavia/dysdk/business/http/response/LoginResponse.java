/*
 * Reads the login answer's account fields from data. Each missing key leaves an empty string, and
 * bound stays false unless data says true.
 */
package com.talvavia.dysdk.business.http.response;

import org.json.JSONObject;

public class LoginResponse extends BusinessResponse {
    private String uid = "";
    private String userId = "";
    private String userName = "";
    private String nickName = "";
    private String avatar = "";
    private String token = "";
    private boolean bound;

    @Override
    protected void readData(JSONObject data) {
        uid = data.optString("uid");
        userId = data.optString("userid");
        userName = data.optString("username");
        nickName = data.optString("nickname");
        avatar = data.optString("avatar");
        // post does not read this value; it takes the token from SdkManager's stored login result.
        token = data.optString("token");
        // optBoolean also accepts the strings "true" and "false"; anything else gives false.
        bound = data.optBoolean("bound");
    }

    public String getUid() {
        return uid;
    }

    /**
     * The user's id on the platform the login went through (Facebook or Google).
     */
    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getToken() {
        return token;
    }

    public boolean isBound() {
        return bound;
    }
}
