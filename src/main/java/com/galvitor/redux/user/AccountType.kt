/*
 * Lists three account kinds, but userReduce stores SetAccountType's String directly, with no
 * conversion to this enum.
 */
package com.galvitor.redux.user

enum class AccountType {
    EXISTING,
    NEW,
    GUEST
}
