/*
 * Maps mobile display properties: metadata entries, a styling map keyed as in the response, and a
 * promo height.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.MobilePropsResponse
import com.galvitor.data.models.MobileProps
import com.galvitor.data.models.Styling

fun MobilePropsResponse.toModel(): MobileProps {
    // Each styling key is kept, and a value that maps to null becomes a default Styling; a missing
    // height becomes 0f.
    return MobileProps(
        metaData = metaData?.filterNotNull()?.map {
            MobileProps.MetaData(
                key = it.key,
                type = it.type
            )
        } ?: emptyList(),
        styling = styling?.mapValues { (_, value) -> value.toModel() ?: Styling() } ?: emptyMap(),
        promoFixedHeight = promoFixedHeight ?: 0f
    )
}
