/*
 * Test-side stand-in for the phone's secure hardware (its Android keystore), which Robolectric,
 * the host, does not have. It is no part of the app: a small JCA provider named "AndroidKeyStore"
 * that the fingerprint test registers, serving what the app asks of that provider: the KeyStore
 * ("AndroidKeyStore"), the AES KeyGenerator that takes a KeyGenParameterSpec, and the AES
 * SecretKeyFactory that tells a key's KeyInfo. Keys are plain AES keys kept in memory under their
 * alias; the key info says they are kept inside secure hardware, which enforces the fingerprint,
 * as a phone's keystore says. The cipher is the host's own AES cipher.
 */
package com.valvirix.mobilebank.ui.login.fingerprint;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyInfo;
import android.security.keystore.KeyProperties;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;
import javax.crypto.spec.SecretKeySpec;

final class SecureHardware extends Provider {

    private static final String NAME = "AndroidKeyStore";

    /** The keys by alias, and the spec each was made with. */
    private static final Map<String, SecretKey> keys = new LinkedHashMap<>();
    private static final Map<String, KeyGenParameterSpec> specs = new LinkedHashMap<>();

    private SecureHardware() {
        super(NAME, "1.0", "Stand-in for the phone's Android keystore");
        putService(new Service(this, "KeyStore", NAME, Store.class.getName(), null, null));
        putService(new Service(this, "KeyGenerator", KeyProperties.KEY_ALGORITHM_AES, Generator.class.getName(), null, null));
        putService(new Service(this, "SecretKeyFactory", KeyProperties.KEY_ALGORITHM_AES, Factory.class.getName(), null, null));
    }

    /** The phone has its keystore, empty. */
    static void install() {
        keys.clear();
        specs.clear();
        Security.addProvider(new SecureHardware());
    }

    /** The host's security providers are the JVM's: the next test's phone has none. */
    static void remove() {
        Security.removeProvider(NAME);
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            return keys.get(alias);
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
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made inside the keystore");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("keys are made inside the keystore");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("no certificates");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
            specs.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("the keystore is not written out");
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** A new key under the spec's alias replaces the old one, as in the phone's keystore. */
    public static final class Generator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            spec = (KeyGenParameterSpec) params;
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("a KeyGenParameterSpec is needed");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            byte[] bytes = new byte[spec.getKeySize() > 0 ? spec.getKeySize() / 8 : 32];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, KeyProperties.KEY_ALGORITHM_AES);
            keys.put(spec.getKeystoreAlias(), key);
            specs.put(spec.getKeystoreAlias(), spec);
            return key;
        }
    }

    /** Tells the KeyInfo of a key of the keystore; its key material never leaves it. */
    public static final class Factory extends SecretKeyFactorySpi {
        @Override
        protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("keys are made inside the keystore");
        }

        @Override
        protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
            for (Map.Entry<String, SecretKey> entry : keys.entrySet()) {
                if (entry.getValue() == key && KeyInfo.class.equals(keySpec)) {
                    KeyGenParameterSpec spec = specs.get(entry.getKey());
                    return new KeyInfo(entry.getKey(), true, KeyProperties.ORIGIN_GENERATED, key.getEncoded().length * 8,
                            null, null, null, spec.getPurposes(), spec.getEncryptionPaddings(), spec.getSignaturePaddings(),
                            spec.isDigestsSpecified() ? spec.getDigests() : new String[0], spec.getBlockModes(), spec.isUserAuthenticationRequired(),
                            spec.getUserAuthenticationValidityDurationSeconds(), spec.getUserAuthenticationType(), true,
                            false, false, false, spec.isInvalidatedByBiometricEnrollment(), false,
                            KeyProperties.SECURITY_LEVEL_TRUSTED_ENVIRONMENT, KeyProperties.UNRESTRICTED_USAGE_COUNT);
                }
            }
            throw new InvalidKeySpecException("not a key of this keystore");
        }

        @Override
        protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
            throw new InvalidKeyException("keys are made inside the keystore");
        }
    }
}
