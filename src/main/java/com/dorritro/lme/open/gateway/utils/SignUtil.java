/*
 * Static wrappers over Hutool's RSA and Sign; each call builds a fresh key object from the Base64
 * key text, so nothing is cached between calls.
 */
package com.dorritro.lme.open.gateway.utils;

import cn.hutool.core.codec.Base64;
import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;
import cn.hutool.crypto.asymmetric.Sign;
import cn.hutool.crypto.asymmetric.SignAlgorithm;

/**
 * RSA with Base64 keys: X.509 public keys and PKCS#8 private keys.
 */
public class SignUtil {

    /**
     * Encrypts in blocks, so data longer than one RSA block is fine; answers Base64.
     */
    public static String encryptByPublicKey(byte[] data, String publicKey) {
        // Null for the unused private half gives an RSA holding only the public key.
        return new RSA(null, publicKey).encryptBase64(data, KeyType.PublicKey);
    }

    public static String decryptByPrivateKey(String data, String privateKey) {
        // Takes the Base64 ciphertext and returns the plaintext as UTF-8; a wrong key or corrupt
        // input throws.
        return new RSA(privateKey, null).decryptStr(data, KeyType.PrivateKey);
    }

    /**
     * SHA256withRSA signature of the content, in Base64.
     */
    public static String sign(String privateKey, String content) {
        // Signs the content's UTF-8 bytes, matching StubGateway.verify, which checks
        // content.getBytes(UTF_8).
        return Base64.encode(new Sign(SignAlgorithm.SHA256withRSA, privateKey, null).sign(content));
    }
}
