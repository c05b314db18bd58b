/*
 * Prepares the category facet groups of a listing for display, changing the list in place and
 * returning it. First it marks each value active when the selected-facets string names it. Then it
 * renames the category-level groups and removes child levels whose parent has no active value. The
 * active flags are set first because the removal step reads them.
 */
package com.galvitor.filters.domain.usecase

import com.galvitor.core.models.CategoryFacet
import com.galvitor.core.models.Facet
import com.galvitor.core.models.FacetGroup
import com.galvitor.redux.FashionStore

class FormatPLPFilterFacets(
    private val  store: FashionStore
    ){

    fun execute(
        facetsString: String?,
        categoryPathData: List<CategoryFacet>,
        groups: MutableList<FacetGroup>,
        isDlp: Boolean = store.currentState.listingState.designerCode != null
    ): MutableList<FacetGroup> {
        updateValueActiveState(facetsString, groups)
        // Missing levels are skipped, so with no catLevel2 group the list holds catLevel1 then
        // catLevel3, and those two are treated as parent and child.
        val catFacets = listOfNotNull(
            getByCode(groups, "catLevel1"),
            getByCode(groups, "catLevel2"),
            getByCode(groups, "catLevel3")
        )

        if (!isDlp) {
            // name the top category group after the last category in the path
            val firstFacet = catFacets.firstOrNull()
            val firstCategoryPathFacet = categoryPathData.lastOrNull()?.name
            firstCategoryPathFacet?.let {
                firstFacet?.name = it
            }
        }
        setNamesFromParent(catFacets)
        removeEmptyChildren(groups, catFacets)
        return groups
    }

    private fun updateValueActiveState(facetUrl: String?, categoryPathFacets: List<FacetGroup>) {
        // With a null string no flag is touched. Otherwise a value is active when
        // ":groupCode:valueCode" appears in the string; for example, ":catLevel1:shoes" marks
        // value shoes of group catLevel1.
        facetUrl ?: return
        categoryPathFacets.forEach {
            it.values.forEach { facet ->
                facet.isActive = facetUrl.contains(":" + it.code + ":" + facet.code)
            }
        }
    }

    private fun getByCode(facets: List<FacetGroup>, code: String?): FacetGroup? {
        return facets.firstOrNull { it.code == code }
    }

    private fun setNamesFromParent(catFacets: List<FacetGroup>) {
        for (i in 0 until catFacets.size - 1) {
            val parentFacet = catFacets[i]
            val childFacet = catFacets[i + 1]
            if (!parentFacet.displayValue.isNullOrEmpty()) childFacet.name = parentFacet.displayValue
        }
    }

    // drops a child category group when its parent has values but none of them is active
    private fun removeEmptyChildren(categoryPathFacets: MutableList<FacetGroup>, catFacets: List<FacetGroup>) {
        // Walks from the deepest level up. Removal only touches the groups list, so catFacets
        // keeps every level and each parent check still sees its group.
        for (i in catFacets.size - 1 downTo 1) {
            if (catFacets[i - 1].values.isNotEmpty() && catFacets[i - 1].values.all { !it.isActive })
                categoryPathFacets.remove(catFacets[i])
        }
    }
}
