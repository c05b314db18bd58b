/*
 * Converts the server's cart payload into the app's Cart model and gives that payload value
 * equality. Gson fills CartResponse using per-field JsonAdapter annotations. toModel then reads a
 * subset of its fields, turning nulls into zeros, empty strings, empty lists or flag defaults. It
 * uses emptyIfZero so that zero-valued duty, tax and delivery amounts show as blank text while
 * their numeric copies stay available. Several fields are arrays, so equals and hashCode are
 * written by hand: two responses whose arrays hold the same contents then compare and hash alike.
 */
package com.galvitor.data.api.responses

import com.galvitor.data.api.deserializers.CartErrorArrayTypeAdapter
import com.galvitor.data.api.deserializers.DiscountTotalArrayTypeAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.Address
import com.galvitor.data.models.CartCurrency
import com.galvitor.data.models.DiscountTotal
import com.galvitor.data.models.PackagingType
import com.galvitor.data.models.PaymentCard
import com.galvitor.data.models.PaymentMode
import com.galvitor.data.models.ShippingOption
import com.galvitor.data.models.shoppingbag.Cart
import com.galvitor.data.models.shoppingbag.Discount
import com.galvitor.utils.extensions.orFalse
import com.galvitor.utils.extensions.orTrue
import com.google.gson.annotations.JsonAdapter

// Formatted value, or an empty string when the value is zero or missing.
fun ValueResponse?.emptyIfZero(): String = this?.let { if ((value ?: 0F) == 0F) "" else this.formattedValue } ?: ""

/**
 * Builds a Cart with no nullable inputs left: missing counts become 0, missing text becomes "",
 * missing arrays become empty lists, and each entry, voucher and promotion goes through its own
 * toModel. Amounts are kept twice, as display text and as a Float. For a totalTax whose value is
 * 0F, the tax text is "" from emptyIfZero while taxValue is 0F, and a null totalTax gives the same
 * pair. subtotal and price are not blanked on zero. showTax is read from showLst, and
 * hideDutyAndTax goes through orTrue where the other flags go through orFalse.
 */
fun CartResponse.toModel(): Cart = Cart(
    totalUnitCount = totalUnitCount ?: 0,
    entries = entries?.map { it.toModel() } ?: emptyList(),
    currencyIso = currency.let { it?.isocode ?: "" },
    subtotal = subTotal.let { it?.formattedValue ?: "" },
    duty = totalDuty.emptyIfZero(),
    tax = totalTax.emptyIfZero(),
    taxValue = totalTax?.value ?: 0F,
    discounts = discountTotals?.map {
        // Each discount total becomes a name/value pair; a null key or value yields "" for that
        // side, so the discount is kept in the list rather than dropped.
        Discount(name = it.key ?: "", value = it.value?.formattedValue ?: "")
    } ?: emptyList(),
    price = totalPrice?.formattedValue ?: "",
    priceValue = totalPrice?.value ?: 0F,
    deliveryCost = deliveryCost.emptyIfZero(),
    deliveryCostValue = deliveryCost?.value ?: 0F,
    payTaxOnCheckout = payTaxOnCheckout.orFalse(),
    showTax = showLst.orFalse(),
    showDuty = showDuty.orFalse(),
    showTaxSection = showTaxSection.orFalse(),
    hideDutyAndTax = hideDutyAndTax.orTrue(),
    vouchers = appliedVoucherDataList?.map { it.toModel() } ?: emptyList(),
    promotions = appliedProductPromotions?.map { it.toModel() } ?: emptyList()
)

/**
 * Gson target for a full cart. discountTotals and errors use their own array adapters, and every
 * other field uses EmptyStringAsNull. All fields default to null, so a field absent from the JSON
 * stays null and toModel supplies the fallback.
 */
data class CartResponse(

    @JsonAdapter(EmptyStringAsNull::class)
    val code: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val guid: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val totalTax: ValueResponse? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val showLst: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val showDuty: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val showDutyFree: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val totalUnitCount: Int? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val totalItems: Int? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val giftMessage: String? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val showTaxSection: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val hideDutyAndTax: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val isStripeEnabled: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val payTaxOnCheckout: Boolean? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val entries: Array<CartEntryResponse>? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val currency: CartCurrency? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val subTotal: ValueResponse? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val totalDuty: ValueResponse? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val deliveryCost: ValueResponse? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val totalPrice: ValueResponse? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val packagingType: PackagingType? = null,

    @JsonAdapter(DiscountTotalArrayTypeAdapter::class)
    val discountTotals: Array<DiscountTotal>? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val totalNoDelivery: ValueResponse? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val appliedVoucherDataList: Array<VoucherResponse>? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val appliedProductPromotions: Array<PromotionResponse>? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val deliveryLeadTime: ShippingOption? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val deliveryAddress: Address? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val paymentMode: PaymentMode? = null,

    @JsonAdapter(EmptyStringAsNull::class)
    val paymentInfo: PaymentCard? = null,

    @JsonAdapter(CartErrorArrayTypeAdapter::class)
    val errors: Array<CartError>? = null

) {
    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        // The same instance is equal without checking any field.
        if (this === other) return true
        // Requires the exact same runtime class, so a null other or an object of any other type is
        // unequal.
        if (javaClass != other?.javaClass) return false

        // This cast always holds after the class check above, and it lets other's fields be read
        // directly.
        other as CartResponse

        // Non-array fields compare with ==, which is null-safe and defers to each type's own
        // equals.
        if (code != other.code) return false
        if (guid != other.guid) return false
        if (totalTax != other.totalTax) return false
        if (showLst != other.showLst) return false
        if (showDuty != other.showDuty) return false
        if (showDutyFree != other.showDutyFree) return false
        if (totalUnitCount != other.totalUnitCount) return false
        if (totalItems != other.totalItems) return false
        if (giftMessage != other.giftMessage) return false
        if (showTaxSection != other.showTaxSection) return false
        if (hideDutyAndTax != other.hideDutyAndTax) return false
        if (isStripeEnabled != other.isStripeEnabled) return false
        if (payTaxOnCheckout != other.payTaxOnCheckout) return false
        // Arrays count as equal when both are null and unequal when exactly one is null. Otherwise
        // contentEquals compares length and each element pairwise with equals, so two separately
        // parsed carts with the same entries match.
        if (entries != null) {
            if (other.entries == null) return false
            if (!entries.contentEquals(other.entries)) return false
        } else if (other.entries != null) return false
        if (currency != other.currency) return false
        if (subTotal != other.subTotal) return false
        if (totalDuty != other.totalDuty) return false
        if (deliveryCost != other.deliveryCost) return false
        if (totalPrice != other.totalPrice) return false
        if (packagingType != other.packagingType) return false
        if (discountTotals != null) {
            if (other.discountTotals == null) return false
            if (!discountTotals.contentEquals(other.discountTotals)) return false
        } else if (other.discountTotals != null) return false
        if (totalNoDelivery != other.totalNoDelivery) return false
        if (appliedVoucherDataList != null) {
            if (other.appliedVoucherDataList == null) return false
            if (!appliedVoucherDataList.contentEquals(other.appliedVoucherDataList)) return false
        } else if (other.appliedVoucherDataList != null) return false
        if (appliedProductPromotions != null) {
            if (other.appliedProductPromotions == null) return false
            if (!appliedProductPromotions.contentEquals(other.appliedProductPromotions)) return false
        } else if (other.appliedProductPromotions != null) return false
        if (deliveryLeadTime != other.deliveryLeadTime) return false
        if (deliveryAddress != other.deliveryAddress) return false
        if (paymentMode != other.paymentMode) return false
        if (paymentInfo != other.paymentInfo) return false
        // errors take part in equality too, so two carts that differ only in their error list are
        // unequal.
        if (errors != null) {
            if (other.errors == null) return false
            if (!errors.contentEquals(other.errors)) return false
        } else if (other.errors != null) return false

        // Reached only when every field above matched.
        return true
    }

    // Combines every field that equals compares, using contentHashCode for the same five arrays
    // that equals checks with contentEquals.
    override fun hashCode(): Int {
        // A null field contributes 0. Each later step multiplies the running value by 31 and adds
        // the next field's hash, and Int overflow wraps silently.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (guid?.hashCode() ?: 0)
        result = 31 * result + (totalTax?.hashCode() ?: 0)
        result = 31 * result + (showLst?.hashCode() ?: 0)
        result = 31 * result + (showDuty?.hashCode() ?: 0)
        result = 31 * result + (showDutyFree?.hashCode() ?: 0)
        // An Int serves as its own hash. If code through showDutyFree are all null, the running
        // value is 0 here, and a totalUnitCount of 2 makes it 31 * 0 + 2 = 2.
        result = 31 * result + (totalUnitCount ?: 0)
        result = 31 * result + (totalItems ?: 0)
        result = 31 * result + (giftMessage?.hashCode() ?: 0)
        result = 31 * result + (showTaxSection?.hashCode() ?: 0)
        result = 31 * result + (hideDutyAndTax?.hashCode() ?: 0)
        result = 31 * result + (isStripeEnabled?.hashCode() ?: 0)
        result = 31 * result + (payTaxOnCheckout?.hashCode() ?: 0)
        // Content hash, matching the contentEquals used for entries in equals; the array's own
        // hashCode would depend on identity, not contents.
        result = 31 * result + (entries?.contentHashCode() ?: 0)
        result = 31 * result + (currency?.hashCode() ?: 0)
        result = 31 * result + (subTotal?.hashCode() ?: 0)
        result = 31 * result + (totalDuty?.hashCode() ?: 0)
        result = 31 * result + (deliveryCost?.hashCode() ?: 0)
        result = 31 * result + (totalPrice?.hashCode() ?: 0)
        result = 31 * result + (packagingType?.hashCode() ?: 0)
        result = 31 * result + (discountTotals?.contentHashCode() ?: 0)
        result = 31 * result + (totalNoDelivery?.hashCode() ?: 0)
        result = 31 * result + (appliedVoucherDataList?.contentHashCode() ?: 0)
        result = 31 * result + (appliedProductPromotions?.contentHashCode() ?: 0)
        result = 31 * result + (deliveryLeadTime?.hashCode() ?: 0)
        result = 31 * result + (deliveryAddress?.hashCode() ?: 0)
        result = 31 * result + (paymentMode?.hashCode() ?: 0)
        result = 31 * result + (paymentInfo?.hashCode() ?: 0)
        result = 31 * result + (errors?.contentHashCode() ?: 0)
        return result
    }
}
