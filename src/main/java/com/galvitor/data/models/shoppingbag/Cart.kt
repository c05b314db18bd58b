/*
 * Describes a cart snapshot: its entries, money amounts as display strings (some with float
 * counterparts), discounts, vouchers, promotions, and flags for showing tax and duty.
 */
package com.galvitor.data.models.shoppingbag

/**
 * Every field has a default, so Cart() is an empty cart with duty and tax hidden.
 */
data class Cart(
    val totalUnitCount: Int = 0,
    val entries: List<CartEntry> = listOf(),
    val currencyIso:String = "",
    val subtotal:String = "",
    val duty:String = "",
    val tax:String = "",
    val taxValue:Float = 0.0f,
    val discounts: List<Discount> = emptyList(),
    val price: String = "",
    val priceValue:Float = 0.0f,
    val deliveryCost: String = "",
    val deliveryCostValue: Float = 0.0f,
    val payTaxOnCheckout: Boolean = false,
    val showTax: Boolean = false,
    val showDuty: Boolean = false,
    val showTaxSection: Boolean = false,
    val hideDutyAndTax: Boolean = true,
    val vouchers: List<Voucher> = emptyList(),
    val promotions: List<Promotion> = emptyList())
