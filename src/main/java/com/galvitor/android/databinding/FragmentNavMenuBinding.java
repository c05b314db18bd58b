/*
 * Wraps the inflated navigation-menu layout so callers reach each view through a typed final field
 * instead of looking it up. The layout is a LinearLayout root holding a bag button frame, a close
 * icon, a badge text and a RecyclerView. Both inflate overloads inflate the layout resource and
 * hand the root to bind. bind resolves the four children in a fixed order and either builds the
 * binding or throws. Instances only come from bind, since the constructor is private.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentNavMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout menuBagButton;

  @NonNull
  public final ImageView menuCloseButton;

  @NonNull
  public final LocalizableTextView menuMinibagBadgeText;

  @NonNull
  public final RecyclerView navMenu;

  private FragmentNavMenuBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout menuBagButton, @NonNull ImageView menuCloseButton,
      @NonNull LocalizableTextView menuMinibagBadgeText, @NonNull RecyclerView navMenu) {
    this.rootView = rootView;
    this.menuBagButton = menuBagButton;
    this.menuCloseButton = menuCloseButton;
    this.menuMinibagBadgeText = menuMinibagBadgeText;
    this.navMenu = navMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNavMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNavMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when a parent is given, so the parent only supplies
    // layout params and the returned view is the layout root itself.
    View root = inflater.inflate(R.layout.fragment_nav_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNavMenuBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was not
    // found.
    int id;
    missingId: {
      id = R.id.menu_bag_button;
      FrameLayout menuBagButton = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuBagButton == null) {
        break missingId;
      }

      id = R.id.menu_close_button;
      ImageView menuCloseButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuCloseButton == null) {
        break missingId;
      }

      id = R.id.menu_minibag_badge_text;
      LocalizableTextView menuMinibagBadgeText =
          (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (menuMinibagBadgeText == null) {
        break missingId;
      }

      id = R.id.nav_menu;
      RecyclerView navMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (navMenu == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new FragmentNavMenuBinding((LinearLayout) rootView, menuBagButton, menuCloseButton,
          menuMinibagBadgeText, navMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
