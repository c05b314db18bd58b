/*
 * Maps the response to SortMethod, turning a null id or name into an empty string.
 */
package com.galvitor.network.models.listings

import com.galvitor.core.models.listings.SortMethod

fun SortMethodResponse.toModel(): SortMethod {
    return SortMethod(
        id ?: "",
        name ?: ""
    )
}
