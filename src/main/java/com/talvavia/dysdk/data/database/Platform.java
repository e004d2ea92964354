/*
 * Maps each sign-in place to the integer stored for it in the account table.
 */
package com.talvavia.dysdk.data.database;

/**
 * Where an account signs in; its id is what the account table stores.
 */
public enum Platform {
    TALVAVIA(1), FACEBOOK(2), GOOGLE(3);

    private final int id;

    Platform(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Platform valueOf(int id) {
        for (Platform platform : values()) {
            if (platform.id == id) {
                return platform;
            }
        }
        // An id that matches no platform, such as 0, falls back to TALVAVIA instead of failing.
        return TALVAVIA;
    }
}
