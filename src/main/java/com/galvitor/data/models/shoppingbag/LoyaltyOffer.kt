/*
 * Holds one loyalty offer belonging to a user as an immutable record.
 */
package com.galvitor.data.models.shoppingbag

/**
 * Every field has a default, so an instance can be built with no arguments.
 */
data class LoyaltyOffer(val id: String = "",
                        val userId: String = "",
                        val title: String = "",
                        val description: String = "",
                        val terms: String = "",
                        val enabled: Boolean = false,
                        val checked: Boolean = false,
                        val voucherCode: String = "")
