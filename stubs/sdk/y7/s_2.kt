// Stand-in for a library start-up call made in FenleRa.onCreate under an R8 name (y7.s_2.k); the
// library can't be told from that one use, so it is kept under the name the code uses and does nothing.
package y7

import android.content.Context

object s_2 {
    @JvmStatic
    fun k(context: Context) {}
}
