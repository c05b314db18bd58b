/*
 * Koin module for the user domain use cases.
 */
package com.galvitor.user.domain.di

import com.galvitor.user.domain.usecase.UpdateGender
import org.koin.dsl.module

val userDomainModule = module {
    // factory builds a new instance for each request.
    factory { UpdateGender(store = get()) }
}
