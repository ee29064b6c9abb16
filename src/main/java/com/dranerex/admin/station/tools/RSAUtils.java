/*
 * Loads RSA keys from Base64 text, decoding it with Base64Utils before parsing it as an X.509
 * public key or a PKCS#8 private key. It encrypts or decrypts a byte array in one doFinal call.
 * Every method passes failures on as a checked Exception.
 */
package com.dranerex.admin.station.tools;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 padding over Base64 keys (X.509 public, PKCS#8 private).
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static PublicKey loadPublicKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(key)));
    }

    public static PrivateKey loadPrivateKey(String key) throws Exception {
        return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(key)));
    }

    public static byte[] encryptData(byte[] data, PublicKey key) throws Exception {
        // A new Cipher is made on each call, so no cipher state is kept or shared between calls.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // A single doFinal handles one RSA block. With PKCS#1 padding, input can be at most the
        // key size in bytes minus 11, for example 117 bytes for a 1024-bit key, and longer input
        // throws.
        return cipher.doFinal(data);
    }

    public static byte[] decryptData(byte[] data, PrivateKey key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
