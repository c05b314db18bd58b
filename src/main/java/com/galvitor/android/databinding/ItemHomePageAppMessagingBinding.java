/*
 * Binds item_home_page_app_messaging, whose root is itself a CampaignMessageComposableView with no
 * child views to look up, so the binding exposes only that root.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.campaign.view.CampaignMessageComposableView;

public final class ItemHomePageAppMessagingBinding implements ViewBinding {
  private final CampaignMessageComposableView rootView;

  private ItemHomePageAppMessagingBinding(CampaignMessageComposableView rootView) {
    this.rootView = rootView;
  }

  @Override
  public CampaignMessageComposableView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomePageAppMessagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomePageAppMessagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root goes straight to bind, so the layout's top element must be a
    // CampaignMessageComposableView.
    View root = inflater.inflate(R.layout.item_home_page_app_messaging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomePageAppMessagingBinding bind(@NonNull View rootView) {
    // Explicit check despite the NonNull annotation, so a null root fails with a
    // NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type.
    return new ItemHomePageAppMessagingBinding((CampaignMessageComposableView) rootView);
  }
}
