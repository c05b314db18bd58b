/*
 * Holds a shopping-bag cart as decoded from JSON by Gson; every property is nullable with a null
 * default, so any field missing from the payload stays null. Most properties are read through the
 * EmptyStringAsNull adapter, while discountTotals and errors each use their own array adapter.
 * Equality and hashing are written by hand so that the five array properties compare by content,
 * which lets two separately decoded carts with the same data count as equal.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.CartErrorArrayTypeAdapter
import com.galvitor.network.json.DiscountTotalArrayTypeAdapter
import com.galvitor.network.json.EmptyStringAsNull
import com.galvitor.network.models.CartError

/**
 * Because equals and hashCode are overridden, the compiler no longer generates them, so a new
 * constructor property must be added to both by hand or it is ignored when carts are compared;
 * copy, toString and componentN are still generated.
 */
data class CartResponse (
		@JsonAdapter(EmptyStringAsNull::class)
		val code: String? = null,
		@JsonAdapter(EmptyStringAsNull::class)
		val guid: String? = null,
		@JsonAdapter(EmptyStringAsNull::class)
		val totalTax: ValueResponse ? = null,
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
	// Arrays are compared by content rather than by reference
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// A null other has a null class and fails here, and since a data class is final, passing
		// means other is exactly a CartResponse, so the cast below cannot throw.
		if (javaClass != other?.javaClass) return false

		other as CartResponse

		// Non-array properties use ==, which calls each type's own equals and treats two nulls as
		// equal.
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
		// Both null counts as equal and exactly one null as unequal; contentEquals then compares
		// elements pairwise with their equals, one level deep, so the same entries in a different
		// order make the carts unequal.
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
		// Errors follow the same pattern, so a cart with an empty errors array is not equal to one
		// whose errors are null.
		if (errors != null) {
			if (other.errors == null) return false
			if (!errors.contentEquals(other.errors)) return false
		} else if (other.errors != null) return false

		return true
	}

	// Folds the properties in the same order as equals, multiplying by 31 at each step, so carts
	// that are equal under equals also hash equal; a null property adds 0, and the result wraps on
	// Int overflow.
	override fun hashCode(): Int {
		var result = code?.hashCode() ?: 0
		result = 31 * result + (guid?.hashCode() ?: 0)
		result = 31 * result + (totalTax?.hashCode() ?: 0)
		result = 31 * result + (showLst?.hashCode() ?: 0)
		result = 31 * result + (showDuty?.hashCode() ?: 0)
		result = 31 * result + (showDutyFree?.hashCode() ?: 0)
		// An Int is its own hash, so it is added directly; with only totalUnitCount = 2 and
		// totalItems = 3 set, result is 0 up to here, becomes 2, then 31 * 2 + 3 = 65 on the next
		// line, and is multiplied by 31 at each of the 21 steps that follow.
		result = 31 * result + (totalUnitCount ?: 0)
		result = 31 * result + (totalItems ?: 0)
		result = 31 * result + (giftMessage?.hashCode() ?: 0)
		result = 31 * result + (showTaxSection?.hashCode() ?: 0)
		result = 31 * result + (hideDutyAndTax?.hashCode() ?: 0)
		result = 31 * result + (isStripeEnabled?.hashCode() ?: 0)
		result = 31 * result + (payTaxOnCheckout?.hashCode() ?: 0)
		// contentHashCode matches the contentEquals used in equals; plain hashCode would hash the
		// array reference, and equal carts would then land in different hash buckets.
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
