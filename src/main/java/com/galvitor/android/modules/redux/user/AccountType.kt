/*
 * Lists three account kinds as enum constants: existing, new and guest.
 */
package com.galvitor.android.modules.redux.user

enum class AccountType {
    EXISTING,
    NEW,
    GUEST
}
