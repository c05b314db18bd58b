/*
 * Maps a voucher response to Voucher, renaming voucherCode to code and turning each missing field
 * into an empty string.
 */
package com.galvitor.data.mappers

import com.galvitor.data.api.responses.VoucherResponse
import com.galvitor.data.models.shoppingbag.Voucher

fun VoucherResponse.toModel(): Voucher =
    Voucher(
        name = name ?: "",
        code = voucherCode ?: "",
        description = description ?: ""
    )
