/*
 * Abstraction for turning a JSON string into an instance of a given class.
 */
package com.galvitor.data.api.deserializers

interface JsonParser {
    fun <T> fromJson(json: String, classOfT: Class<T>): T
}
