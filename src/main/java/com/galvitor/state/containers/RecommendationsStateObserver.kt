/*
 * Read-side contract for recommendations wrapped in a nullable Resource of nullable products.
 */
package com.galvitor.state.containers

import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.state.interfaces.StateObserverInterface

interface RecommendationsStateObserver : StateObserverInterface<Resource<List<RecommendedProduct?>?>?>
