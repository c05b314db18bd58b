/*
 * Serializes LocalDateTime for kotlinx.serialization as a primitive long of epoch milliseconds,
 * reading the local value at currentZoneOffset when encoding and converting back through
 * createLocalDateTimeOfEpochMilli when decoding.
 */
package com.galvitor.data.converters

import com.galvitor.data.common.createLocalDateTimeOfEpochMilli
import com.galvitor.data.common.currentZoneOffset
import java.time.LocalDateTime
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDateTime", PrimitiveKind.LONG)
    override fun deserialize(decoder: Decoder): LocalDateTime {
        return createLocalDateTimeOfEpochMilli(decoder.decodeLong())
    }

    override fun serialize(encoder: Encoder, value: LocalDateTime) {
        // toEpochMilli truncates sub-millisecond precision, so 12:00:00.0015 and 12:00:00.001
        // encode to the same long.
        encoder.encodeLong(value.toInstant(currentZoneOffset).toEpochMilli())
    }

}
