/*
 * Tracks the product being viewed and its selected size, loads product details through a use case
 * with a per-URL in-memory cache, and derives stock lists, image and share addresses and styled
 * strings from the selection. loadProduct blocks the calling thread and may post two bus events:
 * the cached copy first and then the fresh copy, each also recorded in local recent products. Size
 * selection posts an event only when the chosen size object changes. Size indexes are one-based,
 * with 0 meaning no selection.
 */
package com.galvitor.android.managers;

import android.text.Spannable;

import com.galvitor.android.config.Constants;
import com.galvitor.android.events.ProductDetailsLoadedEvent;
import com.galvitor.android.events.ProductSizeUpdatedEvent;
import com.galvitor.android.utils.MatchesErrorPopup;
import com.galvitor.core.models.Designer;
import com.galvitor.core.models.ProductVariant;
import com.galvitor.core.models.listings.Product;
import com.galvitor.core.models.listings.ProductSize;
import com.galvitor.core.models.listings.enums.StockLevelStatus;
import com.galvitor.core.models.listings.outfit.OutfitProduct;
import com.galvitor.listings.domain.usecase.GetProductDetails;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import timber.log.Timber;

public class ProductManager {

    /**
     * Keyed by product URL; entries are only ever added, in loadProduct, and a later successful
     * load overwrites them.
     */
    private final Map<String, Product> productCache = new HashMap<>();

    private final LocalDataManager localDataManager;
    private final SpannableStringManager spannableStringManager;
    private final Bus bus;
    private final GetProductDetails getProductDetails;

    private Product selectedProduct;
    private ProductSize selectedProductSize;

    public ProductManager(LocalDataManager localDataManager, SpannableStringManager spannableStringManager,
                          Bus bus, GetProductDetails getProductDetails) {
        this.localDataManager = localDataManager;
        this.spannableStringManager = spannableStringManager;
        this.bus = bus;
        this.getProductDetails = getProductDetails;
    }

    /**
     * runBlocking holds the calling thread until the use case returns. On any exception the error
     * popup is shown and selectedProduct keeps whatever was set before, possibly the cached copy.
     */
    public void loadProduct(String url, int productType) {
        // Post the cached product straight away, then fetch a fresh copy
        if (productCache.containsKey(url)) {
            selectedProduct = productCache.get(url);
            localDataManager.addProduct(selectedProduct);
            bus.post(new ProductDetailsLoadedEvent(selectedProduct));
        }

        try {
            Product product = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (coroutineScope, continuation) -> getProductDetails.execute(url, productType, continuation));

            if (product == null) {
                // A null product is turned into an exception so it takes the same error path as a
                // failed request.
                throw new Exception("Product was null");
            }

            selectedProduct = product;
            productCache.put(url, selectedProduct);
            localDataManager.addProduct(selectedProduct);
            bus.post(new ProductDetailsLoadedEvent(selectedProduct));
        } catch (Exception e) {
            MatchesErrorPopup.showNetworkError(e);
            Timber.e(e);
        }
    }

    public String getSelectedProductVideoUrl() {
        return selectedProduct != null && selectedProduct.getVideo() != null ? selectedProduct.getVideo().getUrl() : null;
    }

    public String getSelectedProductName() {
        if (selectedProduct == null) return null;
        return selectedProduct.getName();
    }

    public List<ProductSize> getSelectedProductSizes() {
        // An empty list rather than null when nothing is selected.
        if (selectedProduct == null) return new ArrayList<>();
        return selectedProduct.getSizes();
    }

    public List<ProductSize> selectedProductSizesInStock() {
        return productSizesInStock(selectedProduct);
    }

    public List<ProductSize> productSizesInStock(Product product) {
        List<ProductSize> sizes = new ArrayList<>();
        if (product == null) {
            return sizes;
        }

        for (ProductSize size : product.getSizes()) {
            if (size.hasStock()) sizes.add(size);
        }

        return sizes;
    }

    /**
     * Works on the core model Product; a variant counts as in stock when its stock level is at
     * least 1.
     */
    public List<ProductVariant> productsVariantsInStock(com.galvitor.core.models.Product product) {
        List<ProductVariant> productVariants = new ArrayList<>();
        if (product == null || product.getVariants() == null) {
            return productVariants;
        }

        for (ProductVariant productVariant : product.getVariants()) {
            if (productVariant.getStock().getStockLevel() >= 1) {
                productVariants.add(productVariant);
            }
        }

        return productVariants;
    }

    /**
     * Returns true when every size is out of stock or coming soon, and also when the product has
     * no sizes; the product must not be null.
     */
    public boolean productIsSoldOutOrComingSoon(Product product) {
        boolean allSoldOut = true;
        for (ProductSize productSize : product.getSizes()) {
            if (productSize.getStockLevelStatus() != StockLevelStatus.OUT_OF_STOCK &&
                    productSize.getStockLevelStatus() != StockLevelStatus.COMING_SOON) {
                allSoldOut = false;
                break;
            }
        }

        return allSoldOut;
    }

    public ProductSize getSelectedProductSize() {
        return selectedProductSize;
    }

    /**
     * One-based: the first size gives 1. It gives 0 when nothing is selected or the selected size
     * is not in the product's sizes, since indexOf then returns -1.
     */
    public int getSelectedProductSizeIndex() {
        return selectedProduct != null && selectedProductSize != null ?
                selectedProduct.getSizes().indexOf(selectedProductSize) + 1 : 0;
    }

    public Product getSelectedProduct() {
        return selectedProduct;
    }

    public String getPrimaryImageUrl() {
        return selectedProduct != null && !selectedProduct.getImage().getUrls().isEmpty() ? selectedProduct.getImage().getUrls().get(0) : null;
    }

    public String getPrimaryImageUrl(String productCode) {
        // Built from the product code alone, without reading selectedProduct.
        return "https://assets.shop.example/img/product/340/" + productCode + "_1.jpg";
    }

    public String getShareUrl() {
        if (selectedProduct == null) return null;

        return Constants.BASE_URL + "/products/" + selectedProduct.getCode();
    }

    public Spannable getViewAllDesignerString() {
        if (selectedProduct == null) return null;

        Designer designer = new Designer(selectedProduct.getDesignerName(), selectedProduct.getDesignerCode(),
                selectedProduct.getDesignerUrl());
        return spannableStringManager.viewAllDesignerSpannable(designer);
    }

    public Spannable getViewAllCategoryString() {
        return selectedProduct != null && !selectedProduct.getCategories().isEmpty() ?
                spannableStringManager.viewAllCategorySpannable(selectedProduct.getCategories().get(0)) : null;
    }

    /**
     * Compared by reference, so re-selecting the same object posts nothing. Passing null clears
     * the selection and still posts an event when one was set.
     */
    public void updateSelectedSize(ProductSize productSize) {
        if (productSize != this.selectedProductSize) {
            this.selectedProductSize = productSize;

            bus.post(new ProductSizeUpdatedEvent(productSize));
        }
    }

    /**
     * Takes the one-based index from getSelectedProductSizeIndex; index 1 selects the first size,
     * and 0 would throw.
     */
    public void updateSelectedSizeIndex(int index) {
        if (selectedProduct != null) {
            updateSelectedSize(selectedProduct.getSizes().get(index - 1));
        }
    }

    public List<Product> getRecentProducts() {
        return localDataManager.getRecentProducts();
    }

    public Spannable getProductCodeString() {
        if (selectedProduct == null) return null;
        return spannableStringManager.productCodeSpannable(selectedProduct.getCode());
    }

    public Spannable getShownHereWithString() {
        List<OutfitProduct> list = getMatchItWithProducts();
        if (list.isEmpty()) return null;
        return spannableStringManager.shownHereWithSpannable(list);
    }

    /**
     * Outfit products other than the selected product itself, in outfit order; the list is empty
     * when nothing is selected.
     */
    private List<OutfitProduct> getMatchItWithProducts() {
        List<OutfitProduct> list = new ArrayList<>();

        if (selectedProduct == null || selectedProduct.getOutfit().getProducts().isEmpty()) return list;

        for (OutfitProduct product : selectedProduct.getOutfit().getProducts()) {
            if (product.getCode().equals(selectedProduct.getCode())) continue;

            list.add(product);
        }

        return list;
    }
}
