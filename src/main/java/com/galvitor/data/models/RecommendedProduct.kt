package com.galvitor.data.models

// TODO: We may be able to use product for this
data class RecommendedProduct(
        val code: String = "",
        val name: String = "",
        val designer: String = "",
        val price: String = "",
        val imageUrl: String = ""
)
