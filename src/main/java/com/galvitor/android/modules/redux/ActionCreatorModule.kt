/*
 * Koin module registering single shared user and listing action creators, each constructed with a
 * dependency resolved by get().
 */
package com.galvitor.android.modules.redux

import com.galvitor.android.modules.redux.listing.ListingActionCreator
import com.galvitor.android.modules.redux.user.UserActionCreator
import org.koin.dsl.module

val actionCreatorModule = module {

    single { UserActionCreator(get()) }
    single { ListingActionCreator(get()) }

}
