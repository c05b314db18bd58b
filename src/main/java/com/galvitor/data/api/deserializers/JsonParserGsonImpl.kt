/*
 * JsonParser backed by a supplied Gson, so that Gson's registered adapters apply to every parse.
 */
package com.galvitor.data.api.deserializers

import com.google.gson.Gson

class JsonParserGsonImpl(private val gson: Gson) : JsonParser {
    override fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)
}
