/*
 * Maps a sort option, with a missing id or name as empty text and the selected flag passed through
 * orFalse.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.SortMethodResponse
import com.galvitor.data.models.SortMethod
import com.galvitor.utils.extensions.orFalse

fun SortMethodResponse.toModel() = SortMethod(id.orEmpty(), name.orEmpty(), selected.orFalse())
