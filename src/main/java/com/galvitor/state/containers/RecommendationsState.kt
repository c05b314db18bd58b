/*
 * Holds recommendations as a nullable Resource inside plain State, not ResourceState.
 */
package com.galvitor.state.containers

import com.fenlera.listings.models.RecommendedProduct

class RecommendationsState : State<Resource<List<RecommendedProduct?>?>?>(),
    RecommendationsStateObserver, RecommendationsStateModifier
