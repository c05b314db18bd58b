/*
 * Lists the kinds of search row; the view holder chooses each row's subtitle based on the kind.
 */
package com.galvitor.android.search

enum class SearchItemType {
    DESIGNER_SUGGESTION,
    CATEGORY_SUGGESTION,
    POPULAR_SUGGESTION,
    HISTORY,
    POPULAR_DESIGNER
}
