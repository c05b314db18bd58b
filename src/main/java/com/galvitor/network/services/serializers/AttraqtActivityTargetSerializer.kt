/*
 * Serializes an activity target with Gson's default field mapping, then renames the facet value so
 * its JSON key is the facet's own name instead of the generic one.
 */
package com.galvitor.network.services.serializers

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.galvitor.network.models.attraqt.AttraqtActivityTarget
import java.lang.reflect.Type

class AttraqtActivityTargetSerializer : JsonSerializer<AttraqtActivityTarget> {

    override fun serialize(
        src: AttraqtActivityTarget,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A fresh Gson builds the default tree, because passing src back through context would
        // reach this same serializer again.
        val jsonObject = GsonBuilder()
            .create()
            .toJsonTree(src)
            .asJsonObject
        // Replace the generic facet value key with the facet name itself
        val facet = src.facet
        val facetValue = src.facetValue
        // For example, facet "colour" with facetValue "red" yields "colour":"red" and no
        // facetValue key; if either is null the default output is returned unchanged.
        if (facet != null && facetValue != null) {
            jsonObject.addProperty(facet, facetValue)
            jsonObject.remove(FACET_VALUE_KEY)
        }
        return jsonObject
    }

    companion object {
        private const val FACET_VALUE_KEY = "facetValue"
    }
}
