/*
 * Adapts a Kotlin Function1 to one of two static handlers picked by kind: 0 passes a Boolean to
 * ProductQuantitySizeFragment$1.onSyncResult, and any other kind passes a String to
 * ProductMatchesGalleryFragment.selectRecommendedProduct.
 */
package com.galvitor.ui.views.productdetail;

import kotlin.jvm.functions.Function1;

public final class FragmentCallback
implements Function1 {

  public final int kind;
  public final Object target;

  public FragmentCallback(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke(Object arg) {
    // The target and argument are cast only when invoked, so a mismatched kind fails here with
    // ClassCastException.
    switch (kind) {
      case 0:
        return ProductQuantitySizeFragment$1.onSyncResult((ProductQuantitySizeFragment$1) target, (Boolean) arg);

      default:
        return ProductMatchesGalleryFragment.selectRecommendedProduct((ProductMatchesGalleryFragment) target, (String) arg);
    }
  }
}
