/*
 * Holds a product's code, name, designer details, buyable status and slug, each optional and
 * defaulting to null.
 */
package com.galvitor.network.models.product

data class ProductBasicInfoResponse(
  val code: String? = null,
  val name: String? = null,
  val designerCode: String? = null,
  val designerName: String? = null,
  val designerUrl: String? = null,
  val buyableStatus: String? = null,
  val slug: String? = null
)
