/*
 * Write-side contract for recommendations wrapped in a nullable Resource of nullable products.
 */
package com.galvitor.state.containers

import com.fenlera.listings.models.RecommendedProduct
import com.galvitor.state.interfaces.StateModifierInterface

interface RecommendationsStateModifier : StateModifierInterface<Resource<List<RecommendedProduct?>?>?>
