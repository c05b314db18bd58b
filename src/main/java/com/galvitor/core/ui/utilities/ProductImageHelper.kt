/*
 * Builds product image URLs by joining a fixed base, the product code, an index and a size suffix.
 */
package com.galvitor.core.ui.utilities

import kotlin.jvm.JvmStatic

object ProductImageHelper {
    private const val ASSET_PROXY_URL = "https://images.store.example/img/product/"

    /**
     * Only the large and zoom variants are JvmStatic. The small and medium variants need the
     * INSTANCE field from Java.
     */
    @JvmStatic
    fun generateImageUrl(
        productCode: String,
        index: Int = 1
    ) = buildUrl(productCode, index, "large.jpg")

    @JvmStatic
    fun generateImageZoomUrl(
        productCode: String,
        index: Int = 1,
    ) = buildUrl(productCode, index, "zoom.jpg")

    fun generateSmallImageUrl(
        productCode: String,
        index: Int = 1
    ) = buildUrl(productCode, index, "small.jpg")

    fun generateMediumImageUrl(
        productCode: String,
        index: Int = 1
    ) = buildUrl(productCode, index, "medium.jpg")

    /**
     * For example, productCode "AB12", index 2 and "small.jpg" give the base followed by
     * "AB12_2_small.jpg". Nothing is encoded or checked, so empty codes or negative indexes pass
     * straight through.
     */
    private fun buildUrl(
        productCode: String,
        index: Int,
        suffix: String
    ) = ASSET_PROXY_URL + productCode + "_" + index + "_" + suffix
}
