package com.bravevex.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs requests to the NPCI common library: AES/CBC/PKCS5Padding of the data, keyed with the
 * NPCI token, IV = the first 16 bytes of the Base64-decoded salt.
 */
public final class EncryptionUtils {

    public static byte[] encrypt(byte[] data, String salt, byte[] token) throws Exception {
        byte[] iv = Arrays.copyOf(Base64.decode(salt, Base64.NO_WRAP), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(token, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
