/*
 * Fetches private sale listings, product sizes and password resets through two API services, and
 * maps each response to a model. getPrivateSaleListing uses campaignService, and the other methods
 * use service. Exceptions are caught and come back as null or as a failed ResetPassword. They are
 * logged to MLog, except connection failures in resetPassword.
 */
package com.galvitor.data.repositories

import com.galvitor.data.api.responses.isActive
import com.galvitor.data.api.services.CampaignService
import com.galvitor.data.api.services.MFService
import com.galvitor.data.exceptions.STATUS_BAD_REQUEST
import com.galvitor.data.exceptions.getResponseCode
import com.galvitor.data.mappers.toModel
import com.galvitor.data.mappers.toProductSizes
import com.galvitor.data.models.PrivateSaleListing
import com.galvitor.data.models.ResetPassword
import com.galvitor.data.models.listings.ProductSize
import com.galvitor.data.utilities.logging.MLog
import retrofit2.HttpException
import java.net.ConnectException

class MFRepositoryImpl(private val service: MFService,
                                private val campaignService:CampaignService): MFRepository
{
    override suspend fun getPrivateSaleListing(
        published: String,
        language: String,
        country: String,
        platform: String,
        format: String,
        customerGroup: String,
    ): PrivateSaleListing?
    {

        var listing: PrivateSaleListing? = null

        try
        {
            val response = campaignService.getPrivateSaleListing(published, customerGroup, country, format, language, platform)
            // An inactive response is not an error: listing stays null, which is the same result a
            // failed call gives.
            if(response.isActive) listing = response.toModel()
        }
        catch(e: Exception)
        {
            // a 400 response is expected here and only noted, anything else is logged
            val responseCode = e.getResponseCode()
            // A 400 is logged only at info level; any other code, or no code at all, goes to
            // MLog.log.
            if(responseCode != null && responseCode == STATUS_BAD_REQUEST) MLog.i(message = { "Ignoring expected 400 error in MFRepositoryImpl.getPrivateSaleListing: $e" })
            else MLog.log(e)
        }

        return listing
    }

    override suspend fun getProductSizes(codes: List<String>): List<List<ProductSize>>?
    {
        try
        {
            // One code uses the single-product call; zero or several codes go to the batch call,
            // e.g. ["A", "B"] is sent as "A,B".
            when(codes.size)
            {
                1 ->
                {
                    val response = service.getProduct(codes.first(), expand = "false")
                    // Wrapped in a one-element outer list so both branches return one inner list
                    // of sizes per product.
                    return listOf(response.toProductSizes().toList())
                }
                else ->
                {
                    // convert list of codes to comma separated string
                    val joinedCodes = codes.joinToString(separator = ",")
                    val responses = service.getProducts(joinedCodes, expand = "false")
                    return responses.map { it.toProductSizes() }
                }
            }
        }
        catch(e: Exception)
        {
            MLog.log(e)
        }

        // Reached only when a call or a mapping threw.
        return null
    }

    override suspend fun resetPassword(email: String): ResetPassword
    {
        // Each catch returns a ResetPassword with false and the exception message, or a fallback
        // text when that message is null; the narrower catches must stay above the Exception catch
        // to be reached.
        return try
        {
            service.resetPassword(email).toModel()
        }
        catch(e: HttpException)
        {
            MLog.log(e)
            ResetPassword(false, message = e.message ?: "HTTP exception")
        }
        catch(e: ConnectException)
        {
            // couldn't connect to the network..
            ResetPassword(false, message = e.message ?: "Could not connect to the internet")
        }
        catch(e: Exception)
        {
            MLog.log(e)
            ResetPassword(false, message = e.message ?: "Unhandled error")
        }
    }
}
