/*
 * Binds the item_hash_tag layout to typed references. inflate builds the view tree from the layout
 * resource and hands its root to bind, which finds the name text and the underline view under that
 * root and wraps them together with it. Either entry point can be used, so a root that is already
 * inflated can be bound without inflating it again.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemHashTagBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView hashTagName;

  public final View hashTagUnderline;

  private ItemHashTagBinding(LinearLayout rootView, LocalizableTextView hashTagName,
      View hashTagUnderline) {
    this.rootView = rootView;
    this.hashTagName = hashTagName;
    this.hashTagUnderline = hashTagUnderline;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false, so inflate returns the layout root itself
    // rather than parent; parent is still given so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.item_hash_tag, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashTagBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.hash_tag_name;
      LocalizableTextView hashTagName = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (hashTagName == null) {
        break missingId;
      }

      id = R.id.hash_tag_underline;
      View hashTagUnderline = ViewBindings.findChildViewById(rootView, id);
      if (hashTagUnderline == null) {
        break missingId;
      }

      return new ItemHashTagBinding((LinearLayout) rootView, hashTagName, hashTagUnderline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
