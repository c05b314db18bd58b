package com.galvitor.data.models

/**
 * A data class representing a designer.
 */
data class Designer(
    private val name: String = "",
    val code: String = "",
    val url: String = ""
) {
    // The raw name may contain HTML non-breaking space entities.
    fun getName(): String = name.replace("&nbsp;", " ")

    /**
     * Prints the raw name, so &nbsp; entities appear unreplaced.
     */
    override fun toString(): String =
        "Designer(name=$name, code=$code, url=$url)"
}
