/*
 * Raw app configuration payload: a numeric version plus reference code lists.
 */
package com.galvitor.network.models.config

data class AppConfigResponse(
    val version: Int? = null,
    val config: RefCodesResponse? = null
)
