/*
 * Builds a "_pxmvid" cookie string from the PerimeterX visitor id, set to expire one hour after
 * the given time. It returns null when PXManager has no visitor id.
 */
package com.galvitor.android.usecase

import com.perimeterx.msdk.PXManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class GetPerimeterXCookie(private val pxManager: PXManager) {
    /**
     * The now parameter lets callers fix the clock, for example in tests.
     */
    fun execute(now: Date = Date()): String? {
        return pxManager.getVid()
            ?.let { vid ->
                val expiresDate = now
                    .let { oneHourFrom(it) }
                    .let { formatToGmt(it) }

                toCookieExpiring(vid, expiresDate)
            }
    }

    private fun formatToGmt(date: Date): String {
        // Locale.UK and GMT make the output independent of the device's language and time zone.
        return SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.UK)
            .apply {
                timeZone = TimeZone.getTimeZone("GMT")
            }
            .format(date)
    }

    private fun oneHourFrom(from: Date): Date {
        // 60 * 60 * 1000 = 3,600,000 ms, so now = 0 ms gives an expiry of 3,600,000 ms.
        return Date(from.time + (60 * 60 * 1000))
    }

    private fun toCookieExpiring(vid: String, expiry: String): String {
        return "_pxmvid=$vid;expires=$expiry;"
    }
}
