/*
 * Keys each row by the item's listKey and ignores the index, so the key follows the item rather
 * than its position.
 */
package com.galvitor.shoppingbag.feature.ui

import com.galvitor.ui.shoppingbag.ui.models.ProductListItem

internal object ProductListKeyFunction : Function2<Int, ProductListItem, Any?> {
    override fun invoke(index: Int, item: ProductListItem): Any? {
        return item.listKey
    }
}
