/*
 * Builds the filter facet list for a product listing page from the store's current facets, URL and
 * designer code, or from values passed in. Facets are kept only if their code is in the allowed
 * set and are then dropped by page rules. Category levels all get one localized label, and the
 * result is sorted into a fixed order.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.common.FacetConstants
import com.galvitor.data.models.FacetGroup
import com.galvitor.domain.managers.ConfigDataManagerInterface

class GetPLPFilterFacets(
    private val store: FashionStore,
    private val configDataManager: ConfigDataManagerInterface
) {

    @JvmOverloads
    fun execute(
        facets: List<FacetGroup> = store.currentState.filtersState.facets,
        url: String = store.currentState.url ?: "",
        isDlp: Boolean = store.currentState.listingState.designerCode != null
    ): List<FacetGroup> {
        val parsedFacets = mutableListOf<FacetGroup>()
        // An empty input returns a new empty list before the localized label is looked up.
        if (facets.isEmpty()) return parsedFacets

        val categoryFilterName =
            configDataManager.localizeString("generic_filter_category") ?: "Category"
        val categoryCodes = arrayOf("catLevel1", "catLevel2", "catLevel3")

        // The deep-page rules count the pieces of the URL split on "/". For example,
        // "/just-in/bags/totes/x" gives five pieces, so level one is dropped, while
        // "/just-in/bags" gives three and keeps it.
        facets.asSequence()
            // Only show specified types of filter
            .filter { FacetConstants.FACETS.contains(it.code) }
            // Remove designer filter if on DLP
            .filterNot { it.code == "designer" && isDlp }
            // Remove category level one if it has at most one value, and from sale and shop pages
            .filterNot { it.code == "catLevel1" && (it.values.size <= 1) }
            .filterNot { it.code == "catLevel1" && (url.contains("/sale/") || url.contains("/shop/")) }
            // Remove category level one from deep just-in pages and level two from deep shop pages
            .filterNot { it.code == "catLevel1" && url.contains("/just-in") && url.split("/").size > 4 }
            .filterNot { it.code == "catLevel2" && url.contains("/shop/") && url.split("/").size > 4 }
            .toList().forEach {
                val code = it.code
                if (categoryCodes.contains(code)) {
                    // This sets the name on the FacetGroup object itself, so the label is visible
                    // wherever that object is referenced.
                    it.name = categoryFilterName
                    parsedFacets.add(0, it)
                } else {
                    parsedFacets.add(it)
                }
            }

        // sortedBy is stable and returns a new list, so codes not in the table share key 99 and
        // stay last in filtered order.
        return parsedFacets.sortedBy { facet: FacetGroup ->
            when (facet.code) {
                "catLevel1" -> 1
                "catLevel2" -> 2
                "catLevel3" -> 3
                "designer" -> 4
                "refinementColour" -> 5
                "clothesSize" -> 6
                "shoesSize" -> 7
                "regionDiscount" -> 8
                "countryOfOrigin" -> 9
                else -> 99
            }
        }
    }
}
