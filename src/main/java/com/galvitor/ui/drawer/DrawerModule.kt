package com.galvitor.ui.drawer

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

internal val drawerModule = module {
    // The drawer-closing callback is passed in as a parameter when the view model is requested
    viewModel { parameters ->
        DrawerViewModel(get(), get(), get(), get(), get(), get(), get(), get(), closeDrawer = parameters.get())
    }
    // Registered as a factory, so every injection receives a new GetDrawer instance.
    factory { GetDrawer(get(), get(), get()) }
}
