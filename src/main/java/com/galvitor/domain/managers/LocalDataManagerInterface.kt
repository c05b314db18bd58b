/*
 * Contract for locally kept history of recent products, countries and searches. Each is read back
 * as a list and added one item at a time, and only searches can be removed.
 */
package com.galvitor.domain.managers

import com.galvitor.data.models.Country
import com.galvitor.data.models.Search
import com.galvitor.data.models.listings.Product

interface LocalDataManagerInterface {

    fun getRecentProducts(): List<Product>

    fun addProduct(product: Product)

    fun getCountryHistory(): List<Country>

    fun addCountry(country: Country)

    fun getSearchHistory(): List<Search>

    fun addSearch(search: Search)

    fun removeSearch(search: Search)
}
