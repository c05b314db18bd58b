/*
 * Holds one loyalty entry tied to a userId, with checked and enabled flags.
 */
package com.galvitor.data.models

data class LoyaltyItem(
    val id: String,
    val userId: String,
    val title: String,
    val description: String,
    val checked: Boolean,
    val enabled: Boolean
)
