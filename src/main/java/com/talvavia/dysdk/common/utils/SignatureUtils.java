/*
 * Returns the Base64 text of the "SHA" (SHA-1) MessageDigest of the app's signing certificate,
 * read through PackageManager with GET_SIGNATURES. A null context, missing package info, no
 * signatures or NameNotFoundException each yield the empty string. Base64.DEFAULT adds line
 * breaks, so a non-empty result ends with a newline.
 */
package com.talvavia.dysdk.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class SignatureUtils {
    public static String getSignatureHash(Context context) {
        String signkeyhash = "";
        if (context == null) {
            return signkeyhash;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info == null) {
                return signkeyhash;
            }

            Signature[] signatures = info.signatures;
            if(signatures==null||signatures.length==0){
                return signkeyhash;
            }

            int len = signatures.length;
            // Each signature overwrites signkeyhash and is logged, so with several signers the
            // hash of the last one is returned.
            for (int i = 0; i < len; i++) {
                Signature signature = signatures[i];
                try {
                    // A NoSuchAlgorithmException skips only this signature and leaves the previous
                    // value in place.
                    MessageDigest md = MessageDigest.getInstance("SHA");
                    md.update(signature.toByteArray());
                    signkeyhash = Base64.encodeToString(md.digest(), Base64.DEFAULT);
                    LogHelper.e("sign_key_hash:", signkeyhash);
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signkeyhash;
    }
}
