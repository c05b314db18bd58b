/*
 * Holds a shopping bag snapshot as immutable data: amounts as display strings, with separate Float
 * fields only for tax, price and delivery cost, plus entry, discount, voucher and promotion lists.
 */
package com.galvitor.core.models.shoppingbag

/**
 * Every field has a default, so Cart() gives zero counts, blank strings, empty lists and
 * hideDutyAndTax true.
 */
data class Cart(
    val totalUnitCount: Int = 0,
    val entries: List<CartEntry> = listOf(),
    val currencyIso: String = "",
    val subtotal: String = "",
    val duty: String = "",
    val tax: String = "",
    val taxValue: Float = 0F,
    val discounts: List<Discount> = emptyList<Discount>(),
    val price: String = "",
    val priceValue: Float = 0F,
    val deliveryCost: String = "",
    val deliveryCostValue: Float = 0F,
    val payTaxOnCheckout: Boolean = false,
    val showTax: Boolean = false,
    val showDuty: Boolean = false,
    val showTaxSection: Boolean = false,
    val hideDutyAndTax: Boolean = true,
    val vouchers: List<Voucher> = emptyList<Voucher>(),
    val promotions: List<Promotion> = emptyList<Promotion>()
)
