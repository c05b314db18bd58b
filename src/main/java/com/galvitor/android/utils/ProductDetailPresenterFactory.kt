/*
 * Creates a ProductDetailPresenter from a view and a Boolean passed as injection parameters, plus
 * two dependencies fetched from the scope by constructor type.
 */
package com.galvitor.android.utils

import com.galvitor.android.presenters.ProductDetailPresenter
import com.galvitor.android.views.products.ProductDetailView

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductDetailPresenterFactory : Function2<Scope, ParametersHolder, ProductDetailPresenter> {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ProductDetailPresenter {
    val view = parameters.elementAt<ProductDetailView>(0, ProductDetailView::class)
    // Index 1 must hold the Boolean, so swapping the two parameters breaks both typed lookups.
    val openedViaSearch = parameters.elementAt<Boolean>(1, Boolean::class)
    return ProductDetailPresenter(view, openedViaSearch, scope.get(), scope.get())
  }
}
