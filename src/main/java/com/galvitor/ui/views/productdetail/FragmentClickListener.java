/*
 * Adapts View.OnClickListener to one of two static fragment handlers chosen by kind: 0 goes to
 * ProductQuantitySizeFragment.onAddToBagClick, and any other kind goes to
 * ProductSharingFragment.onShareButtonClick.
 */
package com.galvitor.ui.views.productdetail;

import android.view.View;

import com.galvitor.ui.views.common.MatchesFragment;

public final class FragmentClickListener
implements View.OnClickListener {

  public final int kind;
  public final MatchesFragment fragment;

  public FragmentClickListener(MatchesFragment fragment, int kind) {
    this.kind = kind;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    // The fragment is stored as MatchesFragment and cast on each click, so it must be the subclass
    // that matches kind.
    switch (kind) {
      case 0:
        ProductQuantitySizeFragment.onAddToBagClick((ProductQuantitySizeFragment) fragment, view);
        break;

      default:
        ProductSharingFragment.onShareButtonClick((ProductSharingFragment) fragment, view);
        break;
    }
  }
}
