/*
 * Cart address model read and written by Gson, with every property nullable and defaulting to
 * null. Each property names EmptyStringAsNull as its Gson adapter, so that class, not Gson's
 * default handling, decides how each JSON value is converted. This includes the four Boolean
 * flags.
 */
package com.galvitor.network.models.shoppingbag

import com.google.gson.annotations.JsonAdapter
import com.galvitor.network.json.EmptyStringAsNull

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can use; keys absent from the JSON leave their fields null.
 */
data class Address(
    @JsonAdapter(EmptyStringAsNull::class)
    val id: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val town: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val line1: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val line2: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val line3: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val title: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val phone: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val email: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val phone2: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val region: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val firstName: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val lastName: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val titleCode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val postalCode: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val countryState: String? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val defaultAddress: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val visibleInAddressBook: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val preferredBillingAddress: Boolean? = null,
    @JsonAdapter(EmptyStringAsNull::class)
    val preferredShippingAddress: Boolean? = null
)
