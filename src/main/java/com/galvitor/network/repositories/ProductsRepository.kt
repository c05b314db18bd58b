/*
 * Fetches one product's details using country, language, currency and indicative currency query
 * parameters taken from the store at call time. It then maps the response data to a Product model.
 */
package com.galvitor.network.repositories

import com.galvitor.core.models.listings.Product
import com.galvitor.network.models.product.toModel
import com.galvitor.network.repositories.extensions.countryQueryParam
import com.galvitor.network.repositories.extensions.currencyQueryParam
import com.galvitor.network.repositories.extensions.indicativeCurrencyQueryParam
import com.galvitor.network.repositories.extensions.languageQueryParam
import com.galvitor.network.services.ProductsService
import com.galvitor.redux.FashionStore

class ProductsRepository(
    private val service: ProductsService,
    private val store: FashionStore,
) {

    suspend fun getProductDetails(productCode: String, imageWidth: Int): Product {
        val countryQueryParameter = store.countryQueryParam()
        val langQueryParameter = store.languageQueryParam()
        val currencyQueryParameter = store.currencyQueryParam()
        val indicativeCurrencyQueryParameter = store.indicativeCurrencyQueryParam()
        // Unlike the tracking repository, this call catches nothing, so network or parsing
        // exceptions reach the caller. imageWidth is not sent to the service and is used only by
        // toModel.
        val data = service.getProductDetails(
            productId = productCode,
            countryQueryParam = countryQueryParameter,
            langQueryParam = langQueryParameter,
            currencyQueryParam = currencyQueryParameter,
            indicativeCurrencyQueryParam = indicativeCurrencyQueryParameter,
        )
            .data
            .toModel(imageWidth)

        return data
    }
}
