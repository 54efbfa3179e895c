/*
 * Encrypts strings into Base64 ciphertext and decrypts them again, using a key built from the seed
 * given to the constructor. Each call derives the key from that seed again, so any instance made
 * with the same seed can read the text. Failures are wrapped: encrypt throws the unchecked
 * CannotEncrypt, and decrypt throws the checked CannotDecrypt.
 */
package com.fenlazo.util.java;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts stored secrets (passwords, tokens) with a key made from a seed: AES with the SHA-256
 * of the seed, Base64 text. decrypt(text, true) reads values stored the older, insecure way (the
 * text XORed with the seed, Base64).
 */
public class Crypt {

    public static class CannotEncrypt extends RuntimeException {
        public CannotEncrypt(Throwable cause) {
            super(cause);
        }
    }

    public static class CannotDecrypt extends Exception {
        public CannotDecrypt(Throwable cause) {
            super(cause);
        }
    }

    private final String seed;

    public Crypt(String seed) {
        this.seed = seed;
    }

    private SecretKeySpec key() throws GeneralSecurityException {
        // The key is the first 16 of the 32 SHA-256 bytes of the UTF-8 seed, so it is an AES-128
        // key.
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(seed.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(hash, 0, 16, "AES");
    }

    public String encrypt(String plain) throws CannotEncrypt {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CannotEncrypt(e);
        }
    }

    public String decrypt(String encrypted) throws CannotDecrypt {
        return decrypt(encrypted, false);
    }

    public String decrypt(String encrypted, boolean insecure) throws CannotDecrypt {
        try {
            byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
            if (insecure) {
                byte[] k = seed.getBytes(StandardCharsets.UTF_8);
                // Each byte is XORed with the seed byte at the same index modulo the seed length;
                // with a 3-byte seed, data byte 3 uses seed byte 0 again.
                for (int i = 0; i < data.length; i++) {
                    data[i] ^= k[i % k.length];
                }
                return new String(data, StandardCharsets.UTF_8);
            }
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new CannotDecrypt(e);
        }
    }
}
