/*
 * Picks and orders the facet groups shown in the listing filter. A group is kept only if its code
 * is in FacetConstants.FACETS, then further groups are dropped by listing type and URL rules.
 * Category groups get a localized label, and the result is sorted by a fixed rank per code.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.core.constants.FacetConstants
import com.galvitor.core.models.FacetGroup
import com.galvitor.managers.ConfigDataManagerInterface
import com.galvitor.redux.FashionStore

class GetPLPFilterFacets(
    private val  store: FashionStore,
    private val configDataManager: ConfigDataManagerInterface
) {

    @JvmOverloads
    fun execute(
        facets: List<FacetGroup> = store.currentState.filtersState.facets,
        url: String = store.currentState.url ?: "",
        isDlp: Boolean = store.currentState.listingState.designerCode != null
    ): MutableList<FacetGroup> {
        val filterFacets = mutableListOf<FacetGroup>()
        if (facets.isEmpty()) return filterFacets
        val categoryLabel = configDataManager.localizeString("generic_filter_category") ?: "Category"

        val filteredFacets = facets
            .asSequence()
            .filter { FacetConstants.FACETS.contains(it.code) }
            .filterNot { it.code == "designer" && isDlp }
            .filterNot { it.code == "catLevel1" && it.values.size <= 1 }
            .filterNot {
                it.code == "catLevel1" && (
                        url.contains("/sale/") ||
                                url.contains("/shop/")
                        )
            }
            .filterNot it@{
                // Splitting "/just-in/a/b/c" on "/" gives five pieces, counting the empty one
                // before the leading slash, so catLevel1 is dropped; "/just-in/a/b" gives four
                // pieces and keeps it.
                if (it.code == "catLevel1" && url.contains("/just-in")) {
                    val segs = url.split("/")
                    return@it segs.size > 4
                }
                return@it false
            }
            .filterNot it@{
                if (it.code == "catLevel2" && url.contains("/shop/")) {
                    val segs = url.split("/")
                    return@it segs.size > 4
                }
                return@it false
            }
            .toList()

        filteredFacets.forEach {
            if (it.code in arrayOf("catLevel1", "catLevel2", "catLevel3")) {
                // This sets the name on the passed-in group objects themselves.
                it.name = categoryLabel
                filterFacets.add(0, it)
            } else {
                filterFacets.add(it)
            }
        }

        return filterFacets
            .sortedBy {
                when (it.code) {
                    "regionDiscount" -> 8
                    "countryOfOrigin" -> 9
                    "clothesSize" -> 6
                    "catLevel1" -> 1
                    "catLevel2" -> 2
                    "catLevel3" -> 3
                    "designer" -> 4
                    "refinementColour" -> 5
                    "shoesSize" -> 7
                    else -> 99
                }
            }
            .toMutableList()
    }
}
