/*
 * Defines read and add operations for locally kept country, recent-product and search histories,
 * with removal offered only for searches.
 */
package com.galvitor.managers

import com.galvitor.core.models.Country
import com.galvitor.core.models.Search
import com.galvitor.core.models.listings.Product

interface LocalDataManagerInterface {
    fun getCountryHistory(): List<Country>
    fun addCountry(country: Country)
    fun getRecentProducts(): List<Product>
    fun addProduct(product: Product)
    fun getSearchHistory(): List<Search>
    fun addSearch(search: Search)
    fun removeSearch(search: Search)
}
