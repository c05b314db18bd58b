/*
 * Binds StateObserverInterface to a Resource-wrapped RecommendedProduct list rather than using
 * ResourceObserverInterface.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateObserverInterface
import com.galvitor.data.models.RecommendedProduct

interface RecommendationsStateObserver: StateObserverInterface<Resource<List<RecommendedProduct>>>
