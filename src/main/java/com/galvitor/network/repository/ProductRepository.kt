/*
 * Looks up cart product details for a batch of codes. The codes are sent comma-separated, together
 * with the country, language and purchase currency read from the store's current user state. The
 * response is limited to code, sizes and analytics fields.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.shoppingbag.CartProductInfo
import com.galvitor.network.models.product.toCartProductInfo
import com.galvitor.network.service.ProductService
import com.galvitor.redux.FashionStore

class ProductRepository(
        private val productService: ProductService,
        private val store: FashionStore
) {
    suspend fun getCartProductsInfo(codes: List<String>): List<CartProductInfo> {
        val result = productService.products(
                codes.joinToString(separator = ","),
                store.currentState.userState.country.isoCode,
                store.currentState.userState.languageParameter,
                store.currentState.userState.purchaseCurrency.isoCode,
                buildFieldsParam(BASIC_INFO_CODE_FIELD, SIZES_FIELD, ANALYTICS_FIELD)
        )
        // A response without data or products gives an empty list rather than null.
        return result.data?.products?.map { it.toCartProductInfo() } ?: emptyList()
    }

    /**
     * With the three field constants below, this produces
     * "data.products.basicInfo.code,data.products.sizes,data.products.analytics.*".
     */
    private fun buildFieldsParam(vararg fields: String) = fields.joinToString(",")

    companion object {
        const val MAX_PRODUCT_FETCH_SIZE = 50
        private const val BASIC_INFO_CODE_FIELD = "data.products.basicInfo.code"
        private const val SIZES_FIELD = "data.products.sizes"
        private const val ANALYTICS_FIELD = "data.products.analytics.*"
    }

}
