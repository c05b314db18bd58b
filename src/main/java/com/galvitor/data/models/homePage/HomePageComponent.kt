/*
 * Mutable home page section; its item list starts empty and is filled in place.
 */
package com.galvitor.data.models.homePage

data class HomePageComponent(
    var order: Int = 0,
    var name: String? = null,
    var type: String? = null,
    val items: MutableList<HomePageMediaItem> = mutableListOf()
)
