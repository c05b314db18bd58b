package com.galvitor.ui.utilities

/**
 * Generates product image URLs based on a product code and index.
 *
 * Example: {baseUrl}/{productCode}_{index}_large.jpg
 */
object ProductImageHelper {

    /**
     * The index is inserted as-is; zero or negative values are not rejected.
     */
    private fun buildUrl(productCode: String, index: Int, suffix: String): String {
        val baseUrl = "https://assets.shop.example/img/product"
        // Example: "abc123", index 2, "large.jpg" gives {baseUrl}/abc123_2_large.jpg. Neither
        // value is encoded or validated.
        return "$baseUrl/$productCode"+"_"+"$index"+"_"+"$suffix"
    }

    /**
     * Generates the URL for the main product image at a given index.
     * @param productCode The product code.
     * @param index The index of the image (defaults to 1).
     * @return The full URL to the product image.
     */
    @JvmStatic
    fun generateImageUrl(productCode: String, index: Int = 1): String {
        // @JvmStatic without @JvmOverloads means Java callers get no default and must pass the
        // index.
        return buildUrl(productCode, index, "large.jpg")
    }

    /**
     * Generates the URL for the zoomed-in version of a product image.
     * @param productCode The product code.
     * @param index The index of the image (defaults to 1).
     * @return The full URL to the zoomed-in product image.
     */
    @JvmStatic
    fun generateImageZoomUrl(productCode: String, index: Int = 1): String {
        return buildUrl(productCode, index, "zoom.jpg")
    }

    /**
     * Generates the URL for the primary image of a product, used for lists.
     * @param productCode The product code.
     * @return The full URL to the medium-sized image at index 1.
     */
    @JvmStatic
    fun generatePrimaryListImageUrl(productCode: String): String {
        // Lists always use the medium size at index 1, not the large default.
        return generateMediumImageUrl(productCode, 1)
    }

    /**
     * Generates the medium-sized image URL.
     * @param productCode The product code.
     * @param index The index of the image (defaults to 1).
     * @return The full URL to the medium product image.
     */
    fun generateMediumImageUrl(productCode: String, index: Int = 1): String {
        // Without @JvmStatic, Java callers reach this through ProductImageHelper.INSTANCE and must
        // pass the index.
        return buildUrl(productCode, index, "medium.jpg")
    }

    /**
     * Generates the small-sized image URL.
     * @param productCode The product code.
     * @param index The index of the image (defaults to 1).
     * @return The full URL to the small product image.
     */
    fun generateSmallImageUrl(productCode: String, index: Int = 1): String {
        return buildUrl(productCode, index, "small.jpg")
    }
}
