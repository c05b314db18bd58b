/*
 * Deserializes discount totals by mapping a JSON object to null and handing every other shape,
 * arrays included, to Gson under the declared type.
 */
package com.galvitor.data.api.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.galvitor.data.models.DiscountTotal
import java.lang.reflect.Type

class DiscountTotalArrayTypeAdapter : JsonDeserializer<Array<DiscountTotal>?> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): Array<DiscountTotal>? {
        // Only objects are filtered here, so a string or number still reaches Gson.
        return if (jsonElement is JsonObject) {
            null
        } else {
            return context.deserialize(jsonElement, type)
        }
    }
}
