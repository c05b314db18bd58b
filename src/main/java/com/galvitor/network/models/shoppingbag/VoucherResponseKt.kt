/*
 * Maps to Voucher, passing voucherCode second and description third, unlike their declaration
 * order; nulls become empty strings.
 */
@file:JvmName("VoucherResponseKt")

package com.galvitor.network.models.shoppingbag

import com.galvitor.core.models.shoppingbag.Voucher

fun VoucherResponse.toModel() =
    Voucher(
        name.orEmpty(),
        voucherCode.orEmpty(),
        description.orEmpty()
    )
