/*
 * Downloads a notification image as a Bitmap, giving up after 5000 ms. It creates the shared
 * client on first use, and on timeout it logs the URL and returns null.
 */
package notification

import android.graphics.Bitmap
import common.ResultUtils
import http.HttpRequest
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import logs.LogWriter
import fentetec.mobile.FentetecClient
import text.StringHelper

suspend fun loadNotificationImage(imageUrl: String): Bitmap? {
    return try {
        withTimeout(5000) {
            // This lazily creates the process-wide client when nothing has set it yet.
            if (FentetecClient.instance == null) {
                FentetecClient.instance = FentetecClient()
            }
            val fentetecClient = FentetecClient.instance!!
            val request = HttpRequest(imageUrl, null, true, 2)
            // Only the timeout is caught, so any other exception from the fetch reaches the
            // caller.
            fentetecClient.imageFetcher.fetch(request) as Bitmap?
        }
    } catch (e: TimeoutCancellationException) {
        ResultUtils.getFentetecClient()
        val message = StringHelper.concat("Timeout retrieving notification image with URL: ", imageUrl)
        LogWriter.write("FentetecMobile", message)
        null
    }
}
