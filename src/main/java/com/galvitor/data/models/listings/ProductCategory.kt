/*
 * Pairs a category's display name with its URL, both defaulting to empty strings.
 */
package com.galvitor.data.models.listings

data class ProductCategory(val name: String = "", val url: String = "")
