/*
 * Creates a ProductMatchesGalleryPresenter from the gallery view passed at parameter index 0 and
 * three dependencies resolved from the scope by constructor type.
 */
package com.galvitor.android.utils

import com.galvitor.ui.presenters.ProductMatchesGalleryPresenter
import com.galvitor.ui.views.productdetail.ProductMatchesGalleryView

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProductMatchesGalleryPresenterFactory
  : (Scope, ParametersHolder) -> ProductMatchesGalleryPresenter {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ProductMatchesGalleryPresenter {
    val view = parameters.elementAt<ProductMatchesGalleryView>(0, ProductMatchesGalleryView::class)
    // Each of the three lookups needs a registered binding, or resolution throws.
    return ProductMatchesGalleryPresenter(view,
        scope.get(), scope.get(), scope.get())
  }
}
