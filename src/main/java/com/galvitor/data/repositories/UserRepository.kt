package com.galvitor.data.repositories

import com.galvitor.android.modules.state.containers.CustomerDetailsResourceModifier
import com.galvitor.android.modules.state.containers.ResourceWithId
import com.galvitor.data.api.responses.toModel
import com.galvitor.data.api.services.UserApi
import com.galvitor.data.exceptions.OAuthFailureException
import com.galvitor.data.exceptions.is500
import com.galvitor.data.models.CustomerDetails
import com.galvitor.data.persistence.PreferencesData
import com.galvitor.data.utilities.logging.MLog
import kotlin.coroutines.cancellation.CancellationException

/**
 * Repository for the user details.
 * @param prefs the preferences data
 * @param userApi the API for the user service
 * @param customerDetailsResourceModifier the customer details resource modifier
 */
class UserRepository(
    private val prefs: PreferencesData,
    private val userApi: UserApi,
    private val customerDetailsResourceModifier: CustomerDetailsResourceModifier
) {
    val userFlow get() = prefs.userState.flow()

    /**
     * Attempt to load the details for the current customer. If the details cannot be
     * loaded successfully, the error is stored in the resource modifier and null is returned.
     *
     * An [OAuthFailureException] is logged as a warning rather than reported.
     */
    suspend fun getCustomerDetails(): CustomerDetails? =
        try {
            val details = userApi.getCustomerDetails().toModel()

            // The success is published to the resource modifier before returning, so observers and
            // the caller receive the same details.
            customerDetailsResourceModifier.update(ResourceWithId.Success(details))
            details
        } catch (oAuthFailureException: OAuthFailureException) {
            // This catch must stay before the generic Exception catch. Otherwise OAuth failures
            // would be passed to MLog.log instead of being logged as a warning.
            MLog.w("Encountered an OAuth error: $oAuthFailureException")
            customerDetailsResourceModifier.update(ResourceWithId.Error(oAuthFailureException))
            null
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (exception: Exception) {
            // A 500 is only logged as a warning. In every failure case the error is still stored
            // and null is returned.
            if (exception.is500()) MLog.w("Encountered an expected 500 error")
            else MLog.log(exception)
            customerDetailsResourceModifier.update(ResourceWithId.Error(exception))
            null
        }
}
