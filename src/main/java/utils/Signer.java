/*
 * Hashes the key's UTF-8 bytes with MD5 and formats the 16-byte digest as 32 lowercase hex digits.
 * encrypt returns the same value.
 */
package utils;

import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * Makes the SYS_KEY value that the server's requests carry: the key's MD5 digest in hex.
 */
public class Signer {

    public static String sign(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // Signum 1 reads the digest as unsigned, and %032x puts back the leading zeros the
            // number drops.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Any failure, including a null key, is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String key) {
        return sign(key);
    }
}
