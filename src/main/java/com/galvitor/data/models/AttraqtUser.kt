/*
 * Holds a user's identities nested under a single identities field.
 */
package com.galvitor.data.models

data class AttraqtUser(val identities: AttraqtUserIdentities)
