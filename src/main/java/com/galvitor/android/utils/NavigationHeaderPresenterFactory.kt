/*
 * Builds a NavigationHeaderPresenter from a NavigationHeaderView given as parameter 0 and two more
 * constructor arguments that Koin resolves from the scope by their declared types.
 */
package com.galvitor.android.utils

import com.galvitor.android.presenters.NavigationHeaderPresenter
import com.galvitor.android.views.NavigationHeaderView

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NavigationHeaderPresenterFactory
  : Function2<Scope, ParametersHolder, NavigationHeaderPresenter>{

  override fun invoke(scope: Scope, parameters: ParametersHolder): NavigationHeaderPresenter {
    val view = parameters.elementAt<NavigationHeaderView>(0, NavigationHeaderView::class)
    // Both scope lookups need bindings already registered, or Koin throws.
    return NavigationHeaderPresenter(view, scope.get(), scope.get())
  }
}
