/*
 * Stores the chosen sort method in shared state and, once that update returns, runs GetListings
 * and suspends until it finishes.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.SortMethodStateModifier
import com.galvitor.data.models.SortMethod

class UpdateSortMethod(
  private val sortMethodStateModifier: SortMethodStateModifier,
  private val getListings: GetListings
) {
  suspend fun execute(sortMethod: SortMethod) {
    sortMethodStateModifier.update(sortMethod)
    getListings.execute()
  }
}
