/*
 * Downloads the image named by the builder's "image_url" extra and sets it as the large icon. A
 * missing extra, malformed URL, I/O error or undecodable data leaves the builder unchanged. The
 * download blocks the calling thread, up to 10 seconds to connect and 10 to read.
 */
package com.galvitor.android.managers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import org.koin.core.component.KoinComponent
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection

class NotificationLargeIconExtender : NotificationCompat.Extender, KoinComponent {
    override fun extend(builder: NotificationCompat.Builder): NotificationCompat.Builder {
        val imageUrl = builder.extras.getString("image_url")
        if (imageUrl != null) {
            val bitmap = getImageBitmap(imageUrl)

            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
            }
        }

        return builder
    }

    private fun getImageBitmap(imageUrl: String): Bitmap? {
        val url: URL
        try {
            url = URL(imageUrl)
        } catch (error: MalformedURLException) {
            return null
        }

        val connection: URLConnection
        try {
            // Wrapping the connection with Firebase Performance makes this request appear in its
            // network traces.
            connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
            connection.doInput = true
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()

            val inputStream = connection.inputStream

            val options = BitmapFactory.Options()
            // A sample size of 2 halves width and height, so a 1000x800 image decodes as 500x400,
            // a quarter of the pixels.
            options.inSampleSize = 2

            // use closes the stream even if decoding throws; decodeStream returns null for data
            // that is not an image.
            return inputStream.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: IOException) {
            return null
        }

    }
}
