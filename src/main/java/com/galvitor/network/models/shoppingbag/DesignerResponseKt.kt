package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.Designer

/**
 * Each "&nbsp;" in name becomes a plain space; null fields become empty strings.
 */
fun DesignerResponse.toModel(): Designer {
    return Designer(
            name = this.name.orEmpty().replace("&nbsp;", " "),
            code = this.code.orEmpty(),
            url = this.url.orEmpty()
    )
}
