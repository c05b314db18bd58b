/*
 * Stores a newly chosen sort method through the state modifier, then starts a fresh search, and
 * the search begins only after the state update has completed.
 */
package com.galvitor.listings.domain.usecase

import com.galvitor.core.models.listings.SortMethod
import com.galvitor.search.domain.usecase.PerformSearch
import com.galvitor.state.containers.SortMethodStateModifier

class UpdateSortMethod(
    private val sortMethodStateModifier: SortMethodStateModifier,
    private val performSearch: PerformSearch
) {
    suspend fun execute(sortMethod: SortMethod) {
        sortMethodStateModifier.update(sortMethod)
        performSearch.execute()
    }
}
