/*
 * Builds a ProductListPresenter from a ProductListView passed as parameter 0 and nineteen more
 * constructor arguments. Each is resolved from the Koin scope by the type the constructor expects
 * at that position.
 */
package com.galvitor.android.utils

import com.galvitor.android.products.ProductListPresenter
import com.galvitor.android.views.products.ProductListView

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductListPresenterFactory : Function2<Scope, ParametersHolder, ProductListPresenter> {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ProductListPresenter {
    val view = parameters.elementAt<ProductListView>(0, ProductListView::class)
    // Reordering constructor parameters needs no edit here, as long as each type has a binding.
    return ProductListPresenter(view, scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get(),scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
  }
}
