// Stands in for Android's hardware keystore (the "AndroidKeyStore" provider), which Robolectric does not have: AES keys in memory.
package com.bravevex;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** Lets EncryptedSharedPreferences (MasterKeys + Tink's Android keystore client) make and use its master key. */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Static so that every AesGenerator and Store instance shares it, since the JCA creates a new
     * SPI instance for each getInstance call; it is keyed by alias and concurrent, so generation
     * and lookup may come from different threads.
     */
    static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    private AndroidKeyStoreStandIn() {
        // The name must be "AndroidKeyStore" because callers ask for the keystore type and the key
        // generator's provider by that name.
        super("AndroidKeyStore", "1.0", "in-memory stand-in for Android's keystore");
        // Services are registered by class name, so Store and AesGenerator need public no-argument
        // constructors for the JCA to create them.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Replaces a provider left by an earlier Robolectric sandbox (its classes come from another class loader). */
    public static synchronized void install() {
        // Removal comes first because addProvider ignores a name already installed, which would
        // leave the earlier sandbox's provider and key map in use.
        Security.removeProvider("AndroidKeyStore");
        // Drops keys from earlier tests, so each install starts with no master key.
        KEYS.clear();
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            // Any other spec type fails here with ClassCastException; only a KeyGenParameterSpec
            // is accepted.
            android.security.keystore.KeyGenParameterSpec p = (android.security.keystore.KeyGenParameterSpec) spec;
            alias = p.getKeystoreAlias();
            // A key size of 0 or less falls back to 256 bits, which gives a 32-byte key.
            bits = p.getKeySize() > 0 ? p.getKeySize() : 256;
            if (r != null) random = r;
        }

        @Override
        protected void engineInit(SecureRandom r) {
            // Without a spec there is no alias to store the generated key under.
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override
        protected void engineInit(int size, SecureRandom r) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The key has bits / 8 bytes, so 256 bits gives 32 random bytes.
            byte[] k = new byte[bits / 8];
            random.nextBytes(k);
            SecretKey key = new SecretKeySpec(k, "AES");
            // Generating also stores the key, so Store can return it later by alias; generating
            // again under the same alias replaces the earlier key.
            KEYS.put(alias, key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is kept, so a known alias reports the current time.
            return KEYS.containsKey(alias) ? new Date() : null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            KEYS.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is written out; keys live only in KEYS until install clears them or the JVM
         * ends.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Accepts any stream and password and changes nothing, so KeyStore.load(null) succeeds.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
