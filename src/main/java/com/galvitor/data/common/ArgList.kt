package com.galvitor.data.common

import com.google.gson.Gson

/**
 * One query argument. Made from a query segment, "a=1" gives name "a" and value "1"; a segment
 * without '=' has no value and prints as its name alone.
 */
data class Arg(val name: String, val value: Any?) {

    constructor(segment: String) : this(
        segment.substringBefore('='),
        segment.indexOf('=').takeIf { it >= 0 }?.let { segment.substring(it + 1) }
    )

    override fun toString() = if (value == null) name else "$name=$value"
}

/**
 * The query arguments of a Url in order; toString gives the query string, "a=1&b=2".
 */
class ArgList : ArrayList<Arg>() {

    fun add(name: String, value: Any) = add(Arg(name, value))

    /**
     * Replaces the value of the first argument of that name, or adds it at the end.
     */
    fun set(name: String, value: Any) {
        val index = indexOfFirst { it.name == name }
        if (index >= 0) set(index, Arg(name, value)) else add(name, value)
    }

    fun remove(name: String) = removeAll { it.name == name }

    fun sortAlphabeticallyByArgName() = sortBy { it.name }

    fun toJson(): String = Gson().toJson(associate { it.name to it.value?.toString() })

    override fun toString() = joinToString("&")
}
