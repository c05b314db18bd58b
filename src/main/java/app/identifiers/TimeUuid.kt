/*
 * Builds the low 64 bits of a time-based UUID from the clock sequence in clockState and a random
 * node id, and stores them in uuidBits. One SecureRandom held on NodeAddress is shared by all
 * instances and created on first use.
 */
package app.identifiers

import common.CommonUtils

import java.security.SecureRandom
import java.util.Random

import kotlin.jvm.internal.k_2

import uuid.ClockState
import uuid.NodeAddress

class TimeUuid(val clockState: ClockState) : k_2() {
    
    val uuidBits: Long
    
    init {
        val uuidBytes = ByteArray(16)
        
        val digits = NodeAddress.digits
        // Creating the generator under the NodeAddress class lock ensures that concurrent
        // constructors share one instance.
        val random: Random = synchronized(NodeAddress::class.java) {
            if (NodeAddress.random == null) {
                NodeAddress.random = SecureRandom()
            }
            NodeAddress.random
        }
        
        // Random node id with the lowest bit of its first byte set
        val nodeBytes = ByteArray(6)
        synchronized(random) {
            random.nextBytes(nodeBytes)
        }
        nodeBytes[0] = (nodeBytes[0].toInt() or 1).toByte()
        val node = NodeAddress(nodeBytes).value
        val nodeHigh = (node shr 32).toInt()
        uuidBytes[10] = (nodeHigh shr 8).toByte()
        uuidBytes[11] = nodeHigh.toByte()
        val nodeLow = node.toInt()
        uuidBytes[12] = (nodeLow shr 24).toByte()
        uuidBytes[13] = (nodeLow shr 16).toByte()
        uuidBytes[14] = (nodeLow shr 8).toByte()
        uuidBytes[15] = nodeLow.toByte()
        // Only the low 16 bits of the sequence are kept, and they fill bytes 8 and 9.
        val clockSequence = clockState.sequence and 0xFFFF
        uuidBytes[8] = (clockSequence shr 8).toByte()
        uuidBytes[9] = clockSequence.toByte()
        
        // Clock sequence in bytes 8-9, node in bytes 10-15; the top two bits become the variant 10
        val bitsMostSignificant = CommonUtils.readInt(8, uuidBytes).toLong() shl 32
        // Shifting left then unsigned right by 32 zero-extends the low int, so its sign bit cannot
        // overwrite the upper half before the variant bits are set.
        val bitsLeastSignificant = (((CommonUtils.readInt(12, uuidBytes).toLong() shl 32) ushr 32) or bitsMostSignificant shl 2) ushr 2 or Long.MIN_VALUE
        
        uuidBits = bitsLeastSignificant
    }
}
