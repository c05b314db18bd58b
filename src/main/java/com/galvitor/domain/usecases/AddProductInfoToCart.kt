/*
 * Fills each cart entry with product info whose sizes carry current stock levels. First, execute
 * fetches size stock for every entry's base code in batches of 20, and returns the cart unchanged
 * if no sizes come back. It then fetches product info in batches of 50 and rewrites every matching
 * entry in a working copy of the entry list. A failing product-info batch is logged and skipped.
 */
package com.galvitor.domain.usecases

import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.CartEntry
import com.galvitor.data.models.shoppingbag.CartProductInfo
import com.galvitor.data.repositories.MFRepository
import com.galvitor.data.repositories.ProductRepository
import com.galvitor.data.utilities.logging.MLog

/**
 * Fills in product info missing from the cart entries, such as size stock levels.
 *
 *
 * Size stock levels are fetched from the MF API; if no sizes are found the cart is returned as it is.
 */
class AddProductInfoToCart(private val productRepository: ProductRepository, private val mfRepository: MFRepository) {

    suspend fun execute(cart: Cart): Cart {
        val updatedCartEntries = cart.entries.toMutableList()
        val allProductCodes = cart.entries.map { it.product.baseCode }

        // mapNotNull drops batches that return null, and the two flatten calls collapse the nested
        // results into one flat size list; for example, 45 codes make three calls of 20, 20 and 5
        // codes.
        val allProductSizes = allProductCodes.chunked(20).mapNotNull {
            mfRepository.getProductSizes(it)
        }.flatten().flatten()

        if (allProductSizes.isEmpty()) return cart
        allProductCodes.chunked(50).forEach { codes ->
            try {
                val products = productRepository.getCartProductsInfo(codes)

                // Every entry sharing the product's base code is rewritten, so duplicate entries
                // of one product each get the new info.
                products.forEach { product ->
                    updatedCartEntries.forEachIndexed { index, cartEntry ->
                        if(cartEntry.product.baseCode == product.code) {
                            // Sizes whose code has no match in the stock list are dropped rather
                            // than kept, so a product with no stock data ends up with an empty
                            // size list.
                            val updatedSizes = product.sizes.mapNotNull { size ->
                                allProductSizes.firstOrNull { it.code == size.code }?.let {
                                    size.copy(stockLevel = it.stockLevel)
                                }
                            }
                            updatedCartEntries[index] = cartEntry.copy(
                                productInfo =
                                    product.copy(sizes = updatedSizes)
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Entries already rewritten before the exception in this batch keep their update;
                // the rest of the batch keeps its old info.
                MLog.log(e)
            }
        }
        return cart.copy(
            entries = updatedCartEntries
        )
    }
}
