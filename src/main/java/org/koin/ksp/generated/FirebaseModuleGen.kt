package org.koin.ksp.generated

import com.galvitor.domain.di.FirebaseModule
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin's annotation processor output for [FirebaseModule], written by hand: one single per provider
 * function, all served by the same module instance.
 */
val FirebaseModule.module: Module
    get() {
        val moduleInstance = this
        return module {
            single { moduleInstance.firebaseAnalytics() }
            single { moduleInstance.firebaseAuth() }
            single { moduleInstance.firebaseDatabase() }
        }
    }
