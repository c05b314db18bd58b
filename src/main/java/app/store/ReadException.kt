/*
 * Wraps a Source of Truth read failure with its key; two instances are equal when their class, key
 * and cause all match.
 */
package app.store

/**
 * Exception used when an error occurs during read.
 */
class ReadException(val key: Any?, cause: Throwable) : RuntimeException("Failed to read from Source of Truth. key: $key", cause) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ReadException

        if (key != other.key) return false
        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses only the key, and a null key hashes to 0.
        var result = key.hashCode()
        return result
    }
}
