/*
 * Maps an editorial response to its domain model, turning a null description or null bullet list
 * into an empty string and joining each present bullet list into one string.
 */
package com.galvitor.network.models.editorial

import com.galvitor.core.models.listings.editorial.Editorial

/**
 * Convert [EditorialResponse] to the [Editorial] domain model
 */
fun EditorialResponse.toModel(): Editorial {
  return Editorial(
    description = description ?: "",
    detailsHtml = detailBullets?.let { combineBulletPoints(it) } ?: "",
    sizeAndFitHtml = sizeAndFitBullets?.let { combineBulletPoints(it) } ?: ""
  )
}

/**
 * Each bullet becomes "• " plus the text plus a newline, so ["A","B"] yields "• A\n• B\n"; an
 * empty list yields an empty string.
 */
private fun combineBulletPoints(bulletPoints: List<String>): String {
  return bulletPoints.fold(StringBuilder()) { builder: StringBuilder, s: String ->
    builder.append("\u2022 ").append(s).append("\n")
  }.toString()
}
