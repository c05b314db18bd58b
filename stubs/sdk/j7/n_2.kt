// Stand-in for a library start-up call made in FenleRa.onCreate under an R8 name (j7.n_2.e); the
// library can't be told from that one use, so it is kept under the name the code uses and does nothing.
package j7

import android.app.Application

object n_2 {
    @JvmStatic
    fun e(application: Application, options: Any?) {}
}
