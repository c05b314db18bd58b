/*
 * Sets a notification's large icon from an image URL found in the builder extras under
 * "image_url". The image is downloaded and decoded on the calling thread, and any failure keeps
 * the default icon.
 */
package com.galvitor.domain.managers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import org.koin.core.component.KoinComponent

class NotificationLargeIconExtender : NotificationCompat.Extender, KoinComponent {

    /**
     * Returns null for a malformed URL or an I/O error, and the caller treats null as no image.
     */
    private fun getImageBitmap(imageUrl: String): Bitmap? {
        var bitmap: Bitmap? = null
        var url: URL
        try {
            url = URL(imageUrl)
        } catch (ex: MalformedURLException) {
            return bitmap
        }
        try {
            // The connection is wrapped for Firebase performance monitoring, and both timeouts are
            // 10 seconds.
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            connection.doInput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()
            connection.getInputStream().use { input ->
                val options = BitmapFactory.Options()
                // Decodes at half width and height, so a 1000x800 image becomes 500x400.
                options.inSampleSize = 2
                bitmap = BitmapFactory.decodeStream(input, null, options)
            }
        } catch (e: IOException) {
            bitmap = null
        }
        return bitmap
    }

    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        val backgroundImageUrl = builder.extras.getString("image_url")

        // A missing key, a failed download or an undecodable stream leaves the builder unchanged.
        if (backgroundImageUrl != null) {
            val image = getImageBitmap(backgroundImageUrl)
            if (image != null) {
                builder.setLargeIcon(image)
            }
        }

        return builder
    }
}
