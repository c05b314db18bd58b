/*
 * Describes one suggested term with its link, count and executed flag, each nullable.
 */
package com.galvitor.data.api.responses

data class SuggestionResponse(
        val suggestedTerm:String? = null,
        val link:String? = null,
        val executed:Boolean? = null,
        val count:Int? = null
)
