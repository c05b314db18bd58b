/*
 * Deserializes a cart error array only when the JSON really is an array and hands it to Gson under
 * the declared type; an object, string or number yields null instead of a parse failure.
 */
package com.galvitor.data.api.deserializers

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.galvitor.data.api.responses.CartError
import java.lang.reflect.Type

class CartErrorArrayTypeAdapter : JsonDeserializer<Array<CartError>?> {
    override fun deserialize(
        jsonElement: JsonElement,
        type: Type?,
        context: JsonDeserializationContext
    ): Array<CartError>? {
        if (jsonElement is JsonArray) {
            return context.deserialize(jsonElement, type)
        }
        return null
    }
}
