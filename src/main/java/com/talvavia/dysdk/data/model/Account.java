/*
 * Holds one saved account and is filled with chained setters that return the object, as
 * DataManager does when it reads a row. Every text field starts empty and the platform starts as
 * TALVAVIA, so a freshly built Account has no null fields until a setter is given null.
 */
package com.talvavia.dysdk.data.model;

import com.talvavia.dysdk.data.database.Platform;

/**
 * An account saved on the device after a login or a registration.
 */
public class Account {
    private String uid = "";
    private String username = "";
    private String password = "";
    private String nickName = "";
    private String avatar = "";
    private String token = "";
    private boolean rememberPassword;
    private boolean autoLogin;
    /**
     * Its id, through getPlatformId, is one half of the key DataManager saves under; the user name
     * is the other half.
     */
    private Platform platform = Platform.TALVAVIA;
    /**
     * DataManager stores this value as it is and sorts accounts by it, newest first, so larger
     * values count as more recent.
     */
    private long lastLoginTime;

    public String getUid() {
        return uid;
    }

    public Account setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getUsername() {
        return username;
    }

    public Account setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public Account setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public Account setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public Account setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public String getToken() {
        return token;
    }

    public Account setToken(String token) {
        this.token = token;
        return this;
    }

    /**
     * Reports rememberPassword, which DataManager stores in the remember column.
     */
    public boolean isRemember() {
        return rememberPassword;
    }

    public Account setRememberPassword(boolean rememberPassword) {
        this.rememberPassword = rememberPassword;
        return this;
    }

    public boolean isAutoLogin() {
        return autoLogin;
    }

    public Account setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
        return this;
    }

    public Platform getPlatform() {
        return platform;
    }

    public int getPlatformId() {
        return platform.getId();
    }

    public Account setPlatform(Platform platform) {
        this.platform = platform;
        return this;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public Account setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
        return this;
    }

    @Override
    public String toString() {
        // Prints only the platform, the user name and the two flags; the password and token are
        // left out.
        return "Account{" + platform + " " + username + ", remember=" + rememberPassword + ", autoLogin=" + autoLogin + "}";
    }
}
