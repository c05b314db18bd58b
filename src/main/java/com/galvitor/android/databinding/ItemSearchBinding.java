/*
 * Binds the item_search layout, a ConstraintLayout root with an ImageView and two
 * LocalizableTextView children published as public fields. inflate creates the view tree and hands
 * it to bind. bind resolves the children by id in the order remove, subtitle, title and throws
 * naming the first one it does not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

import androidx.viewbinding.ViewBindings;

public final class ItemSearchBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView remove;

  public final LocalizableTextView subtitle;

  public final LocalizableTextView title;

  private ItemSearchBinding(ConstraintLayout rootView, ImageView remove, LocalizableTextView subtitle,
      LocalizableTextView title) {
    this.rootView = rootView;
    this.remove = remove;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemSearchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never passed to the inflater. A non-null parent only lends its layout
    // params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.subtitle;
      LocalizableTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      LocalizableTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException even when
      // every child was found.
      return new ItemSearchBinding((ConstraintLayout) rootView, remove, subtitle, title);
    }
    // If subtitle is missing, id still holds R.id.subtitle at this point, so the message names
    // subtitle rather than title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
