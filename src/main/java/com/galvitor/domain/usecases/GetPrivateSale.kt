/*
 * Fetches the private sale from the repository and puts it into the private sale state. A failing
 * fetch throws before any state update.
 */
package com.galvitor.domain.usecases

import com.galvitor.android.modules.state.containers.PrivateSaleStateModifier
import com.galvitor.data.repositories.PrivateSaleRepository

class GetPrivateSale(
    private val privateSaleRepository: PrivateSaleRepository,
    private val privateSaleStateModifier: PrivateSaleStateModifier
) {

    suspend fun execute() {
        privateSaleRepository
            .getPrivateSale()
            .let(privateSaleStateModifier::update)
    }
}
