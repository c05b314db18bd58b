package com.galvitor.data.api.responses

import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.Discount
import com.galvitor.utils.extensions.orFalse
import com.galvitor.utils.extensions.orTrue

// Formatted value, or an empty string when the value is zero or missing.
fun ValueResponse?.emptyIfZero(): String = this?.let { if ((value ?: 0F) == 0F) "" else this.formattedValue } ?: ""

/**
 * Missing numbers become 0, strings "" and lists empty. hideDutyAndTax alone defaults to true.
 * Duty, tax and delivery read "" when zero, e.g. a value of 0F, but subtotal and total keep their
 * formatted zero.
 */
fun CartResponse.toModel(): Cart = Cart(
    totalUnitCount = totalUnitCount ?: 0,
    entries = entries?.map { it.toModel() } ?: emptyList(),
    currencyIso = currency.let { it?.isocode ?: "" },
    subtotalFormated = subTotal.let { it?.formattedValue ?: "" },
    totalDutyFormated = totalDuty.emptyIfZero(),
    totalTaxFormated = totalTax.emptyIfZero(),
    totalTaxValue = totalTax?.value ?: 0F,
    discountTotals = discountTotals?.map {
        // Entries without a key or value are kept with "" rather than dropped.
        Discount(key = it.key ?: "", value = it.value?.formattedValue ?: "")
    } ?: emptyList(),
    totalPriceFormatted = totalPrice?.formattedValue ?: "",
    totalPriceValue = totalPrice?.value ?: 0F,
    deliveryCostFormated = deliveryCost.emptyIfZero(),
    deliveryCostValue = deliveryCost?.value ?: 0F,
    payTaxOnCheckout = payTaxOnCheckout.orFalse(),
    showLst = showLst.orFalse(),
    showDuty = showDuty.orFalse(),
    showTaxSection = showTaxSection.orFalse(),
    hideDutyAndTax = hideDutyAndTax.orTrue(),
    appliedVoucherList = appliedVoucherDataList?.map { it.toModel() } ?: emptyList(),
    appliedProductPromotions = appliedProductPromotions?.map { it.toModel() } ?: emptyList()
)
