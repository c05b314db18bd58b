/*
 * Binds StateModifierInterface to a Resource-wrapped RecommendedProduct list rather than using
 * ResourceModifierInterface.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.android.modules.state.interfaces.StateModifierInterface
import com.galvitor.data.models.RecommendedProduct

interface RecommendationsStateModifier: StateModifierInterface<Resource<List<RecommendedProduct>>>
