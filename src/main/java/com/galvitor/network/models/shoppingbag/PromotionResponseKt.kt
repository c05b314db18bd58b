/*
 * Maps to Promotion; a missing promotion or a missing code both give an empty code.
 */
@file:JvmName("PromotionResponseKt")

package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.Promotion

fun PromotionResponse.toModel() =
    Promotion(promotion?.code.orEmpty())
