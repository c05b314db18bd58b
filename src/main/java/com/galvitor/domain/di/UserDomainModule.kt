/*
 * Registers the gender use cases with Koin as factories, so each injection builds a new instance
 * from container-resolved dependencies.
 */
package com.galvitor.domain.di

import com.galvitor.domain.usecases.LoadGender
import com.galvitor.domain.usecases.SaveGender
import com.galvitor.domain.usecases.UpdateGender
import org.koin.dsl.module

val userDomainModule = module {
    factory { UpdateGender(get(), get(), get(), get()) }
    factory { SaveGender(get()) }
    factory { LoadGender(get(), get()) }
}
