/*
 * Uses plain State with an explicit Resource wrapper around the recommended product list, instead
 * of ResourceState.
 */
package com.galvitor.android.modules.state.containers

import com.galvitor.data.models.RecommendedProduct

class RecommendationsState: State<Resource<List<RecommendedProduct>>>(),
                            RecommendationsStateObserver, RecommendationsStateModifier
