/*
 * Builds the modifier for one of two composition-time bodies chosen by id, each casting the
 * composer to j0.z_2 and reading back a stored value. That value is reused unless it equals the
 * marker e7.a_2.f0 (or, for id 0, e(block) returns true), in which case a new object is built and
 * passed to l0.
 */
package app.functions

import app.functions.b1_2

/** Two `composed` modifier bodies sharing one class; [id] selects the one that runs. */
class ModifierFactory(val block: fj.k_2,
                      val id: Int) : kotlin.jvm.internal.n_2(3), fj.o_2 {

  fun invoke(modifier: v0.l_2, composer: j0.j_2, changed: Int): v0.l_2 {
    val empty = e7.a_2.f0
    when (id) {
      0 -> {
        val impl = composer as j0.z_2
        impl.Z(1176407768)
        impl.Z(1157296644)
        val blockChanged = impl.e(block)
        var cached = impl.C()
        if (blockChanged || cached == empty) {
          cached = b1_2(block)
          impl.l0(cached)
        }
        impl.s(false)
        val result = cached as b1_2
        impl.s(false)
        return result
      }
      else -> {
        val impl = composer as j0.z_2
        var cached = j7.m_2.l(impl, -1689569019, -492369756)
        if (cached == empty) {
          cached = x0.b_2()
          impl.l0(cached)
        }
        impl.s(false)
        val scope = cached as x0.b_2
        val result = modifier.o(x0.d_2(scope, block))
        impl.s(false)
        return result
      }
    }
  }

  override
  /**
   * The untyped three-argument entry casts its arguments and forwards them to the typed overload,
   * so a wrong argument type fails with a cast exception here; both branches forward the same way.
   */
  fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (id) {
    0 -> invoke(p1 as v0.l_2, p2 as j0.j_2, (p3 as Number).toInt())
    else -> invoke(p1 as v0.l_2, p2 as j0.j_2, (p3 as Number).toInt())
  }
}
