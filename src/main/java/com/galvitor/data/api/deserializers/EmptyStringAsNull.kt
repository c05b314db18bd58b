/*
 * Maps an empty JSON string to null and passes every other value to Gson under the declared type.
 */
package com.galvitor.data.api.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type

class EmptyStringAsNull<T> : JsonDeserializer<T?> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): T? {
        // Only a zero-length string counts as empty; a string holding a single space is not empty
        // and is passed on.
        if (jsonElement is JsonPrimitive && jsonElement.asJsonPrimitive.isString && jsonElement.asJsonPrimitive.asString.isEmpty()) {
            return null
        }
        return context.deserialize(jsonElement, type)
    }
}
