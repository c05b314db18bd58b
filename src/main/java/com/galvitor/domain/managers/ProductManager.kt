/*
 * Holds the currently selected product and selected size for product screens, and derives display
 * values from them such as spannable links, image and video URLs, and in-stock sizes. loadProduct
 * fills selectedProduct, first from an in-memory cache keyed by product code and then from
 * GetProductDetails. Each loaded product is also recorded through LocalDataManager as a recent
 * product. Size changes are broadcast on the Otto bus.
 */
package com.galvitor.domain.managers

import android.text.Spannable

import com.galvitor.data.models.Designer
import com.galvitor.data.models.ProductVariant
import com.galvitor.data.models.listings.Product
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.models.listings.getSizesInStock
import com.galvitor.data.models.listings.outfit.OutfitProduct
import com.galvitor.domain.events.ProductSizeUpdatedEvent
import com.galvitor.domain.usecases.GetProductDetails

import com.squareup.otto.Bus

class ProductManager(
    private val localDataManager: LocalDataManager,
    private val spannableStringManager: SpannableStringManager,
    private val bus: Bus,
    private val getProductDetails: GetProductDetails
) {

    var selectedProduct: Product? = null
    /**
     * Entries are keyed by product code and are only ever added, never removed, in this class.
     */
    private val productCache = hashMapOf<String, Product>()

    /**
     * Outfit products other than the selected one. The list is empty when nothing is selected or
     * the product has no outfit, and it is recomputed on every read.
     */
    private val matchItWithProducts: List<OutfitProduct>
        get() = selectedProduct?.outfit?.products.orEmpty().filter {
            it.code != selectedProduct?.code
        }

    var selectedProductSize: ProductSize? = null

    val selectedProductName: String?
        get() = selectedProduct?.name

    // 1-based position of the selected size; 0 when nothing is selected
    val selectedProductSizeIndex: Int
        get() = if (selectedProductSize != null) selectedProduct?.sizes?.indexOf(selectedProductSize)?.plus(1) ?: 0 else 0

    val selectedProductSizes: List<ProductSize>
        get() = selectedProduct?.sizes.orEmpty()

    fun selectedProductSizesInStock(): List<ProductSize> {
        return selectedProduct.getSizesInStock()
    }

    val viewAllCategoryString: Spannable?
        get() {
            val category = selectedProduct?.categories?.firstOrNull() ?: return null
            return spannableStringManager.viewAllCategorySpannable(category)
        }

    val viewAllDesignerString: Spannable?
        get() {
            val selectedProduct = selectedProduct ?: return null
            val designer = Designer(
                name = selectedProduct.designerName,
                code = selectedProduct.designerCode,
                url = selectedProduct.designerUrl
            )
            return spannableStringManager.viewAllDesignerSpannable(designer)
        }

    val productCodeString: Spannable?
        get() {
            return selectedProduct?.let { spannableStringManager.productCodeSpannable(it.code) }
        }

    /**
     * Keeps variants with stockLevel above zero. A null product or null variants yields an empty
     * list.
     */
    fun productsVariantsInStock(product: com.galvitor.data.models.Product?): List<ProductVariant> {
        return product?.variants?.filter {
            it.stock.stockLevel > 0
        }.orEmpty()
    }

    fun updateSelectedSize(selectedProductSize: ProductSize?) {
        // The event is posted only when the size actually changes, so selecting the same size
        // twice posts once.
        if (selectedProductSize != this.selectedProductSize) {
            this.selectedProductSize = selectedProductSize
            bus.post(ProductSizeUpdatedEvent(selectedProductSize))
        }
    }

    // index is 1-based, matching selectedProductSizeIndex
    fun updateSelectedSizeIndex(index: Int) {
        selectedProduct?.let {
            // For example, index 2 selects sizes[1]. If the product has no sizes list, null is
            // passed and the selection is cleared.
            updateSelectedSize(selectedProduct?.sizes?.get(index - 1))
        }
    }

    val primaryImageUrl: String?
        get() = selectedProduct?.image?.urls?.firstOrNull()

    val shownHereWithString: Spannable?
        get() {
            // The getter is read twice here, so the filter runs twice per access.
            if (matchItWithProducts.isEmpty()) {
                return null
            }

            return spannableStringManager.shownHereWithSpannable(matchItWithProducts)
        }

    val selectedProductVideoUrl: String?
        get() = selectedProduct?.video?.url

    fun getRecentProducts(): List<Product> = localDataManager.getRecentProducts()

    fun loadCachedProduct(productCode: String): Product? {
        return  productCache[productCode]
    }

    suspend fun loadProduct(productCode: String, screenWidthPx: Int) {

        // A cached copy is selected right away so the screen has data before the network call
        // completes. If getProductDetails throws, that cached selection stays in place.
        productCache[productCode]?.let {
            selectedProduct = it
            localDataManager.addProduct(it)
        }

        val product = getProductDetails.invoke(productCode, screenWidthPx)

        // The fresh result replaces both the selection and the cache entry, and is stored locally
        // again.
        selectedProduct = product
        productCache[productCode] = product

        localDataManager.addProduct(product)
    }

    fun saveProductToLocalStorageAndCache(product: Product) {
        productCache[product.code] = product
        localDataManager.addProduct(product)
    }
}
