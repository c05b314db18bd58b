/*
 * Wraps the item_home_hero layout, whose RelativeLayout root holds a single RecyclerView found by
 * bind; the inflate overloads create the views and delegate to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class ItemHomeHeroBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Non-null in any binding that bind returns, because bind throws before construction when the
   * lookup fails.
   */
  public final RecyclerView heroRv;

  private ItemHomeHeroBinding(RelativeLayout rootView, RecyclerView heroRv) {
    this.rootView = rootView;
    this.heroRv = heroRv;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeHeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.item_home_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeHeroBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // With one lookup, the error path can only name hero_rv.
    missingId: {
      id = R.id.hero_rv;
      RecyclerView heroRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (heroRv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException.
      return new ItemHomeHeroBinding((RelativeLayout) rootView, heroRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
