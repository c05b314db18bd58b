/*
 * Exposes a keyset as one Aead: encryption always uses the primary entry, and decryption tries
 * candidate entries until one succeeds. Decryption first splits off a 5-byte prefix and tries
 * every entry registered under it on the rest of the bytes, then tries every entry registered
 * under the empty prefix on the whole ciphertext. Both monitor loggers are fixed at construction
 * and record the key id and input size of each success, plus a failure mark when the operation
 * fails.
 */
package crypto

import annotations.KeysetAnnotations
import common.ViewFinder
import app.task.runner.ArrayListFactory
import helpers.MonitorLogger
import java.security.GeneralSecurityException
import java.util.Arrays
import keyset.KeysetHandle
import kotlin.jvm.internal.d0_2
import monitoring.MonitoringRegistry
import primitives.Aead

class KeysetAeadCipher(val keyset: KeysetHandle) : Aead {

    val encryptMonitor: MonitorLogger
    /**
     * Both loggers are set in one branch: a keyset with any annotations gets real loggers, and a
     * keyset with none gets the no-op logger for both operations.
     */
    val decryptMonitor: MonitorLogger = if (!(this.keyset.annotations as KeysetAnnotations).entries.isEmpty()) {
        // If the global registry holds no client, the registry's default client is used.
        val monitoringClient = MonitoringRegistry.globalInstance.clientRef.get() ?: MonitoringRegistry.defaultClient
        val keysetInfo = ViewFinder.describeKeyset(this.keyset)
        encryptMonitor = monitoringClient.createLogger(keysetInfo, "aead", "encrypt")
        monitoringClient.createLogger(keysetInfo, "aead", "decrypt")
    } else {
        encryptMonitor = ViewFinder.noopLogger
        ViewFinder.noopLogger
    }

    override fun encrypt(plaintext: ByteArray, associatedData: ByteArray?): ByteArray {
        try {
            val entry = this.keyset.primary
            // The output is the primary key's identifier followed by the raw ciphertext
            val encrypted: ByteArray = d0_2.n(entry.identifier, (entry.primitive as Aead).encrypt(plaintext, associatedData))
            // The primary key id is logged with the plaintext length, not the ciphertext length.
            val keyId = this.keyset.primary.keyId
            encryptMonitor.log(keyId.toLong(), plaintext.size.toLong())
            return encrypted
        } catch (e: GeneralSecurityException) {
            // The failure is recorded and then rethrown unchanged.
            encryptMonitor.logFailure()
            throw e
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun decrypt(ciphertext: ByteArray, associatedData: ByteArray?): ByteArray {
        // Only ciphertexts longer than 5 bytes are checked for a prefix. A 21-byte input splits
        // into a 5-byte prefix and a 16-byte body, and only the body reaches each matching entry.
        if (ciphertext.size > 5) {
            val copyOf = Arrays.copyOf(ciphertext, 5)
            val copyOfRange = Arrays.copyOfRange(ciphertext, 5, ciphertext.size)
            val matchingEntries = this.keyset.getEntries(copyOf)
            val it = matchingEntries.iterator()
            while (it.hasNext()) {
                try {
                    val entry = it.next()
                    val decrypted = (entry.primitive as Aead).decrypt(copyOfRange, associatedData)
                    decryptMonitor.log(entry.keyId.toLong(), copyOfRange.size.toLong())
                    return decrypted
                } catch (e: GeneralSecurityException) {
                    // A failing entry is only logged, and the loop goes on to the next entry with
                    // the same prefix.
                    ConfigManager.logger.info("ciphertext prefix matches a key, but cannot decrypt: $e")
                }
            }
        }
        // This fallback runs when the ciphertext is 5 bytes or shorter, or when no prefixed entry
        // could decrypt it. Failures here are ignored without logging.
        for (entryWithNoPrefix in this.keyset.getEntries(ArrayListFactory.emptyPrefix)) {
            try {
                val decrypted = (entryWithNoPrefix.primitive as Aead).decrypt(ciphertext, associatedData)
                decryptMonitor.log(entryWithNoPrefix.keyId.toLong(), ciphertext.size.toLong())
                return decrypted
            } catch (e2: GeneralSecurityException) {
            }
        }
        // The failure is counted once, only after every candidate entry has failed.
        decryptMonitor.logFailure()
        throw GeneralSecurityException("decryption failed")
    }
}
