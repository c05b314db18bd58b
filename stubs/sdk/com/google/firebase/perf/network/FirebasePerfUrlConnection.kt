// Stand-in for Firebase Performance Monitoring's URL instrumentation (not served by the registry;
// it only reports timings to its maker): connections and streams pass through unmeasured.
package com.google.firebase.perf.network

import java.io.InputStream
import java.net.URL

object FirebasePerfUrlConnection {

    @JvmStatic
    fun instrument(connection: Any): Any = connection

    @JvmStatic
    fun openStream(url: URL): InputStream = url.openStream()
}
