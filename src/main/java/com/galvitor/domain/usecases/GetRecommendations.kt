/*
 * Loads products similar to the given product into the recommendations state. The state is set to
 * loading first, then to success with the products, or to an error with the caught exception,
 * which is also logged.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.RecommendationsStateModifier
import com.galvitor.android.modules.state.containers.Resource
import com.galvitor.data.repositories.RecommendationsRepository
import com.galvitor.data.utilities.logging.MLog

class GetRecommendations(
    private val stateModifier: RecommendationsStateModifier,
    private val repository: RecommendationsRepository
) {

    suspend fun execute(productId: String) {
        stateModifier.update(Resource.Loading())

        try {
            val products = repository.getSimilarProducts(productId)
            stateModifier.update(Resource.Success(products))
        } catch (exception: Exception) {
            stateModifier.update(Resource.Error(exception))
            MLog.log(exception)
        }
    }
}
