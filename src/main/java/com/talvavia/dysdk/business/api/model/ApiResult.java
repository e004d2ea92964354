package com.talvavia.dysdk.business.api.model;

/**
 * The bytes of a download, or why it failed.
 */
public class ApiResult {
    private final byte[] bytes;
    private final String message;

    public ApiResult(byte[] bytes, String message) {
        this.bytes = bytes;
        this.message = message;
    }

    public boolean isSuccess() {
        return bytes != null;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public String getMessage() {
        return message;
    }
}
