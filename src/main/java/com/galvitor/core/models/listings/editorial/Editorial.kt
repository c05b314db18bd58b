/*
 * Immutable holder for a description and two bullet texts, each defaulting to empty.
 */
package com.galvitor.core.models.listings.editorial

data class Editorial(
  val description: String = "",
  val detailBullets: String = "",
  val sizeAndFitBullets: String = ""
)
