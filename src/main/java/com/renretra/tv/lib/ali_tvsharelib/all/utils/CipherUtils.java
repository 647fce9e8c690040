/*
 * Static helpers over the Java crypto API: AES in CBC mode with PKCS5 padding, HMAC-SHA256,
 * SHA-256, MD5, and RSA decryption and SHA1-with-RSA signing from Base64-encoded keys. The AES
 * byte-array-key overloads pair up: encrypt prepends a fresh random 16-byte IV to the ciphertext,
 * and decrypt splits those first 16 bytes back off as the IV. Arguments are checked with
 * AssertEx.logic before any crypto work. Each call gets its own Cipher, Mac, MessageDigest or
 * Signature instance, and the only shared state is constant algorithm names.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** 加密工具 */
public class CipherUtils {
    /** AES: Advanced Encryption Standard */
    public static class AES {
        /**
         * CBC needs a 16-byte IV, and PKCS5 padding always adds at least one byte, so ciphertext
         * length is the next multiple of 16 above the plaintext length: 20 bytes give 32, and 16
         * bytes also give 32.
         */
        private static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

        /**
         * Unlike encrypt, this overload lets checked exceptions reach the caller; a wrong key or
         * IV usually shows up as BadPaddingException from doFinal, and a key length AES does not
         * accept (16, 24 or 32 bytes) fails at init.
         */
        public static byte[] decrypt(byte[] content, SecretKey key, IvParameterSpec iv)
                throws InvalidAlgorithmParameterException, InvalidKeyException
                , NoSuchAlgorithmException, BadPaddingException
                , IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(content != null && content.length > 0);
            AssertEx.logic(key != null);
            AssertEx.logic(iv != null);

            Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return cipher.doFinal(content);
        }

        public static byte[] decrypt(byte[] content, byte[] _key)
                throws InvalidAlgorithmParameterException, InvalidKeyException
                , NoSuchAlgorithmException, BadPaddingException
                , IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(content != null && content.length > 0);
            AssertEx.logic(_key != null && _key.length > 0);

            SecretKey key = new SecretKeySpec(_key, "AES");
            // The input must be laid out as IV followed by ciphertext, as encrypt(byte[], byte[])
            // produces: for 48 bytes, bytes 0 to 15 are the IV and bytes 16 to 47 are the 32-byte
            // ciphertext. With exactly 16 bytes the remaining slice is empty and the inner decrypt
            // rejects it; with fewer, IvParameterSpec throws IllegalArgumentException.
            IvParameterSpec iv = new IvParameterSpec(content, 0, 16);   // the iv leads the content
            return decrypt(Arrays.copyOfRange(content, 16, content.length), key, iv);
        }

        /**
         * Any GeneralSecurityException is logged and rethrown as an unchecked RuntimeException, so
         * callers of both encrypt overloads handle no checked exceptions.
         */
        public static byte[] encrypt(byte[] content, SecretKey key, IvParameterSpec iv) {
            AssertEx.logic(content != null && content.length > 0);
            AssertEx.logic(key != null);
            AssertEx.logic(iv != null);

            Cipher cipher = null;
            try {
                cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);
                return cipher.doFinal(content);
            } catch (GeneralSecurityException e) {
                LogEx.e("", "GeneralSecurityException: " + e.toString());
                throw new RuntimeException(e);
            }
        }

        public static byte[] encrypt(byte[] content, byte[] _key) {
            AssertEx.logic(content != null && content.length > 0);
            AssertEx.logic(_key != null && _key.length > 0);

            SecretKey key = new SecretKeySpec(_key, "AES");
            // A new IV for each call makes the same plaintext and key encrypt to different bytes
            // every time; the IV is not secret and travels in the output so decrypt can recover
            // it.
            byte[] iv = new byte[16];   // a random iv, put ahead of the encrypted content
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = encrypt(content, key, new IvParameterSpec(iv));
            // Builds IV followed by ciphertext: a 20-byte plaintext gives 16 + 32 = 48 bytes.
            byte[] ret = Arrays.copyOf(iv, iv.length + encrypted.length);
            System.arraycopy(encrypted, 0, ret, iv.length, encrypted.length);
            return ret;
        }
    }

    /** Hash-based Message Authentication Code */
    public static class HmacSHA256 {
        private static final String ALGORITHM = "HmacSHA256";

        /**
         * Key and content are not asserted here; a null or empty key makes SecretKeySpec throw
         * IllegalArgumentException. The result is always 32 bytes, and checked exceptions become
         * RuntimeException carrying only their text.
         */
        public static byte[] hash(byte[] content, byte[] _key) {
            try {
                Mac mac = Mac.getInstance(ALGORITHM);
                SecretKey secretKey = new SecretKeySpec(_key, ALGORITHM);
                mac.init(secretKey);

                return mac.doFinal(content);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("NoSuchAlgorithmException: " + e.toString());
            } catch (InvalidKeyException e) {
                throw new RuntimeException("InvalidKeyException: " + e.toString());
            }
        }
    }

    /** Secure Hash Algorithm */
    public static class SHA256 {
        /**
         *
         * @param data bytes
         * @return return non-null byte array
         */
        public static byte[] sha256(byte[] data) {
            // Empty input is rejected by the assertion rather than hashed; otherwise the digest is
            // always 32 bytes.
            AssertEx.logic(data != null && data.length > 0);
            try {
                // Get hash's message digest from algorithm
                MessageDigest digest = MessageDigest.getInstance("SHA-256");

                // hash value
                return digest.digest(data);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("sha-256 failed: " + e.toString());
            }
        }
    }

    public static class MD5 {
        /**
         * The string is turned into bytes with the platform default charset, so the same text
         * hashes differently if the charset differs.
         */
        public static String md5(String content) {
            AssertEx.logic(StrUtil.isValidStr(content));
            byte[] md5bytes = md5_raw(content.getBytes());
            return StrUtil.hex2String(md5bytes);
        }

        /**
         * Input checks happen in md5_raw.
         */
        public static String md5(byte[] data) {
            byte[] md5bytes = md5_raw(data);
            return StrUtil.hex2String(md5bytes);
        }

        /**
         * Returns the 16-byte MD5 digest; null or empty data is rejected first.
         */
        public static byte[] md5_raw(byte[] data) {
            AssertEx.logic(data != null && data.length > 0);
            try {
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                return md5.digest(data);
            } catch (NoSuchAlgorithmException e) {
                throw new RuntimeException("sha-256 failed: " + e.toString());
            }
        }
    }

    public static class RSA {
        /** 算法名称 */
        private static final String ENCRYPT_ALGORITHM_FACTORY = "RSA";
        /** 加密算法: RSA/ECB/PKCS1Padding */
        private static final String ENCRYPT_ALGORITHM = ENCRYPT_ALGORITHM_FACTORY + "/ECB/PKCS1Padding";
        /** 签名算法的名称 */
        private static final String SIGN_ALGORITHMS = "SHA1" + "With" + ENCRYPT_ALGORITHM_FACTORY;

        /**
         * The string is expected to be Base64 text; its bytes are decoded by the byte overload,
         * and the plaintext bytes are turned back into a String with the default charset.
         */
        public static String decrypt(String data, String publicKeyStr) throws InvalidKeyException
                , NoSuchAlgorithmException, InvalidKeySpecException
                , BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(StrUtil.isValidStr(data));
            AssertEx.logic(StrUtil.isValidStr(publicKeyStr));
            return new String(decrypt(data.getBytes(), publicKeyStr));
        }

        /**
         * The data bytes are Base64 text, not raw ciphertext; they are decoded before doFinal.
         * Decrypting with the public key recovers what the matching private key encrypted under
         * PKCS#1 padding.
         */
        public static byte[] decrypt(byte[] data, String publicKey) throws InvalidKeyException
                , NoSuchAlgorithmException, InvalidKeySpecException
                , BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
            AssertEx.logic(data != null && data.length > 0);
            AssertEx.logic(StrUtil.isValidStr(publicKey));

            Cipher cipher = Cipher.getInstance(ENCRYPT_ALGORITHM);
            cipher.init(Cipher.DECRYPT_MODE, formatPublicKey(publicKey));
            return cipher.doFinal(Base64.decode(data, Base64.DEFAULT));
        }

        /**
         * The string must be Base64 of a DER PKCS#8 private key; malformed key bytes raise
         * InvalidKeySpecException.
         */
        public static PrivateKey formatPrivateKey(String privateKey) throws NoSuchAlgorithmException
                , InvalidKeySpecException {
            AssertEx.logic(StrUtil.isValidStr(privateKey));
            byte[] buffer = Base64.decode(privateKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(ENCRYPT_ALGORITHM_FACTORY);
            KeySpec keySpec = new PKCS8EncodedKeySpec(buffer);
            return keyFactory.generatePrivate(keySpec);
        }

        /**
         * The string must be Base64 of a DER X.509 SubjectPublicKeyInfo public key.
         */
        public static PublicKey formatPublicKey(String publicKey) throws NoSuchAlgorithmException
                , InvalidKeySpecException {
            AssertEx.logic(StrUtil.isValidStr(publicKey));

            byte[] buffer = Base64.decode(publicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(ENCRYPT_ALGORITHM_FACTORY);
            KeySpec keySpec = new X509EncodedKeySpec(buffer);
            return keyFactory.generatePublic(keySpec);
        }

        public static String sign(byte[] content, String privateKey) throws InvalidKeyException
                , NoSuchAlgorithmException, SignatureException, InvalidKeySpecException {
            AssertEx.logic("no content", content != null && content.length > 0);
            AssertEx.logic(StrUtil.isValidStr(privateKey));

            PrivateKey priKey = formatPrivateKey(privateKey);
            //此处使用SHA1摘要算法
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content);
            byte[] signed_raw = signature.sign();
            // The signature is as long as the key modulus, e.g. 256 bytes for a 2048-bit key, and
            // Base64.DEFAULT wraps the text every 76 characters and ends it with a newline, which
            // a verifier comparing strings must allow for.
            return Base64.encodeToString(signed_raw, Base64.DEFAULT);
        }
    }
}
