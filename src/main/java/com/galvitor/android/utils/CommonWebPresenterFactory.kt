/*
 * Creates a CommonWebPresenter from a CommonWebView passed as the first injection parameter, plus
 * one dependency resolved from the scope by its inferred constructor type.
 */
package com.galvitor.android.utils

import com.galvitor.android.presenters.CommonWebPresenter
import com.galvitor.android.views.CommonWebView

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonWebPresenterFactory
  : Function2<Scope, ParametersHolder, CommonWebPresenter> {

  override fun invoke(scope: Scope, parameters: ParametersHolder): CommonWebPresenter {
    // The view must be supplied as parameter index 0 when the presenter is requested.
    val view = parameters.elementAt<CommonWebView>(0, CommonWebView::class)
    return CommonWebPresenter(view, scope.get())
  }

}
