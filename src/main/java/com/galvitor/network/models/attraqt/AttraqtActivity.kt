/*
 * Holds one tracking activity: an action string, its optional source id, target, metadata and
 * user.
 */
package com.galvitor.network.models.attraqt

data class AttraqtActivity(
    val action: String,
    val sourceId: String? = null,
    val target: AttraqtActivityTarget,
    val metadata: AttraqtActivityMetaData,
    val user: AttraqtUser
)
