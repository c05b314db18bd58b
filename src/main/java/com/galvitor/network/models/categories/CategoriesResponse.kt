/*
 * Wraps the nullable list of top-level category values from a categories response.
 */
package com.galvitor.network.models.categories

data class CategoriesResponse(val values: List<CategoryValueResponse>? = null)
