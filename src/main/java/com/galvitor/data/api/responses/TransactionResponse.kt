package com.galvitor.data.api.responses

import com.google.gson.annotations.SerializedName

/**
 * The outcome of one add-to-bag line.
 */
data class TransactionResponse(
    @SerializedName("success") val isSuccess: Boolean = false
)
