/*
 * Binds the item_nav_menu_group layout, the largest holder here: a LinearLayout root exposed as
 * navMenuItem plus ten children. The children are two ImageViews, three plain Views, three
 * LinearLayout containers and three LocalizableTextViews, and all of them are required. inflate
 * creates the tree and optionally attaches it. bind then resolves the children in alphabetical
 * field order and either builds the holder with twelve constructor arguments or throws with the
 * first missing ID.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemNavMenuGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView navMenuArrow;

  /**
   * The three View-typed fields (both keylines and the rule) accept any view class at their IDs.
   */
  public final View navMenuBottomKeyline;

  /**
   * The home and main content containers are separate LinearLayouts found by ID beneath the root.
   */
  public final LinearLayout navMenuHomeContent;

  /**
   * The same object as rootView, not a separate lookup.
   */
  public final LinearLayout navMenuItem;

  public final LinearLayout navMenuMainContent;

  public final LocalizableTextView navMenuMensButton;

  public final View navMenuRule;

  public final ImageView navMenuSearchIcon;

  public final LocalizableTextView navMenuTitle;

  public final View navMenuTopKeyline;

  public final LocalizableTextView navMenuWomensButton;

  private ItemNavMenuGroupBinding(LinearLayout rootView, ImageView navMenuArrow,
      View navMenuBottomKeyline, LinearLayout navMenuHomeContent, LinearLayout navMenuItem,
      LinearLayout navMenuMainContent, LocalizableTextView navMenuMensButton, View navMenuRule,
      ImageView navMenuSearchIcon, LocalizableTextView navMenuTitle, View navMenuTopKeyline,
      LocalizableTextView navMenuWomensButton) {
    this.rootView = rootView;
    this.navMenuArrow = navMenuArrow;
    this.navMenuBottomKeyline = navMenuBottomKeyline;
    this.navMenuHomeContent = navMenuHomeContent;
    this.navMenuItem = navMenuItem;
    this.navMenuMainContent = navMenuMainContent;
    this.navMenuMensButton = navMenuMensButton;
    this.navMenuRule = navMenuRule;
    this.navMenuSearchIcon = navMenuSearchIcon;
    this.navMenuTitle = navMenuTitle;
    this.navMenuTopKeyline = navMenuTopKeyline;
    this.navMenuWomensButton = navMenuWomensButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflate with a null parent and no attaching.
   */
  public static ItemNavMenuGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNavMenuGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // The inflater does not attach. addView below does it only when asked, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_nav_menu_group, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavMenuGroupBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so a break always reports the ID that just failed. If
    // arrow, title and womens_button are all missing, only nav_menu_arrow is named.
    missingId: {
      id = R.id.nav_menu_arrow;
      ImageView navMenuArrow = ViewBindings.findChildViewById(rootView, id);
      if (navMenuArrow == null) {
        break missingId;
      }

      id = R.id.nav_menu_bottom_keyline;
      View navMenuBottomKeyline = ViewBindings.findChildViewById(rootView, id);
      if (navMenuBottomKeyline == null) {
        break missingId;
      }

      id = R.id.nav_menu_home_content;
      LinearLayout navMenuHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (navMenuHomeContent == null) {
        break missingId;
      }

      // The root is cast in sequence rather than searched for, because lookups only cover views
      // beneath rootView. A non-LinearLayout root throws here only after the first three lookups
      // succeed.
      LinearLayout navMenuItem = (LinearLayout) rootView;

      id = R.id.nav_menu_main_content;
      LinearLayout navMenuMainContent = ViewBindings.findChildViewById(rootView, id);
      if (navMenuMainContent == null) {
        break missingId;
      }

      id = R.id.nav_menu_mens_button;
      LocalizableTextView navMenuMensButton = ViewBindings.findChildViewById(rootView, id);
      if (navMenuMensButton == null) {
        break missingId;
      }

      id = R.id.nav_menu_rule;
      View navMenuRule = ViewBindings.findChildViewById(rootView, id);
      if (navMenuRule == null) {
        break missingId;
      }

      id = R.id.nav_menu_search_icon;
      ImageView navMenuSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (navMenuSearchIcon == null) {
        break missingId;
      }

      id = R.id.nav_menu_title;
      LocalizableTextView navMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (navMenuTitle == null) {
        break missingId;
      }

      id = R.id.nav_menu_top_keyline;
      View navMenuTopKeyline = ViewBindings.findChildViewById(rootView, id);
      if (navMenuTopKeyline == null) {
        break missingId;
      }

      id = R.id.nav_menu_womens_button;
      LocalizableTextView navMenuWomensButton = ViewBindings.findChildViewById(rootView, id);
      if (navMenuWomensButton == null) {
        break missingId;
      }

      // The constructor receives rootView twice, once as the root and once as navMenuItem, so both
      // references point to one view.
      return new ItemNavMenuGroupBinding((LinearLayout) rootView, navMenuArrow, navMenuBottomKeyline,
          navMenuHomeContent, navMenuItem, navMenuMainContent, navMenuMensButton, navMenuRule,
          navMenuSearchIcon, navMenuTitle, navMenuTopKeyline, navMenuWomensButton);
    }
    // The failing ID becomes a package:type/entry name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
