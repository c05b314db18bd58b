/*
 * Exposes FashionStore.instance to Koin as one shared singleton.
 */
package com.galvitor.android.modules.redux.di

import com.galvitor.android.modules.redux.FashionStore
import org.koin.dsl.module

val reduxModule =
    module {
        single {
            FashionStore.instance
        }
    }
