/*
 * Registers the shared FashionStore.instance as a Koin singleton for injection.
 */
package com.galvitor.redux.di

import com.galvitor.redux.FashionStore
import org.koin.dsl.module

val reduxModule = module {
    single { FashionStore.instance }
}
