/*
 * Merges product details and per-size stock into cart entries. Stock comes from mfRepository in
 * batches of 20 base codes, and product info comes from productRepository in batches of 50. Each
 * entry whose base code matches a returned product code is replaced, and a copy of the cart is
 * returned.
 */
package com.galvitor.shoppingbag.domain.usecase

import com.galvitor.core.models.listings.ProductSize
import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.core.models.shoppingbag.CartEntry
import com.galvitor.core.models.shoppingbag.CartProductInfo
import com.galvitor.network.repository.ProductRepository
import com.galvitor.repositories.MFRepository

import timber.log.Timber

class AddProductInfoToCart(
    private val productRepository: ProductRepository,
    private val mfRepository: MFRepository
) {
    /**
     * Takes a [Cart] and returns an updated [Cart] where each matching [CartEntry] gets a new
     * [CartProductInfo] whose [ProductSize] list carries an updated stockLevel
     */
    suspend fun execute(
        cart: Cart
    ): Cart {

        val newEntries = cart.entries.toMutableList()
        val baseCodes = cart.entries.map { it.product.baseCode }

        //fetch all the sizes
        val productSizes = baseCodes.chunked(20).mapNotNull { chunkedListOfBaseCodes ->
            mfRepository.getProductSizes(chunkedListOfBaseCodes)
        }.flatten().flatten()

        // When there is no stock data, including for an empty cart, the cart is returned unchanged
        // and product info is never requested.
        if (productSizes.isEmpty()) {
            return cart
        }

        // A failing batch is logged and its entries keep their old data, while later batches still
        // run; errors from getProductSizes above are not caught here.
        baseCodes.chunked(50).forEach { chunkedListOfBaseCodes ->
            try {
                //fetch all the products
                val products = productRepository.getCartProductsInfo(chunkedListOfBaseCodes)
                products.forEach { product ->
                    newEntries.forEachIndexed { index, cartEntry ->
                        if (cartEntry.product.baseCode == product.code){
                            // Sizes without stock data are dropped, and kept ones take the first
                            // match's stockLevel, so sizes S, M, L with stock for S=3 and L=0
                            // become S(3), L(0).
                            val sizeList = mutableListOf<ProductSize>()
                            product.sizes.forEach { size ->
                                productSizes.firstOrNull { it.code == size.code}?.let {
                                    sizeList.add(size.copy(stockLevel = it.stockLevel))
                                }
                            }
                            newEntries[index] = cartEntry.copy(
                                product = product.copy(
                                    sizes = sizeList
                                )
                            )
                        }
                    }
                }
            } catch (exception: Exception) {
                Timber.e(exception)
            }
        }
        return cart.copy(entries = newEntries)
    }
}
