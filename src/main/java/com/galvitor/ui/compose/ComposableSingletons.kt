/*
 * Holds composable lambdas, each wrapped once by b_2.v and kept in a val of an object named after
 * the compose file that uses it. The top app bar lambdas pass the matches_logo_black and menu_bag
 * drawables, resolved by m_2.z0, to e2_2.a, while lambda_3 only reads c_2.e. The pull-to-refresh
 * lambdas hand the indicator state and trigger distance to h9.i_2.a, and pass a noRippleClickable
 * modifier with the ContentFade colour through c_2.k to s_2.a. All but
 * PullToRefreshComposableKt.lambda_2 first test the changed bits; when the composer's z() holds,
 * they call T() and return without emitting content.
 */
package com.galvitor.ui.compose

import com.galvitor.android.R
import com.galvitor.ui.theme.ColourKt

import ec.m_2

import g0.c0_2
import g0.d0_2
import g0.e2_2

import h2.d_2

import h9.q_2

import i1.c_2

import j0.j_2
import j0.z_2

import compose.ui.internal.f0_2

import v0.i_2

import x.s_2
import x.t_2
import x.w0_2
import x.z0_2

import z8.b_2

/**
 * Composable lambdas of this package's compose files, created once and shared.
 * The changed flags and default masks passed along follow the compose calling convention.
 */
object ComposableSingletons {

  object MatchesTopAppBarComposableKt {
    internal val lambda_1: (j_2, Int) -> Unit = b_2.v({ composer: j_2, changed: Int ->
      // Nothing changed: keep the previous composition
      if ((changed and 0xb) == 2) {
        val composerImpl = composer as z_2
        if (composerImpl.z()) {
          composerImpl.T()
          return@v
        }
      }

      e2_2.a(m_2.z0(R.drawable.matches_logo_black, composer), null, i_2.a, 0L, composer, 440, 8)
    }, false, 1797760682)
    /**
     * Receiver lambdas test mask 0x51 against 16: a changed value of 16 can take the early return,
     * but 17 cannot because bit 1 is set.
     */
    internal val lambda_2: (t_2, j_2, Int) -> Unit =
      b_2.v({ badgedBox: t_2, composer: j_2, changed: Int ->
        if ((changed and 0x51) == 16) {
          val composerImpl = composer as z_2
          if (composerImpl.z()) {
            composerImpl.T()
            return@v
          }
        }

        val painter = m_2.z0(R.drawable.menu_bag, composer)
        e2_2.a(painter, null, null, ((composer as z_2).k(d0_2.a) as c0_2).g(), composer, 56, 4)
      }, false, -1560902976)
    internal val lambda_3: (w0_2, j_2, Int) -> Unit =
      b_2.v({ rowScope: w0_2, composer: j_2, changed: Int ->
        if ((changed and 0x51) == 16) {
          val composerImpl = composer as z_2
          if (composerImpl.z()) {
            composerImpl.T()
            return@v
          }
        }
        c_2.e
      }, false, 1894669267)
  }

  object PullToRefreshComposableKt {
    internal val lambda_1: (q_2, d_2, j_2, Int) -> Unit = b_2.v({ indicatorState: q_2, trigger: d_2, composer: j_2, changed: Int ->
      val distance = trigger.a
      // dirty starts as changed. If the caller left bits 0xe at zero, e(indicatorState) fills them
      // with 4 or 2. If bits 0x70 are zero, b(distance) likewise fills them with 32 or 16.
      var dirty = changed
      if ((changed and 0xe) == 0) {
        dirty = changed or (if ((composer as z_2).e(indicatorState)) 4 else 2)
      }
      if ((changed and 0x70) == 0) {
        dirty = dirty or (if ((composer as z_2).b(distance)) 32 else 16)
      }
      // 146 is 2 + 16 + 128. With changed 0 and both checks false, dirty is 18, and 18 and 0x2db
      // stays 18, so the indicator is drawn. The early return also needs bit 128, which only the
      // caller's changed can supply.
      if ((dirty and 0x2db) == 146) {
        val composerImpl = composer as z_2
        if (composerImpl.z()) {
          composerImpl.T()
          return@v
        }
      }

      c_2.e
      // Keeps the two parameter slots from dirty and adds 0x30000, so a dirty of 18 gives 0x30012.
      h9.i_2.a(
        indicatorState, distance, null, false, false, false, 0L, 0L, null, 0.0f, false, 0.0f, composer,
        (dirty and 0xe) or 0x30000 or (dirty and 0x70), 0, 4060
      )
    }, false, 92659342)
    internal val lambda_2: (f0_2, j_2, Int) -> Unit =
      b_2.v({ animatedVisibility: f0_2, composer: j_2, changed: Int ->
        val modifier = ModifiersKt.noRippleClickable(z0_2.f(i_2.a), {})
        s_2.a(
          c_2.k(modifier, ColourKt.getContentFade((composer as z_2).k(d0_2.a) as c0_2, composer, 0)),
          composer,
          0
        )
      }, false, -1940915300)
  }

  object InputSubmitComposableKt {
    internal val lambda_1: (j_2, Int) -> Unit =
      b_2.v({ composer: j_2, changed: Int ->
        if ((changed and 0xb) == 2) {
          val composerImpl = composer as z_2
          if (composerImpl.z()) {
            composerImpl.T()
            return@v
          }
        }
        val size = z0_2.l(z0_2.h(i_2.a, 56), 320)
        val center = oa.q_2.k0
        // Wraps the content at the centre alignment
        val modifier = size.o(
          if (center == center) z0_2.d else if (center == oa.q_2.j0) z0_2.e else z0_2.a(center, false)
        )
        // Both text callbacks ignore their argument.
        com.galvitor.ui.compose.InputSubmitComposableKt.InputSubmitComposable(
          "Submit",
          modifier,
          "Enter something",
          null,
          false,
          { text: String -> },
          { text: String -> },
          composer,
          1769910,
          24
        )
      }, false, 1884378991)
  }
}
