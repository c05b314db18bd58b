package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem

/**
 * Keys each row by its listKey alone, so the index argument is ignored and a row keeps its key
 * when it moves.
 */
internal object ProductListKeyFunction : Function2<Int, ProductListItem, Any?> {
    override fun invoke(p1: Int, p2: ProductListItem): Any? {
        return p2.listKey
    }
}
