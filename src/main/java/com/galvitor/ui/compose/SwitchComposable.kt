/*
 * Forwards six switch arguments to q5_2.a after packing per-argument flags into changed3 and
 * filling in defaulted arguments. Each argument owns a 3-bit slot of changed3, and bits of default
 * choose which arguments take fallback values. When the slots pass the test before composer.T()
 * and composer.z() is true, the q5_2.a call is left out. The resolved values are then captured so
 * the function can call itself again with them.
 */
package com.galvitor.ui.compose

import com.galvitor.ui.theme.getUnchecked
import e7.a_2
import fj.k_2
import g0.c0_2
import g0.d0_2
import g0.l5_2
import g0.q5_2
import g0.u0_2
import j0.j_2
import j0.z_2
import si.y_2
import app.functions.f_2
import v0.i_2
import v0.l_2
import w.m_2

fun SwitchComposable(
    checked: Boolean,
    onCheckedChange: k_2?,
    modifier: l_2?,
    enabled: Boolean,
    interactionSource: m_2?,
    colours: l5_2?,
    composer: j_2,
    changed: Int,
    default: Int,
) {
    val composer = composer as z_2
    composer.a0(529629155)
    // Collect the "changed" bits of every argument; a set bit in "default" means the argument's default is used
    var changed3 = if (default and 1 != 0) {
        // The slot masks are 14, 112, 896, 7168, 57344 and 458752, and a defaulted argument gets
        // value 6 in its slot, as 48 does for onCheckedChange.
        changed or 6
    } else if (changed and 14 == 0) {
        (if (composer.f(checked)) 4 else 2) or changed
    } else {
        changed
    }
    if (default and 2 != 0) {
        changed3 = changed3 or 48
    } else if (changed and 112 == 0) {
        changed3 = changed3 or if (composer.g(onCheckedChange)) 32 else 16
    }
    val default3 = default and 4
    var changed4: l_2? = modifier
    if (default3 != 0) {
        changed3 = changed3 or 384
    } else if (changed and 896 == 0) {
        changed3 = changed3 or if (composer.e(modifier)) 256 else 128
    }
    val default4 = default and 8
    if (default4 != 0) {
        changed3 = changed3 or 3072
    } else if (changed and 7168 == 0) {
        changed3 = changed3 or if (composer.f(enabled)) 2048 else 1024
    }
    val default5 = default and 16
    var interactionSource2: m_2? = interactionSource
    if (default5 != 0) {
        changed3 = changed3 or 24576
    } else if (changed and 57344 == 0) {
        changed3 = changed3 or if (composer.e(interactionSource)) 16384 else 8192
    }
    var changed5: l5_2? = colours
    if (changed and 458752 == 0) {
        // A defaulted colours slot gets 65536, which is a slot value of 2 rather than 6.
        changed3 = if (default and 32 == 0) {
            changed3 or if (composer.e(colours)) 131072 else 65536
        } else {
            changed3 or 65536
        }
    }
    var enabled2 = enabled
    // Skip the call when nothing changed and the composer allows skipping
    if (changed3 and 374491 == 74898 && composer.z()) {
        // Reached when bit 0 is clear and every slot is 2 or 6, since mask 374491 keeps bit 0 and
        // each slot's low and high bits and 74898 sets only the low ones. A slot of 4, which
        // checked gets when composer.f(checked) is true, blocks this path.
        composer.T()
    } else {
        composer.V()
        // With bit 0 of changed set and composer.y() false, the passed values are kept and no
        // defaults are filled in.
        if (changed and 1 != 0 && !composer.y()) {
            composer.T()
            if (default and 32 != 0) {
                // Clearing the colours slot here and at 105 passes it on as zero.
                changed3 = changed3 and 458752.inv()
            }
        } else {
            if (default3 != 0) {
                changed4 = i_2.a
            }
            if (default4 != 0) {
                enabled2 = true
            }
            if (default5 != 0) {
                composer.Z(-492369756)
                val cached = composer.C()
                // f_2.g runs only when composer.C() returns a_2.f0, and any other result is
                // reused.
                val value = if (cached == a_2.f0) f_2.g(composer) else cached
                composer.s(false)
                interactionSource2 = value as m_2
            }
            if (default and 32 != 0) {
                val defaultColours: u0_2 = kotlin.jvm.internal.d0_2.m(
                    getUnchecked(composer.k(d0_2.a) as c0_2, composer, 0),
                    composer,
                    1015
                )
                changed3 = changed3 and 458752.inv()
                changed5 = defaultColours
            }
        }
        composer.t()
        // The six masks together cover every slot bit except bit 0, so a changed3 of 74899 is
        // passed on as 74898.
        q5_2.a(
            checked,
            onCheckedChange,
            changed4,
            enabled2,
            interactionSource2,
            changed5,
            composer,
            changed3 and 14 or (changed3 and 112) or (changed3 and 896) or (changed3 and 7168) or (57344 and changed3) or (changed3 and 458752),
            0
        )
    }
    val endRestartGroup = composer.u()
    if (endRestartGroup != null) {
        // The resolved values are captured rather than the raw parameters, so a re-run keeps the
        // filled-in defaults.
        val modifier2 = changed4
        val enabled3 = enabled2
        val interactionSource3 = interactionSource2
        val colours2 = changed5
        // Re-runs this function with the same arguments when the scope is recomposed
        endRestartGroup.d = object : fj.n_2 {
            override fun invoke(composer2: Any?, changedArg: Any?): Any? {
                // Bit 0 of changed is forced on, and default is passed unchanged.
                SwitchComposable(
                    checked,
                    onCheckedChange,
                    modifier2,
                    enabled3,
                    interactionSource3,
                    colours2,
                    composer2 as j_2,
                    pm.a_2.n0(changed or 1),
                    default
                )
                return y_2.a
            }
        }
    }
}
