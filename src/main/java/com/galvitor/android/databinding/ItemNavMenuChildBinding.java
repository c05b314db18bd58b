/*
 * Binds the item_nav_menu_child layout. The root LinearLayout is itself exposed as navMenuChild,
 * next to a plain View and a LocalizableTextView found beneath it. inflate and bind follow the
 * usual path, failing on the first missing child.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemNavMenuChildBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, so getRoot() and this field are interchangeable.
   */
  public final LinearLayout navMenuChild;

  /**
   * Declared as plain View, so any view class at nav_menu_rule satisfies the binding.
   */
  public final View navMenuRule;

  public final LocalizableTextView navMenuSubtitle;

  private ItemNavMenuChildBinding(LinearLayout rootView, LinearLayout navMenuChild, View navMenuRule,
      LocalizableTextView navMenuSubtitle) {
    this.rootView = rootView;
    this.navMenuChild = navMenuChild;
    this.navMenuRule = navMenuRule;
    this.navMenuSubtitle = navMenuSubtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemNavMenuChildBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, is done by hand after inflation and needs a non-null parent.
   */
  public static ItemNavMenuChildBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    View root = inflater.inflate(R.layout.item_nav_menu_child, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNavMenuChildBinding bind(View rootView) {
    // Taken from the root rather than looked up, because the lookups only search beneath rootView.
    // This cast runs before any lookup, so a non-LinearLayout root fails immediately with
    // ClassCastException.
    LinearLayout navMenuChild = (LinearLayout) rootView;

    int id;
    missingId: {
      // If both children are missing, nav_menu_rule is reported, since it is checked first.
      id = R.id.nav_menu_rule;
      View navMenuRule = ViewBindings.findChildViewById(rootView, id);
      if (navMenuRule == null) {
        break missingId;
      }

      id = R.id.nav_menu_subtitle;
      LocalizableTextView navMenuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (navMenuSubtitle == null) {
        break missingId;
      }

      return new ItemNavMenuChildBinding((LinearLayout) rootView, navMenuChild, navMenuRule,
          navMenuSubtitle);
    }
    // Resolves the missing ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
