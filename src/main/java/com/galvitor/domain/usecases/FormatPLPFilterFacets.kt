package com.galvitor.domain.usecases

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.models.CategoryFacet
import com.galvitor.data.models.Facet
import com.galvitor.data.models.FacetGroup
import javax.inject.Inject

/**
 * Formats facets into PLP filter facets for FE to display easily
 */
class FormatPLPFilterFacets @Inject constructor(private val store: FashionStore) {

    /**
     * @param facetsString Facet retrieved from deep linking
     * @param facets List of [Facet] retrieved from getListingResponse
     * @param categoryPathData List of [CategoryFacet] retrieved from getListingResponse
     * @param isDlp Am I a designer listing page
     */
    fun execute(
        facetsString: String?,
        categoryPathData: List<CategoryFacet>,
        facets: List<FacetGroup>,
        isDlp: Boolean = store.currentState.listingState.designerCode != null
    ): List<FacetGroup> {
        // Active flags must be set before removeEmptyChildren, which reads them. With a null
        // facetsString, existing flags are kept.
        updateValueActiveState(facetsString, facets)
        // Missing levels stay as null entries, so index 0..2 always maps to levels 1..3.
        val categoryTree = mutableListOf(
            facets.getByCode(CAT_LEVEL_1_CODE),
            facets.getByCode(CAT_LEVEL_2_CODE),
            facets.getByCode(CAT_LEVEL_3_CODE)
        )
        // On a designer listing page, level 1 keeps its own name rather than the last category
        // path name.
        if (!isDlp) {
            val firstLevel = categoryTree.firstOrNull()
            val categoryName = categoryPathData.lastOrNull()?.name
            if (categoryName != null && firstLevel != null) {
                firstLevel.name = categoryName
            }
        }
        // Runs after the level 1 rename. Each level is named after its parent's displayValue, e.g.
        // level 2 takes level 1's displayValue.
        categoryTree.setNamesFromParent()
        // Removes entries from the passed facets list itself, so that list must be mutable at
        // runtime.
        removeEmptyChildren(facets, categoryTree)
        return facets
    }

    /**
     * If codes repeat, the first match wins.
     */
    private fun List<FacetGroup>.getByCode(code: String) = this.firstOrNull { it.code == code }

    /**
     * Removes a category level from the facets (in place) when its parent level has values but none of them is active.
     */
    private fun removeEmptyChildren(
        facetDataList: List<FacetGroup>,
        categoryTree: MutableList<FacetGroup?>
    ) {
        (categoryTree.size - 1 downTo 1).forEach {
            val currentItem = categoryTree[it - 1]
            val currentValues = currentItem?.values
            // Indices run 2 then 1. Level 3 is dropped when level 2 has values but none active,
            // then level 2 is dropped by the same rule on level 1.
            if (!currentValues.isNullOrEmpty() && currentValues.find { it.isActive == true } == null) {
                @Suppress("UNCHECKED_CAST")
                (facetDataList as MutableCollection<FacetGroup?>).remove(categoryTree[it])
            }
        }
    }

    private fun MutableList<FacetGroup?>.setNamesFromParent() {
        (0 until (this.size - 1)).forEach { index ->
            val thisFacet = this[index]
            val nextFacet = this[index + 1]
            val thisFacetValue = thisFacet?.displayValue
            if (!thisFacetValue.isNullOrEmpty() && nextFacet != null) {
                nextFacet.name = thisFacetValue
            }
        }
    }

    private fun updateValueActiveState(facetsString: String?, facetDataList: List<FacetGroup>) {
        if (facetsString == null) return
        facetDataList.forEach { facetData ->
            facetData.values.forEach {
                // A value is active when the string contains ":<group code>:<value code>", e.g.
                // ":catLevel2:bags". The match is case-sensitive.
                it.isActive = (facetsString.contains(":" + facetData.code + ":" + it.code, false))
            }
        }
    }

    companion object {
        private const val CAT_LEVEL_1_CODE = "catLevel1"
        private const val CAT_LEVEL_2_CODE = "catLevel2"
        private const val CAT_LEVEL_3_CODE = "catLevel3"
    }
}
