/*
 * Immutable record for one loyalty offer; every one of its eight properties has a default, so it
 * can be built with no arguments.
 */
package com.galvitor.core.models.shoppingbag

data class LoyaltyOffer(val id: String = "",
                        val userId: String = "",
                        val title: String = "",
                        val description: String = "",
                        val terms: String = "",
                        val enabled: Boolean = false,
                        val checked: Boolean = false,
                        val voucherCode: String = "")
