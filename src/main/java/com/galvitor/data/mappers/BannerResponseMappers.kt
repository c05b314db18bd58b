package com.galvitor.data.mappers

import com.galvitor.data.api.responses.BannerResponse
import com.galvitor.data.models.Banner

/**
 * Only the first data entry is read; a null or empty data gives empty texts.
 */
fun BannerResponse.toModel(): Banner =
    Banner(
            data?.firstOrNull()?.fields?.headingText ?: "",
            data?.firstOrNull()?.fields?.bodyText ?: "",
            data?.firstOrNull()?.fields?.comingSoonHeading ?: "",
            data?.firstOrNull()?.fields?.jpHeading ?: "",
            data?.firstOrNull()?.fields?.koHeading ?: "")
