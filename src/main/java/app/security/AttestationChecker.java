/*
 * Decides whether a device looks rooted by combining a RootBeer check, a probe for an su binary,
 * and a trial key generation in the Android keystore. isRooted returns RootBeer's verdict alone
 * when it already reports root or when ignoreRootingPreference is true. Otherwise it runs `which
 * su`, reads the device's keystore features and three stored preferences, and passes the combined
 * flags to generateAttestationKey. That method builds an EC key spec and generates the key under
 * the fixed alias "KeyAttestation" without returning it. A ProviderException from generation
 * counts as a rooting sign unless its type or cause matches a StrongBox, keystore or device-ids
 * case.
 */
package app.security;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.KeyStoreException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.ProviderException;
import java.security.spec.ECGenParameterSpec;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import com.scottyab.rootbeer.RootBeer;

public final class AttestationChecker {
    // Generates an EC key pair in the Android keystore with an attestation challenge.
    public static void generateAttestationKey(boolean preferStrongBox,
                                              boolean useAttestationIds,
                                              boolean useAttestKey)
            throws InvalidAlgorithmParameterException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            ProviderException {
        // One timestamp sets both the certificate start and the attestation challenge, taken as
        // the bytes of its toString in the default charset, so the challenge changes only with the
        // clock.
        Date date = new Date();
        // When requested the key is created as an attest key, and otherwise as a signing key.
        int purposes = useAttestKey ?
                KeyProperties.PURPOSE_ATTEST_KEY :  KeyProperties.PURPOSE_SIGN;
        // The key is a P-256 EC key restricted to SHA-256 digests, whichever purpose was picked
        // above.
        KeyGenParameterSpec.Builder kpgSpecBuilder = new KeyGenParameterSpec.Builder(
                "KeyAttestation",
                purposes)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setCertificateNotBefore(date)
                .setAttestationChallenge(date.toString().getBytes());

        // StrongBox backing is requested only on API 28 and above, and only when the caller asks
        // for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (preferStrongBox) {
                kpgSpecBuilder.setIsStrongBoxBacked(true);
            }
        }
        // On API 31 and above the device-properties flag follows the caller, while the certificate
        // subject is set whatever the flags are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (useAttestationIds) {
                kpgSpecBuilder.setDevicePropertiesAttestationIncluded(true);
            }
            kpgSpecBuilder.setCertificateSubject(new X500Principal("CN=App Attest Key"));
        }

        // Nothing is kept or returned, so a successful call only proves that the keystore accepted
        // the spec. Failures reach isRooted as the declared exceptions.
        KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        kpg.initialize(kpgSpecBuilder.build());
        kpg.generateKeyPair();
    }

    // Reports the device as rooted when a root check, an "su" binary or an unexplained key attestation failure is found.
    public static boolean isRooted(AppCompatActivity activity, boolean ignoreRootingPreference) {
        final RootBeer rootBeer = new RootBeer(activity);
        boolean isRooted = rootBeer.isRooted();
        // The su probe and the key generation run only when RootBeer found nothing and the caller
        // did not ask to skip these checks.
        if (!isRooted && !ignoreRootingPreference) {
            Process process = null;
            try {
                // Any line of output from `which su` means su was found on the PATH. If the
                // command cannot run, the result is not rooted rather than an exception.
                process = Runtime.getRuntime().exec(new String[] { "which", "su" });
                BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
                isRooted = (in.readLine() != null);
            } catch (Throwable t) {
                isRooted = false;
            } finally {
                if (process != null) {
                    // The child process is destroyed in finally so it is released on both the
                    // success and the failure path.
                    process.destroy();
                }
            }
            // Each feature check is gated on the API level that introduced its feature constant,
            // and it yields false on older devices.
            boolean hasStrongBox = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                    activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
            boolean hasAppAttestation = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                    activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_KEYSTORE_APP_ATTEST_KEY);
            boolean hasIdentifierAttestation = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) &&
                    activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_DEVICE_ID_ATTESTATION);
            SharedPreferences sharedPref = activity.getSharedPreferences(
                    "settings", Context.MODE_PRIVATE);
            // Each preference defaults to true, so with no stored settings an option is enabled
            // whenever the device has the matching feature. For example, StrongBox hardware with
            // prefer_strongbox set to false gives enableStrongBox false.
            boolean preferStrongBox = sharedPref.getBoolean("prefer_strongbox", true);
            boolean preferIncludingProps = sharedPref.getBoolean("prefer_including_props", true);
            boolean preferAttestKey = sharedPref.getBoolean("prefer_attest_key", true);
            boolean enableStrongBox = hasStrongBox && preferStrongBox;
            boolean enableIdentifierAttestation = hasIdentifierAttestation && preferIncludingProps;
            boolean enableAttestKey = hasAppAttestation && preferAttestKey;

            try {
                // Key generation runs even when su was already found, and its outcome is only ORed
                // into that result.
                generateAttestationKey(enableStrongBox, enableIdentifierAttestation, enableAttestKey);
            } catch (InvalidAlgorithmParameterException|NoSuchAlgorithmException|NoSuchProviderException ignored) {
            } catch (ProviderException e) {
                // Spec and provider lookup failures are ignored above and leave isRooted
                // unchanged, so only a ProviderException is examined here.
                Throwable cause = e.getCause();
                boolean isKeyStoreException = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (cause instanceof KeyStoreException);
                boolean isStrongBoxUnavailable =
                        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) && (e instanceof StrongBoxUnavailableException);
                // A failure counts as rooting only when it is not a StrongBoxUnavailableException
                // (API 28+), its cause is not a KeyStoreException (API 33+), and its cause message
                // does not contain "device ids". For example, on API 30 a ProviderException with
                // no cause gives true.
                boolean isDeviceIdentifiersAttestationFailure = !((isStrongBoxUnavailable || isKeyStoreException) || (
                        (cause != null) && (cause.getMessage() != null) && cause.getMessage().contains("device ids")));
                // The OR keeps a positive su result.
                isRooted = isRooted || isDeviceIdentifiersAttestationFailure;
            }
        }
        return isRooted;
    }
}
