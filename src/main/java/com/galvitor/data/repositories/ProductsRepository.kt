package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.services.ProductsService
import com.galvitor.data.common.currencyQueryParam
import com.galvitor.data.common.countryQueryParam
import com.galvitor.data.common.indicativeCurrencyQueryParam
import com.galvitor.data.common.languageQueryParam
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.listings.Product

/**
 * Repository for product details data.
 * @param service the products service
 * @param store the redux store
 */
class ProductsRepository(
    private val service: ProductsService,
    private val store: FashionStore
) {

    /**
     * Obtain the details for the product with [productCode].
     * @param productCode the specific product code
     * @param imageWidth the desired width for any associated images
     * @see com.galvitor.data.models.listings.Product
     */
    suspend fun getProductDetails(productCode: String, imageWidth: Int): Product {
        // The locale and currency values are read from the store on every call, so a change of
        // country or currency applies to the next request.
        val country = store.countryQueryParam()
        val language = store.languageQueryParam()
        val currency = store.currencyQueryParam()
        val indCurrency = store.indicativeCurrencyQueryParam()
        val response = service.getProductDetails(productCode, country, language, currency, indCurrency)
        // imageWidth is used only when mapping the response into the model and is never sent to
        // the service.
        return response.data.toModel(imageWidth)
    }
}
