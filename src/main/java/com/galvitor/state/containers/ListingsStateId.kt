/*
 * Identifiers tagging listings updates; only APPLY_SINGLE_SELECT_FILTER is defined.
 */
package com.galvitor.state.containers

enum class ListingsStateId {
    APPLY_SINGLE_SELECT_FILTER
}
