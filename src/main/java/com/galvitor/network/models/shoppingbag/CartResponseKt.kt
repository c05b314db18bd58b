/*
 * Converts a cart response into the core Cart model, giving every missing field a default: 0 for
 * counts and amounts, "" for text, empty lists for collections, and false for flags except
 * hideDutyAndTax, which defaults to true. Entries, vouchers and promotions go through their own
 * toModel converters.
 */
package com.galvitor.network.models.shoppingbag

import com.galvitor.core.extensions.orFalse
import com.galvitor.core.extensions.orTrue
import com.galvitor.core.models.shoppingbag.Cart
import com.galvitor.core.models.shoppingbag.Discount

fun CartResponse.toModel(): Cart {
    return Cart(
            totalUnitCount = this.totalUnitCount ?: 0,
            entries = this.entries?.map { it.toModel() } ?: emptyList(),
            currency = this.currency?.isocode ?: "",
            subTotal = this.subTotal?.formattedValue ?: "",
            totalDuty = this.totalDuty.emptyIfZero(),
            totalTax = this.totalTax.emptyIfZero(),
            totalTaxValue = this.totalTax?.value ?: 0f,
            discountTotals = this.discountTotals?.map {
                Discount(
                        key = it.key ?: "",
                        value = it.value?.formattedValue ?: ""
                )
            } ?: emptyList(),
            totalPrice = this.totalPrice?.formattedValue ?: "",
            totalPriceValue = this.totalPrice?.value ?: 0f,
            deliveryCost = this.deliveryCost.emptyIfZero(),
            deliveryCostValue = this.deliveryCost?.value ?: 0f,
            payTaxOnCheckout = this.payTaxOnCheckout.orFalse(),
            showLst = this.showLst.orFalse(),
            showDuty = this.showDuty.orFalse(),
            showTaxSection = this.showTaxSection.orFalse(),
            hideDutyAndTax = this.hideDutyAndTax.orTrue(),
            vouchers = this.appliedVoucherDataList?.map { it.toModel() } ?: emptyList(),
            productPromotions = this.appliedProductPromotions?.map { it.toModel() } ?: emptyList()
    )
}

/**
 * Returns "" when the value is null, missing or exactly 0f, so a zero duty or delivery cost shows
 * no text; e.g. value 0f with formattedValue "$0.00" gives "", while value 5f gives its
 * formattedValue, or "" if that is null.
 */
fun ValueResponse?.emptyIfZero(): String =
        if ((this?.value ?: 0f) == 0f) "" else this?.formattedValue ?: ""
