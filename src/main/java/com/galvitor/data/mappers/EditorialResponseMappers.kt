/*
 * Builds an Editorial from a description and two bullet lists, each flattened to text or empty
 * when null.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.EditorialResponse
import com.galvitor.data.models.listings.editorial.Editorial

fun EditorialResponse.toModel(): Editorial =
        Editorial(
                description ?: "",
                detailBullets?.combineBulletPoints() ?: "",
                sizeAndFitBullets?.combineBulletPoints() ?: "")

/**
 * For example ["A","B"] gives "• A\n• B\n"; an empty list gives "".
 */
private fun List<String>.combineBulletPoints(): String {
    val sb = StringBuilder()
    forEach { bullet ->
        sb.append("\u2022 ").append(bullet).append("\n")
    }
    return sb.toString()
}
