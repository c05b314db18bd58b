/*
 * Identifiers tagging ListingsContainer changes made through ListingsContainerState; two values
 * are declared.
 */
package com.galvitor.android.modules.state.containers

enum class ListingsStateId {
    APPLY_SINGLE_SELECT_FILTER,
    NO_RESULTS_SEARCH
}
