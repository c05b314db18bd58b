/*
 * Holds an address read by Gson, where every field, the Boolean flags included, is nullable and
 * defaults to null.
 */
package com.galvitor.data.models

import com.google.gson.annotations.JsonAdapter
import com.galvitor.data.api.deserializers.EmptyStringAsNull

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson can use, and
 * fields absent from the JSON stay null. Each field goes through the same EmptyStringAsNull
 * adapter, so all fields share one conversion rule.
 */
data class Address(
    @JsonAdapter(EmptyStringAsNull::class) val id: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val town: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val line1: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val line2: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val line3: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val title: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val phone: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val email: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val phone2: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val region: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val firstName: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val lastName: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val titleCode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val postalCode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val countryState: String? = null,
    @JsonAdapter(EmptyStringAsNull::class) val defaultAddress: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class) val visibleInAddressBook: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class) val preferredBillingAddress: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class) val preferredShippingAddress: Boolean? = null
) {
    /**
     * Overrides the generated toString so logs and string templates show fixed text instead of
     * names, phone numbers or email. equals, hashCode and copy still use every field.
     */
    override fun toString(): String {
        return "Address([redacted])"
    }
}
