/*
 * Loads the private sale for the current user, reading customer group, language and country from
 * the store's state at call time. Every outcome, failures included, comes back as a
 * PrivateSaleContainer, with false when no sale can be shown.
 */
package com.galvitor.data.repositories

import com.galvitor.android.modules.redux.FashionStore
import com.galvitor.data.api.responses.isActive
import com.galvitor.data.api.services.CampaignService
import com.galvitor.data.exceptions.HttpBadRequestError
import com.galvitor.data.mappers.toModel
import com.galvitor.data.models.PrivateSaleContainer
import com.galvitor.data.models.exceptions.MFException
import com.galvitor.data.utilities.logging.MLog

class PrivateSaleRepository(
    private val store: FashionStore,
    private val campaignService: CampaignService
)
{

    suspend fun getPrivateSale(): PrivateSaleContainer
    {
        try
        {
            val customerGroup = store.currentState.userState.customerGroups
            val language = store.currentState.userState.language
            val countryCode = store.currentState.userState.country.isoCode

            val response = campaignService.getPrivateSaleListing("published", customerGroup, country = countryCode, language = language)
            // An inactive response is turned into NotAuthorised so it takes the expected-error
            // path below and yields false.
            if(!response.isActive) throw MFException.NotAuthorised()

            return PrivateSaleContainer(true, response.toModel())
        }
        catch(e: HttpBadRequestError)
        {
            // The two expected cases are caught before Exception, so they only raise a warning and
            // are not passed to MLog.log.
            MLog.w(message = { "Ignoring expected 400 error: $e" })
            return PrivateSaleContainer(false)
        }
        catch(e: MFException.NotAuthorised)
        {
            MLog.w(message = { "Ignoring expected error: $e" })
            return PrivateSaleContainer(false)
        }
        catch(e: Exception)
        {
            MLog.log(e)
            return PrivateSaleContainer(false)
        }
    }
}
