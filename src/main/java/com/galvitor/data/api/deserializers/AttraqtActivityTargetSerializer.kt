/*
 * Serializes AttraqtActivityTarget to JSON, replacing its generic facetValue entry with a property
 * named after the facet itself.
 */
package com.galvitor.data.api.deserializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvitor.data.models.AttraqtActivityTarget
import java.lang.reflect.Type

internal class AttraqtActivityTargetSerializer : JsonSerializer<AttraqtActivityTarget> {

    override fun serialize(
        src: AttraqtActivityTarget,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A plain Gson with no adapters registered builds the default field-by-field tree, whereas
        // serializing this same type through context would come back into this serializer.
        val gson = GsonBuilder().create()
        val root = gson.toJsonTree(src, AttraqtActivityTarget::class.java).asJsonObject
        // Replace the generic facet value entry with one keyed by the facet name
        if (src.facet != null && src.facetValue != null) {
            // With facet colour and facetValue red, the object gains colour: red and its
            // facetValue entry is dropped; if either value is null, the default tree is returned
            // unchanged.
            root.addProperty(src.facet, src.facetValue)
            root.remove(FACET_VALUE_KEY)
        }
        return root
    }

    companion object {
        private const val FACET_VALUE_KEY: String = "facetValue"
    }
}
