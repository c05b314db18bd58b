/*
 * Registers Koin factories for the two filter-screen presenters, so each lookup builds a new
 * presenter. The view is passed in at lookup time, and the remaining constructor arguments are
 * resolved from the container by type.
 */
package com.galvitor.ui.filters.di

import com.galvitor.ui.filters.fragment.FilterValuesView
import com.galvitor.ui.filters.fragment.SetFiltersView
import com.galvitor.ui.filters.presenter.FilterValuesPresenter
import com.galvitor.ui.filters.presenter.SetFiltersPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

val filtersFeatureModule: Module =
        module {
            // The caller must supply the view as a lookup parameter.
            factory { (view: SetFiltersView) ->
                SetFiltersPresenter(
                    view,
                    get(),
                    get(),
                    get()
                )
            }

            factory { (view: FilterValuesView) ->
                FilterValuesPresenter(
                    view,
                    get(),
                    get(),
                    get(),
                    get()
                )
            }
        }
