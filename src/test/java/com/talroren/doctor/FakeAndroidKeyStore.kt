/*
 * Registers a JCA provider named "AndroidKeyStore" with a KeyStore and an AES KeyGenerator. Both
 * use one in-memory map from alias to SecretKey held in the companion. The generator must be
 * initialised with a KeyGenParameterSpec. It then makes a software AES key of the spec's size from
 * SunJCE and stores it under the spec's alias, so a KeyStore lookup by that alias finds it.
 * Certificates and raw-byte entries are not supported, and load and store do nothing. install must
 * run before anything asks for the provider.
 */
package com.talroren.doctor

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for the device's hardware-backed "AndroidKeyStore", which Robolectric does not have: a JCA provider
 * keeping AES keys in memory, so the app's EncryptedSharedPreferences (androidx.security-crypto) work in tests.
 */
class FakeAndroidKeyStore : Provider("AndroidKeyStore", 1.0, "In-memory stand-in for the Android key store") {
    /**
     * JCA looks up "type.algorithm" entries and creates the named class by reflection, so both
     * nested classes must keep no-arg constructors.
     */
    init {
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", AesGenerator::class.java.name)
    }

    class Store : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * Any alias, even an unknown one, reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date = Date()
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // Only SecretKey entries fit the map; any other key type throws ClassCastException
            // here.
            keys[alias] = key as SecretKey
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
        /**
         * Every stored alias counts as a key entry, and none as a certificate entry.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        /**
         * Loading does not clear the map, so keys outlive each KeyStore instance.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class AesGenerator : KeyGeneratorSpi() {
        /**
         * The spec is kept from init until generateKey.
         */
        private var spec: KeyGenParameterSpec? = null
        /**
         * Initialising without a spec leaves spec unchanged, so generateKey then works only if an
         * earlier init gave one.
         */
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Parameters of any other type throw ClassCastException.
            spec = params as KeyGenParameterSpec
        }
        override fun engineInit(keysize: Int, random: SecureRandom?) = Unit
        override fun engineGenerateKey(): SecretKey {
            // Throws IllegalArgumentException if no spec was ever given.
            val spec = requireNotNull(spec)
            // For example, a spec with keySize 256 yields a 256-bit AES key. The spec's other
            // settings are not applied.
            return KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize) }.generateKey()
                .also { keys[spec.keystoreAlias] = it }
        }
    }

    companion object {
        /**
         * This map is shared by every Store and AesGenerator, and is never cleared here.
         */
        private val keys = mutableMapOf<String, SecretKey>()

        fun install() {
            // The lookup by name means repeated calls add the provider only once. addProvider
            // places it after the existing providers.
            if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(FakeAndroidKeyStore())
        }
    }
}
