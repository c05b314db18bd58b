/*
 * Wraps a failed Source of Truth write with its key and value; two instances are equal only when
 * their key, value and cause also match.
 */
package app.store

/**
 * Exception used when an error occurs during write.
 */
class WriteException(cause: Throwable, val key: Any?, val value: Any?) : RuntimeException("Failed to write value to Source of Truth. key: $key", cause) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WriteException

        if (key != other.key) return false
        if (value != other.value) return false
        if (cause != other.cause) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash combines key and value but not cause; a null key or value contributes 0.
        var result = key.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }
}
