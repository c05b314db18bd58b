/*
 * Carries optional editorial text and bullet lists; every field defaults to null.
 */
package com.galvitor.network.models.editorial

data class EditorialResponse(
  val description: String? = null,
  val detailBullets: List<String>? = null,
  val sizeAndFitBullets: List<String>? = null
)
