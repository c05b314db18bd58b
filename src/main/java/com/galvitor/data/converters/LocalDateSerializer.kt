/*
 * Serializes LocalDate for kotlinx.serialization as a primitive long of epoch milliseconds.
 * Encoding takes midnight of the date at currentZoneOffset; decoding converts the millis through
 * createLocalDateTimeOfEpochMilli and keeps only the date part.
 */
package com.galvitor.data.converters

import com.galvitor.data.common.createLocalDateTimeOfEpochMilli
import com.galvitor.data.common.currentZoneOffset
import java.time.LocalDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object LocalDateSerializer : KSerializer<LocalDate> {
        override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("LocalDate", PrimitiveKind.LONG)
        override fun deserialize(decoder: Decoder): LocalDate {
            // The time of day is discarded, so a value sent as any moment of a day decodes to that
            // day's date.
            return createLocalDateTimeOfEpochMilli(decoder.decodeLong()).toLocalDate()
        }

        override fun serialize(encoder: Encoder, value: LocalDate) {
            encoder.encodeLong(value.atStartOfDay().toInstant(currentZoneOffset).toEpochMilli())
        }

}
