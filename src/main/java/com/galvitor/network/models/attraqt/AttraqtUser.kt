/*
 * Wraps the user's identities as the only field of an activity's user.
 */
package com.galvitor.network.models.attraqt

data class AttraqtUser(
    val identities: AttraqtUserIdentities
)
