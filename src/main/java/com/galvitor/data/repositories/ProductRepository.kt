/*
 * Fetches cart details for a list of product codes in one request, scoped to the country, language
 * and purchase currency held in the store. The request asks only for code, sizes and analytics
 * fields, and each returned product is mapped to a CartProductInfo.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.services.ProductService
import com.galvitor.data.mappers.toCartProductInfo
import com.galvitor.data.models.shoppingbag.CartProductInfo
import com.galvitor.data.utilities.logging.MLog

class ProductRepository(private val productService: ProductService, private val store: FashionStore)
{
    companion object
    {
        private const val BASIC_INFO_CODE_FIELD = "data.products.basicInfo.code"
        private const val SIZES_FIELD = "data.products.sizes"
        private const val ANALYTICS_FIELD = "data.products.analytics.*"

        const val MAX_PRODUCT_FETCH_SIZE = 50
    }

    private fun buildFieldsParam(vararg fields: String): String
    {
        // E.g. the three fields used in getCartProductsInfo join to
        // "data.products.basicInfo.code,data.products.sizes,data.products.analytics.*".
        return fields.joinToString(separator = ",")
    }

    suspend fun getCartProductsInfo(codes: List<String>): List<CartProductInfo>
    {
        return try
        {
            val joinedCodes = codes.joinToString(separator = ",")

            val fields = buildFieldsParam(BASIC_INFO_CODE_FIELD, SIZES_FIELD, ANALYTICS_FIELD)

            // A missing data or products section gives an empty list, and so does any exception,
            // so callers cannot tell a failure from a request with no results.
            productService.products(joinedCodes,
                                    store.currentState.userState.country.isoCode,
                                    store.currentState.userState.languageParameter,
                                    store.currentState.userState.purchaseCurrency.isoCode,
                                    fields)
                .data?.products?.map { it.toCartProductInfo() } ?: emptyList()
        }
        catch(e: Exception)
        {
            MLog.log(e)
            emptyList()
        }
    }
}
