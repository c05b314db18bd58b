// Stand-in for a library object touched in FenleRa.onCreate under an R8 name (z7.l_2.c); the
// library can't be told from that one use, so it is kept under the name the code uses.
package z7

object l_2 {
    @JvmStatic
    val c: Any = Any()
}
