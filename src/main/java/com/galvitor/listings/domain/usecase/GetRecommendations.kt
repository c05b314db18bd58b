/*
 * Loads similar products for a product id into recommendations state: it publishes Loading first,
 * then either Success with the repository result or Error with the caught exception, which is also
 * logged.
 */
package com.galvitor.listings.domain.usecase

import com.galvitor.network.repository.RecommendationsRepository
import com.galvitor.state.containers.RecommendationsStateModifier
import com.galvitor.state.containers.Resource
import timber.log.Timber

class GetRecommendations(
    private val stateModifier: RecommendationsStateModifier,
    private val repository: RecommendationsRepository
) {
    suspend fun execute(productId: String) {
        stateModifier.update(Resource.Loading())
        try {
            val result = repository.getSimilarProducts(productId)
            stateModifier.update(Resource.Success(result))
        } catch (exception: Exception) {
            stateModifier.update(Resource.Error(exception))
            Timber.e(exception)
        }
    }
}
