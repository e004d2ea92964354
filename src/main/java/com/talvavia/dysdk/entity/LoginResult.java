/*
 * Result of a login: the user's uid, names, avatar and token, the platform used, and an integer
 * code. Unlike the other results, its own setters return nothing, so only the inherited status and
 * message setters chain.
 */
package com.talvavia.dysdk.entity;

import com.talvavia.dysdk.data.database.Platform;

public class LoginResult extends BaseResult<LoginResult> {
    /**
     * The code starts at 0 until setCode is called.
     */
    private int code;
    private String uid = "";
    private String userName = "";
    private String nickName = "";
    private String avatar = "";
    private String token = "";
    /**
     * Unlike the text fields, the platform starts null until setPlatform is called.
     */
    private Platform platform;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Platform getPlatform() {
        return platform;
    }

    public void setPlatform(Platform platform) {
        this.platform = platform;
    }
}
