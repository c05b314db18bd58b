/*
 * Models a listings query as a Url or Text variant, each holding its raw string in value.
 */
package com.galvitor.data.models.listings

sealed class ListingsQuery {
    abstract val value: String

    data class Url(override val value: String) : ListingsQuery()
    data class Text(override val value: String) : ListingsQuery()
}
