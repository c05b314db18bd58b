/*
 * Posts one tracking activity as the request body, with the tracker key as a query parameter, and
 * returns nothing.
 */
package com.galvitor.data.api.services

import com.galvitor.data.models.AttraqtActivity
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AttraqtTrackingService {

    @POST(ApiPaths.ATTRAQT_ACTIVITY)
    suspend fun sendActivity(@Query("trackerKey") trackerKey: String, @Body activity: AttraqtActivity)
}
