/*
 * Static helpers that build tel: links, read a URL's body as text through the Firebase Performance
 * connection, and URL-encode as UTF-8; the caught exceptions are logged and yield an empty string.
 */
package com.galvitor.utils

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.galvitor.data.utilities.logging.MLog
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLEncoder
import java.util.regex.Pattern

object URLUtil {

    @JvmStatic
    fun contactTelUrl(tel: String): String {
        // Removes the +44 prefix, then every non-digit, so "+44 (0)20 7946" becomes "tel:0207946".
        val originalTel = tel.replace("+44", "")
        val completeTel = Pattern.compile("[^\\d]").matcher(originalTel).replaceAll("")

        return "tel:$completeTel"
    }

    @JvmStatic
    fun stringContentsOfURL(location: String?): String {
        return try {
            FirebasePerfUrlConnection.openStream(URL(location)).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            MLog.log(e)
            ""
        }
    }

    @JvmStatic
    fun urlEncode(s: String?): String = if (s==null) "" else try {
            URLEncoder.encode(s, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            MLog.log(e)
            ""
        }
}
