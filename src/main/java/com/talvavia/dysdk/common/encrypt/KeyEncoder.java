/*
 * Formats a text's digest as lower-case hex, two characters per byte, so MD5 gives 32 characters;
 * a null text is hashed as the empty text.
 */
package com.talvavia.dysdk.common.encrypt;

/**
 * Turns a text into a lower-case hex key with the given hash, for file names and request signs.
 */
public class KeyEncoder {
    private final HashAlgorithm algorithm;

    public KeyEncoder(HashAlgorithm algorithm) {
        this.algorithm = algorithm;
    }

    public String encode(String text) {
        StringBuilder builder = new StringBuilder();
        for (byte b : algorithm.digest(text == null ? "" : text)) {
            // Masking gives 0 to 255, so byte -1 becomes 255 and prints "ff", and byte 10 prints
            // "0a".
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
