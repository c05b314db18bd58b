/*
 * Maps a category response to ProductCategory, turning a missing name or url into an empty string.
 */
@file:JvmName("ProductCategoryResponseKt")

package com.galvitor.network.models.product

import com.galvitor.core.models.listings.ProductCategory

fun ProductCategoryResponse.toModel() = ProductCategory(name ?: "", url ?: "")
