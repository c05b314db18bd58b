/*
 * Describes a listings query as a Parcelable value: a base URL or a search text, plus filters and
 * an optional sort method. The companion factories fill in only one source, leaving filters empty
 * and the sort method null.
 */
package com.galvitor.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ListingsSpec private constructor(
    val baseUrl: String,
    val searchText: String,
    val filters: List<FilterSpec>,
    val sortMethod: SortMethod?
) : Parcelable {

    companion object {
        // The query string is dropped; only the part before '?' is kept.
        @JvmStatic
        fun createFromURL(url: String) =
            ListingsSpec(
                url.substringBefore('?'),
                "",
                emptyList(),
                null
            )

        @JvmStatic
        fun createFromSearch(search: String) =
            ListingsSpec(
                "",
                search,
                emptyList(),
                null
            )

        /**
         * EMPTY is a getter, so each read builds a new spec instead of sharing one instance.
         */
        val EMPTY: ListingsSpec
            get() = createFromURL("")
    }

    sealed class FilterSpec(
        open val filterId: String,
        open val query: String
    ) : Parcelable {

        @Parcelize
        data class Facet(
            override val filterId: String,
            override val query: String
        ) : FilterSpec(filterId, query)

        /**
         * Category adds a level to the filterId and query that Facet also carries.
         */
        @Parcelize
        data class Category(
            override val filterId: String,
            override val query: String,
            val level: Int
        ) : FilterSpec(filterId, query)
    }
}
