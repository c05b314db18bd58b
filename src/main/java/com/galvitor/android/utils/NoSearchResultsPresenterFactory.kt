/*
 * Assembles a NoSearchResultsPresenter from two positional injection parameters, the view at index
 * 0 and a Boolean at index 1, plus five dependencies resolved from the scope by constructor type.
 */
package com.galvitor.android.utils

import com.galvitor.android.presenters.NoSearchResultsPresenter
import com.galvitor.android.views.NoSearchResultsView

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NoSearchResultsPresenterFactory
  : Function2<Scope, ParametersHolder, NoSearchResultsPresenter>{

  override fun invoke(scope: Scope, parameters: ParametersHolder): NoSearchResultsPresenter {
    val view = parameters.elementAt<NoSearchResultsView>(0, NoSearchResultsView::class)
    // Order matters: callers must pass the view first and the Boolean second, e.g.
    // parametersOf(view, true).
    val searchOpenedViaNewSearch = parameters.elementAt<Boolean>(1, Boolean::class)
    return NoSearchResultsPresenter(view, searchOpenedViaNewSearch,
        scope.get(), scope.get(),scope.get(), scope.get(), scope.get())
  }
}
