package com.galvitor.data.mappers

import com.galvitor.data.api.responses.BannerResponse
import com.galvitor.data.models.Banner

/**
 * Only the first data entry is read, so data must be null or hold at least one item.
 */
fun BannerResponse.toModel(): Banner =
    Banner(
            data?.get(0)?.fields?.headingText ?: "",
            data?.get(0)?.fields?.bodyText ?: "",
            data?.get(0)?.fields?.comingSoonHeading ?: "",
            data?.get(0)?.fields?.jpHeading ?: "",
            data?.get(0)?.fields?.koHeading ?: "")
