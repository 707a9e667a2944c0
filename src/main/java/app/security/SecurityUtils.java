/*
 * Groups static helpers: AES-GCM encryption of a string with a Base64 key and an IV supplied by
 * the caller, a display name built from the build manufacturer and model, the Android ID lookup,
 * and a scan of the app's own dex entries for class names under a fixed package prefix. Each
 * method works only from its arguments and platform calls.
 */
package app.security;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityUtils {
    public static boolean checked;
    public static int counter;
    public static ArrayList<String> knownHashes = new ArrayList<>(Arrays.asList("7d6ae6e1dbbe78de693e3ae6aa451c634d2f1b2ff9911b8073d87e002ac704e7,95d5595825c42f15985bc505300c47f8a5efcfad593d9116662af96b160a9766,797054f7ae1c591a346cb70ec81d7148a93ebd20373ad77bfbaa0213d99bc92a,9d7f88d5391175507147c65fbd3308ad2c4b04c4d2317e08dda9837065138352".split("\\s*,\\s*")));

    // cryptographic functions
    public static String encrypt(String stringToEncrypt, byte[] initializationVector, String key) throws Exception {

        try {
            // The decoded key length selects AES-128, 192 or 256 for 16, 24 or 32 bytes. Any other
            // length fails at cipher.init, and that exception propagates.
            byte[] keyBytes = Base64.decode(key, Base64.NO_WRAP);
            SecretKeySpec key1 = new SecretKeySpec(keyBytes, 0, keyBytes.length, "AES");

            // Create a GCM parameter spec
            GCMParameterSpec spec = new GCMParameterSpec(128, initializationVector);

            // Get a Cipher for AESGCM mode
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // Initialize in encryption mode
            cipher.init(Cipher.ENCRYPT_MODE, key1, spec);

            // The bytes come from the default charset. GCM appends the 128-bit tag, so "abc"
            // yields 19 bytes and 28 Base64 characters.
            byte[] encrypted = cipher.doFinal(stringToEncrypt.getBytes());

            // NO_WRAP already emits no newlines, so the replaceAll leaves the string unchanged.
            return  Base64.encodeToString(encrypted, Base64.NO_WRAP).replaceAll("\n", "");
        } catch (BadPaddingException bpe) {
            // Only BadPaddingException is rewrapped, and every other failure propagates with its
            // original type.
            throw new Exception("Invalid input String");
        }
    }


    // device functions

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The comparison ignores case. For example, "samsung" with "samsung SM-X" returns "Samsung
        // SM-X", while "Google" with "Pixel 7" returns "Google Pixel 7". An empty manufacturer
        // matches any model, so only the model is returned.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            // Capitalize the first letter of the model if needed
            if (model.length() == 0) {
                // An empty model is returned as "".
                model = "";
            } else {
                char first = model.charAt(0);
                if (Character.isUpperCase(first)) {
                    // Already capitalized
                } else {
                    model = Character.toUpperCase(first) + model.substring(1);
                }
            }
            return model;
        } else {
            StringBuilder name = new StringBuilder();
            // Capitalize the first letter of the manufacturer if needed
            if (manufacturer.length() == 0) {
                manufacturer = "";
            } else {
                char first = manufacturer.charAt(0);
                if (Character.isUpperCase(first)) {
                    // Already capitalized
                } else {
                    manufacturer = Character.toUpperCase(first) + manufacturer.substring(1);
                }
            }
            name.append(manufacturer).append(" ").append(model);
            return name.toString();
        }
    }

    public static String getAndroidId(Context context) {
        String id = "";
        try {
            // If the lookup throws, the method returns the initial "", and the message is
            // discarded.
            id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            String error = e.getMessage();
        }
        return id;
    }

    // Looks for classes of the Talsec library in the app's dex file.
    public static boolean hasTalsecPackage(AppCompatActivity activity){
        try{
            // The DexFile opens the app's own package code file, and its entries are class names
            // in dotted form.
            DexFile df = new DexFile(activity.getPackageCodePath());
            try {
                for(Enumeration<String> iter = df.entries(); iter.hasMoreElements();){
                    // The scan stops at the first entry with the prefix. The finally block still
                    // closes the file, and an IOException gives false.
                    if(iter.nextElement().startsWith("com.aheaditec.talsec")){
                        return true;
                    }
                }
            } finally {
                df.close();
            }
        } catch(IOException e){
        }
        return false;
    }
}
