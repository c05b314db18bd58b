/*
 * Wraps a byte array in its own copy so that equality and hashing compare contents, not array
 * identity. The from factory rejects a null array before copying.
 */
package app.data

import kotlin.jvm.internal.e0_2

class Bytes(data: ByteArray, len: Int) {
    @JvmField
    val data: ByteArray = ByteArray(len)

    companion object {
        @JvmStatic
        fun from(data: ByteArray?): Bytes {
            if (data == null) {
                throw NullPointerException("data must be non-null")
            }
            return Bytes(data, data.size)
        }
    }

    init {
        // Copies only the first len bytes. A len larger than data.size makes arraycopy throw.
        System.arraycopy(data, 0, this.data, 0, len)
    }

    override fun equals(obj: Any?): Boolean {
        if (obj !is Bytes) return false
        return obj.data.contentEquals(data)
    }

    override fun hashCode(): Int = data.contentHashCode()

    override fun toString(): String = "Bytes(${e0_2.H(data)})"
}
