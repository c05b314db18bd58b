package com.galvitor.data.mappers

import com.galvitor.data.api.responses.DesignerResponse
import com.galvitor.data.models.Designer

/**
 * Only &nbsp; entities become plain spaces; other entities remain.
 */
fun DesignerResponse.toModel(): Designer =
        Designer(
                name?.replace("&nbsp;", " ") ?: "",
                code ?: "",
                url ?: ""
        )
