/*
 * Koin qualifiers, grouped by area, that tell apart injected values of the same type. Each name
 * string must match at the definition and at every injection site.
 */
package com.galvitor.data.common

import org.koin.core.qualifier.named

object NamedInjections {

    object Security {
        val BYPASS_PX = named("bypassPx")
    }

    object Build {
        val IS_DEBUG = named("isDebug")
        val SDK_VERSION = named("sdkVersion")
        val IS_CANARY = named("isCanary")
    }

    object Retrofit {
        val FOR_DESIGNERS = named("forDesigners")
        val AUTHORIZED = named("authorized")
    }

    object Network {
        val USER_AGENT = named("userAgent")
    }

    object Preferences {
        val ENCRYPTED = named("encrypted")
    }

}
