/*
 * Loads a product by code and follows any substituteOf chain until it reaches a product that has
 * no substitute. A cached copy is shown first, then fresh details are fetched and saved. The
 * product LiveData copies each value it passes into productManager.selectedProduct while it is
 * observed. productCode gives each distinct code, and refreshIfNeeded uses it to reload once five
 * minutes have passed since the last completed load. Any failure goes to error and is logged.
 */
package com.galvitor.ui.listings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.galvitor.data.common.now
import com.galvitor.data.models.listings.Product
import com.galvitor.data.utilities.logging.MLog
import com.galvitor.domain.managers.ProductManager
import com.galvitor.domain.usecases.GetProductDetails
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.minutes

class ProductDetailsViewModel(
    private val productManager: ProductManager,
    private val getProductDetails: GetProductDetails
) : ViewModel() {

    private var lastLoaded: Long? = null
    private val _product = MutableLiveData<Product>()
    val product =
        _product.map {
            // Assigns only when the product differs by equality, so emitting the same product
            // again leaves the manager untouched.
            if (productManager.selectedProduct != it) {
                productManager.selectedProduct = it
            }
            it
        }

    val productCode = _product.map { it.code }.distinctUntilChanged()

    val error = MutableLiveData<Exception>()

    private fun hasSubstitute(product: Product) = product.substituteOf != null

    /**
     * A cached product that names a substitute is never shown. For example, if A's fresh details
     * point to B, this recurses for B, B is published, and lastLoaded is set as each level
     * returns.
     */
    private suspend fun loadProductOrSubstitute(productCode: String, screenWidthPx: Int) {
        productManager.loadCachedProduct(productCode)?.let {
            if (hasSubstitute(it).not()) {
                _product.value = it
            }
        }
        val product = getProductDetails(productCode, screenWidthPx)
        productManager.saveProductToLocalStorageAndCache(product)
        product.substituteOf?.let {
            loadProductOrSubstitute(it, screenWidthPx)
            lastLoaded = now()
        } ?: run {
            _product.value = product
            lastLoaded = now()
        }
    }

    fun loadProduct(productCode: String?, screenWidthPx: Int) {
        viewModelScope.launch {
            try {
              // A null code makes requireNotNull throw, and the catch below reports that through
              // error like any load failure.
              loadProductOrSubstitute(requireNotNull(productCode), screenWidthPx)
            } catch (e: Exception) {
                error.value = e
                MLog.log(e, "Error retrieving product")
            }
        }
    }

    /**
     * If the last load was 3 minutes ago, this returns. At 6 minutes, or when no load has
     * completed, it reloads the current code if there is one.
     */
    fun refreshIfNeeded(screenWidthPx: Int) {
        lastLoaded?.let {
            if ((now() - it) < DURATION_BEFORE_REFRESH.inWholeMilliseconds) {
                return
            }
        }
        productCode.value?.let {
            loadProduct(it, screenWidthPx)
        }
    }

    companion object {
        private val DURATION_BEFORE_REFRESH = 5.minutes
    }
}
