/*
 * Abstract set base whose companion builds sets from arrays. E sizes a power-of-two hash table for
 * a 0.7 load factor. F hashes elements into that table with linear probing, drops duplicates,
 * rejects nulls and moves unique elements to the front. G and H send inputs to F or to fixed zero-
 * and one-element results. Instances cache I()'s result in b and serialize as a t0_2 over an
 * element array.
 */
package com.google.common.collect

import d3.r_2
import java.util.SortedSet
import kotlin.jvm.Transient
import kotlin.jvm.internal.d0_2

abstract class u0_2 : h0<Any?>(), kotlin.collections.Set<Any?> {

    @Transient
    @JvmField
    var b: n0_2? = null

    /**
     * Copies the elements into a fresh array and passes it with its length to n0_2.E; c() calls
     * this only while b is null.
     */
    open fun I(): n0_2 {
        val elements = (this as kotlin.collections.Set<Any?>).toTypedArray()
        return n0_2.E(elements.size, elements)
    }

    // Lazily created list view, cached in b.
    override fun c(): n0_2 {
        return b ?: run {
            I()
                .also { b = it }
        }
    }

    override fun hashCode(): Int = r_2.X(this)

    /**
     * Reference equality answers first; when both sides are o1_2 with different hash codes the
     * result is false without calling r_2.G, otherwise r_2.G decides.
     */
    final override fun equals(other: Any?): Boolean =
        (other === this) ||
                (!(other is u0_2 && this is o1_2 && other is o1_2 && hashCode() != other.hashCode()) &&
                        r_2.G(this, other))

    override fun writeReplace(): Any = t0_2((this as kotlin.collections.Set<Any?>).toTypedArray())

    companion object {
        @JvmField
        val c: Int = 0

        @JvmStatic
        fun G(collection: kotlin.collections.Set<Any?>): u0_2 {
            // An existing u0_2 is returned as is unless it is a SortedSet or A() returns true;
            // anything else is copied and rebuilt through F.
            if (collection is u0_2 && collection !is SortedSet<*> && !collection.A()) {
                return collection
            }
            val elements = (collection as kotlin.collections.Collection<Any?>).toTypedArray()
            return F(elements.size, *elements)
        }

        @JvmStatic
        fun H(elements: Array<out Any?>): u0_2 =
            when (elements.size) {
                0 -> o1_2.Q
                1 -> v1_2(elements[0])
                else -> F(elements.size, *elements)
            }

        /** Builds a set from the first [size] entries of [elements], removing duplicates in place. */
        @JvmStatic
        fun F(size: Int, vararg elements: Any?): u0_2 {
            @Suppress("UNCHECKED_CAST")
            val elementArray = elements as Array<Any?>

            when (size) {
                0 -> return o1_2.Q
                1 -> return v1_2(elementArray[0]!!)
            }

            // Example: inputs [a, b, a, c] get E(4) = 8 slots and mask 7; the loop keeps a, b, c,
            // so uniqueSize ends at 3.
            val hashTableSize = E(expectedSize = size)
            val hashTable = arrayOfNulls<Any>(hashTableSize)
            val mask = hashTableSize - 1
            var uniqueSize = 0
            var hashCode = 0

            for (i in 0 until size) {
                val element = elementArray[i] ?: throw NullPointerException("at index $i")
                val hash = element.hashCode()
                var index = d0_2.D(hash)
                // Probe successive slots until an empty one (new element, kept) or an equal one
                // (duplicate, skipped).
                while (true) {
                    val maskedIndex = index and mask
                    val value = hashTable[maskedIndex]
                    if (value == null) {
                        elementArray[uniqueSize++] = element
                        hashTable[maskedIndex] = element
                        // Only kept elements add to the running hash, so it is the sum of the
                        // unique elements' hash codes.
                        hashCode += hash
                        break
                    } else if (value == element) {
                        break
                    }
                    index += 1
                }
            }

            // Clears the slots past uniqueSize so no duplicate references stay behind.
            elementArray.fill(element = null, fromIndex = uniqueSize, toIndex = size)

            // Inputs that are all equal, such as [a, a, a], end up as a single-element result.
            if (uniqueSize == 1) {
                return SingletonResult(elementArray)
            }

            // many duplicates: rebuild with a smaller table
            if (E(expectedSize = uniqueSize) < hashTableSize / 2) {
                // Example: ten inputs need 16 slots, but if only two are unique, E(2) = 4 is below
                // 8, so the build reruns with a four-slot table.
                return F(uniqueSize, *elementArray)
            }

            val length = elementArray.size
            // trim the array when much of it is unused
            val trimmedElements =
                when (uniqueSize < (length shr 1) + (length shr 2)) {
                    true -> elementArray.copyOf(newSize = uniqueSize)
                    else -> elementArray
                }

            return o1_2(trimmedElements, hashCode, hashTable, mask, uniqueSize)
        }

        private fun SingletonResult(elementArray: Array<Any?>): u0_2 = v1_2(elementArray[0]!!)

        /** Hash table size for the given number of elements. */
        @JvmStatic
        fun E(expectedSize: Int): Int {
            // Sizes below 2 are raised to 2, so E(0) returns 4.
            val expectedSizeSafe = expectedSize.coerceAtLeast(minimumValue = 2)

            when (expectedSizeSafe < 751619276) {
                true -> {
                    // Starts from the smallest power of two not below the size, then doubles until
                    // 70 percent of it covers the size: 5 gives 8 (5.6 ≥ 5), while 6 gives 16.
                    var tableSize = Integer.highestOneBit(expectedSizeSafe - 1) shl 1

                    while (tableSize * /* desired load factor */ (7.0 / 10.0) < expectedSizeSafe) {
                        tableSize = tableSize shl 1
                    }

                    return tableSize
                }

                false -> {
                    // Above the threshold the table is fixed at 2^30 slots, and sizes of 2^30 or
                    // more are refused.
                    val maxPowerOfTwo = 1 shl 30

                    return when (expectedSizeSafe >= maxPowerOfTwo) {
                        true -> throw IllegalArgumentException("collection too large")
                        false -> maxPowerOfTwo
                    }
                }
            }
        }
    }
}
