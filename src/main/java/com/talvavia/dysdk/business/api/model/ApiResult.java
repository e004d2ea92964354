/*
 * Wraps a downloadImage outcome. Any non-null byte array counts as success, even an empty one.
 */
package com.talvavia.dysdk.business.api.model;

/**
 * The bytes of a download; none when it failed.
 */
public class ApiResult {
    private final byte[] bytes;

    public ApiResult(byte[] bytes) {
        this.bytes = bytes;
    }

    public boolean isSuccess() {
        return bytes != null;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
