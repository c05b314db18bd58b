/*
 * Registers the user and listing action creators as Koin singletons, each resolving its
 * constructor dependency from the container.
 */
package com.galvitor.redux

import com.galvitor.redux.listing.ListingActionCreator
import com.galvitor.redux.user.UserActionCreator
import org.koin.dsl.module

val actionCreatorModule = module {
    single { UserActionCreator(get()) }
    single { ListingActionCreator(get()) }
}
