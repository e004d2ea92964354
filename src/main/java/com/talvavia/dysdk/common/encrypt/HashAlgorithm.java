/*
 * Hashes a text with MD5 over its UTF-8 bytes, giving 16 bytes.
 */
package com.talvavia.dysdk.common.encrypt;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a text's UTF-8 bytes.
 */
public class HashAlgorithm {
    public byte[] digest(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked instead of reaching callers.
            throw new IllegalStateException(e);
        }
    }
}
