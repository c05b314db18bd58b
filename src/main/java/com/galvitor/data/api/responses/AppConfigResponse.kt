/*
 * Pairs an optional integer version with a RefCodesResponse config, both defaulting to null.
 */
package com.galvitor.data.api.responses

data class AppConfigResponse(
    val version: Int? = null,
    val config: RefCodesResponse? = null
){
    override fun toString(): String {
        return "AppConfigResponse(version=" + version + ", config=" + config + ")"
    }
}
