/*
 * Wraps MFService calls behind MFRepository so that network failures become fallback values
 * instead of thrown exceptions. resetPassword turns any error into an unsuccessful ResetPassword
 * that carries the exception message or a fixed text. The listing and product size lookups log the
 * error with Timber and return null.
 */
package com.galvitor.network.repository

import com.galvitor.core.models.PrivateSaleListing
import com.galvitor.core.models.ResetPassword
import com.galvitor.core.models.listings.ProductSize
import com.galvitor.network.models.isActive
import com.galvitor.network.models.toModel
import com.galvitor.network.models.product.toProductSizes
import com.galvitor.network.service.MFService
import com.galvitor.repositories.MFRepository
import java.net.ConnectException
import retrofit2.HttpException
import timber.log.Timber

internal class MFRepositoryImpl(private val service: MFService) : MFRepository {

    override suspend fun resetPassword(email: String) = try {
        service.resetPassword(email).toModel()
    } catch (error: HttpException) {
        ResetPassword(success = false, message = error.message ?: "HTTP exception")
    } catch (error: ConnectException) {
        ResetPassword(success = false, message = error.message ?: "Could not connect to the internet")
    } catch (error: Exception) {
        ResetPassword(success = false, message = error.message ?: "Unhandled error")
    }

    override suspend fun getPrivateSaleListing(
        published: String,
        language: String,
        country: String,
        platform: String,
        format: String,
        customerGroup: String
    ) =
            try {
                service.getPrivateSaleListing(
                    published = published,
                    language = language,
                    country = country,
                    platform = platform,
                    format = format,
                    customerGroup = customerGroup
                ).let {
                    // An inactive listing yields null, the same result as a failed request, so
                    // callers cannot tell the two apart.
                    if (it.isActive()) it.toModel() else null
                }
            } catch (error: Exception) {
                Timber.e(error)
                null
            }

    override suspend fun getProductSizes(codes: List<String>) = try {
        // A single code goes through getProduct, and its sizes are wrapped in a one-element list
        // so that both branches return one size list per product. For example, ["A"] calls
        // getProduct("A"), and ["A","B"] calls getProducts("A,B"). An empty list takes this else
        // branch with an empty string.
        if (1 == codes.size) {
            listOf(
                service.getProduct(codes.first(), includeSizes = "false")
                        .toProductSizes()
                        .toList()
            )
        } else {
            service.getProducts(codes.joinToString(","), includeSizes = "false")
                    .map { it.toProductSizes() }
        }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}
