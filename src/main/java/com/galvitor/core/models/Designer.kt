package com.galvitor.core.models

data class Designer(private val name: String = "", val code: String = "", val url: String = "") {

    fun getName(): String {
        // Only the &nbsp; entity is turned into a space; other HTML entities stay as they are.
        return name.replace("&nbsp;", " ")
    }
}
