/*
 * Describes a facet with its identifiers, name, style and a nested FacetValueResponse list, all
 * nullable.
 */
package com.galvitor.data.api.responses

data class FacetResponse (
        val id: String? = null,
        val trackingId: String? = null,
        val name: String? = null,
        val style: String? = null,
        val values: List<FacetValueResponse>? = null
) {
        /**
         * Nested values print through FacetValueResponse's own toString.
         */
        override fun toString(): String = "FacetResponse(id=$id, trackingId=$trackingId, name=$name, style=$style, values=$values)"
}
