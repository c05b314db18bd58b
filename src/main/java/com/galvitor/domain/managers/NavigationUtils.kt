/*
 * Reads a URL string's "sort" argument and maps it to the matching ProductSort entry.
 */
package com.galvitor.domain.managers

import com.galvitor.android.modules.redux.listing.ProductSort
import com.galvitor.data.common.Url

object NavigationUtils {

    @JvmStatic
    fun String.getSortParameter(): ProductSort? =
        Url(this).getArg("sort")?.let { sortCode ->
            ProductSort.entries.firstOrNull {
                it.code == sortCode
            }
        }

}
