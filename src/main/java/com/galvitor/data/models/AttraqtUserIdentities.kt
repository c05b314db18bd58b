/*
 * Identity pair: sessionId is required, while ecommerceId may be null.
 */
package com.galvitor.data.models

data class AttraqtUserIdentities(val sessionId: String, val ecommerceId: String?)
