/*
 * Builds a user from a session id, leaving ecommerceId null unless given.
 */
@file:JvmName("AttraqtUserKt")

package com.galvitor.data.models

fun buildAttraqtUser(sessionId: String, ecommerceId: String? = null): AttraqtUser = AttraqtUser(AttraqtUserIdentities(sessionId, ecommerceId))
