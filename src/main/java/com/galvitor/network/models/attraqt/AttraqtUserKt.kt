/*
 * Wraps a session id and an optional ecommerceId, which defaults to null, into an AttraqtUser.
 */
@file:JvmName("AttraqtUserKt")

package com.galvitor.network.models.attraqt

fun buildAttraqtUser(sessionId: String, ecommerceId: String? = null) = AttraqtUser(
    identities = AttraqtUserIdentities(
        sessionId = sessionId,
        ecommerceId = ecommerceId
    )
)
