/*
 * Encrypts and decrypts strings with AES, both for the server and for local storage. Every call
 * derives the key again from the key text, so encrypting and decrypting only need the same text.
 */
package com.pelvofen.utils;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (128 bit, ECB, PKCS5 padding) with the key taken from the MD5 of the key text; the cipher
 * text is Base64 (no wrap). The same key and value always give the same text.
 */
public final class AesUtils {

    private static final String CHARSET = "UTF-8";
    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    private AesUtils() {
    }

    private static SecretKeySpec key(String key) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        // MD5 always gives 16 bytes, which fixes the key at AES-128 whatever the length of the key
        // text; a null key text is read as empty.
        byte[] raw = md5.digest((key == null ? "" : key).getBytes(CHARSET));
        return new SecretKeySpec(raw, ALGORITHM);
    }

    private static String encrypt(String key, String value) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, key(key));
            // The value's UTF-8 bytes, with null read as empty. PKCS5 pads to whole 16-byte
            // blocks, so 5 bytes become 16 and 16 bytes become 32.
            byte[] out = cipher.doFinal((value == null ? "" : value).getBytes(CHARSET));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure surfaces as an unchecked IllegalStateException, so callers need no try
            // block.
            throw new IllegalStateException("aes encrypt failed", e);
        }
    }

    /**
     * Encrypts a password for the server.
     */
    public static String encryptPass(String key, String plain) {
        // Uses the same cipher and key derivation as encryptValue.
        return encrypt(key, plain);
    }

    /**
     * Encrypts a value for local storage; a null key or value counts as "". Never returns null.
     */
    public static String encryptValue(String key, String value) {
        return encrypt(key, value);
    }

    /**
     * Decrypts what encryptValue made with the same key; null when value is null or cannot be
     * decrypted.
     */
    public static String decryptValue(String key, String value) {
        if (value == null)
            return null;
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, key(key));
            // Base64 that is malformed, or that fails to decrypt or unpad with this key, throws
            // and is caught below, giving null.
            byte[] out = cipher.doFinal(Base64.decode(value, Base64.NO_WRAP));
            return new String(out, CHARSET);
        } catch (Exception e) {
            return null;
        }
    }
}
