// Stand-in for the query-string reader of Google Analytics for Android (play-services-analytics,
// not served by the registry), under the name the app imports: "a=1&b=2" gives {a=1, b=2}.
package com.google.android.gms.internal.gtm

object zzfu {

    @JvmStatic
    fun zzf(query: String): Map<String, String> =
        query.split('&').filter { it.isNotEmpty() }.associate { it.substringBefore('=') to it.substringAfter('=', "") }
}
