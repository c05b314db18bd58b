/*
 * Serializable title and message text; LocalisedUpgradeMessage holds one per language.
 */
package com.galvitor.data.models.config

import kotlinx.serialization.Serializable

@Serializable
data class UpgradeMessage(
    val title: String,
    val message: String
)
