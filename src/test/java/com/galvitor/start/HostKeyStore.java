/*
 * Registers a JCA Provider under the name "AndroidKeyStore" that serves a KeyStore type and an AES
 * KeyGenerator. Both nested classes share the static KEYS map: AesGenerator puts each key it makes
 * under the alias read from its spec, and Store reads, lists and deletes by alias. Callers reach
 * these classes only through the type strings mapped in the constructor. Entries last until they
 * are deleted or the JVM exits.
 */
package com.galvitor.start;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The host's part of the device: Android's "AndroidKeyStore" security provider, which the device gives the app and
 * Robolectric does not. Keys made with a KeyGenParameterSpec are kept in memory under their alias for the JVM's life.
 */
public final class HostKeyStore extends Provider {
    /**
     * Static, so every Store and every AesGenerator share it; as a ConcurrentHashMap it rejects
     * null, so a null alias in get, put or remove throws NullPointerException.
     */
    private static final Map<String, Key> KEYS = new ConcurrentHashMap<>();

    public HostKeyStore() {
        super("AndroidKeyStore", 1.0, "In-memory stand-in for the device's AndroidKeyStore");
        // JCA maps "Type.Algorithm" to an engine class name and instantiates that class by
        // reflection, which needs a public class with a public no-argument constructor; both
        // nested classes meet this.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    public static final class Store extends KeyStoreSpi {
        /**
         * The password is ignored, and an unknown alias yields null.
         */
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Returns the time of the call, even for an alias that is not stored.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        /**
         * The password and chain are ignored, and an existing key under the same alias is
         * replaced.
         */
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        /**
         * Every stored entry is a key, so this is the same test as engineContainsAlias.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * KeyStore requires load to be called before its other methods; doing nothing lets that
         * call succeed while the contents stay in KEYS.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    /** AES keys for a KeyGenParameterSpec (read by reflection: the spec's class lives in Robolectric's sandbox). */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * The size used when init passes neither a key size nor a spec with a positive size.
         */
        private int size = 256;

        @Override protected void engineInit(SecureRandom random) { }
        /**
         * The size is not checked here; an invalid one fails later in generator.init and comes out
         * as IllegalStateException.
         */
        @Override protected void engineInit(int keysize, SecureRandom random) { size = keysize; }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            try {
                // Any failure to look up or invoke either getter is rethrown as
                // IllegalArgumentException, so a spec without these methods fails at init.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int specSize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A size of 0 or less leaves the current size, for example 256 stays 256.
                if (specSize > 0) size = specSize;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // The SunJCE provider is named explicitly so the lookup cannot resolve to this
                // provider's own KeyGenerator.AES and produces the actual key material.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(size);
                SecretKey key = generator.generateKey();
                // Without an alias, for example after an init that took no spec, the key is
                // returned but not stored.
                if (alias != null) KEYS.put(alias, key);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
