/*
 * Immutable value holding one loyalty entry's text plus checked and enabled flags.
 */
package com.galvitor.shoppingbag.feature.model

data class LoyaltyItem(
    val id: String,
    val userId: String,
    val title: String,
    val description: String,
    val checked: Boolean,
    val enabled: Boolean,
)
