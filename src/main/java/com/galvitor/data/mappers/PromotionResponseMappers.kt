/*
 * Keeps only the promotion code, empty when missing.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.PromotionResponse
import com.galvitor.data.models.shoppingbag.Promotion

fun PromotionResponse.toModel() = Promotion(promotion?.code.orEmpty())
