/*
 * Gives a lazy list its row key by passing each index and its item to the given key function.
 */
package com.galvitor.shoppingbag.feature.ui

class ProductsItemKeyLambda(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<* >
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
