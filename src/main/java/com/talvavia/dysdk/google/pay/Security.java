/*
 * Decodes the Base64 X.509 public key into an RSA key, then checks the Base64 signature over the
 * UTF-8 bytes of the signed data.
 */
package com.talvavia.dysdk.google.pay;

import android.text.TextUtils;
import android.util.Base64;

import com.talvavia.dysdk.common.utils.LogHelper;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that purchase data was signed with the private key behind the app's Base64 public key
 * (X.509, RSA, SHA1withRSA).
 */
public final class Security {
    public static boolean verify(String base64PublicKey, String signedData, String signature) {
        // Any empty input fails at once, before the key is decoded.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            sig.update(signedData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception e) {
            LogHelper.e("Security", "verify " + e);
            return false;
        }
    }
}
