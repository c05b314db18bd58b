/*
 * The session id is required, while ecommerceId is nullable and may be absent.
 */
package com.galvitor.network.models.attraqt

data class AttraqtUserIdentities(
    val sessionId: String,
    val ecommerceId: String?)
