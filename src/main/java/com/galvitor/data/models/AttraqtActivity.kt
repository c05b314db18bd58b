package com.galvitor.data.models

/**
 * Only sourceId may be omitted; action, target, metadata and user are required.
 */
data class AttraqtActivity(
        val action: String,
        val sourceId: String? = null,
        val target: AttraqtActivityTarget,
        val metadata: AttraqtActivityMetaData,
        val user: AttraqtUser
)
