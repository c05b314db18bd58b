package org.koin.ksp.generated

import com.galvitor.domain.di.UseCaseModule
import com.galvitor.domain.usecases.FirebaseAuthenticateAnonymously
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin's annotation processor output for [UseCaseModule], written by hand: the use cases that no
 * other module declares.
 */
val UseCaseModule.module: Module
    get() = module {
        factory { FirebaseAuthenticateAnonymously(get(), get(), get()) }
    }
