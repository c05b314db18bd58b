/*
 * Koin module that makes a new GetDisplayWidth and LocalisationHelper on every request, resolving
 * their dependencies from the container.
 */
package com.galvitor.ui

import android.util.DisplayMetrics
import com.galvitor.domain.managers.ConfigDataManagerInterface
import com.galvitor.domain.usecases.GetDisplayWidth
import com.galvitor.utils.helper.LocalisationHelper
import org.koin.dsl.module

val resourcesModule = module {
    factory { GetDisplayWidth(get<DisplayMetrics>()) }
    factory { LocalisationHelper(get<ConfigDataManagerInterface>()) }
}
