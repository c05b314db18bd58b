/*
 * Wraps the unstocked_designer_links_title layout, whose root is a single LocalizableTextView, so
 * bind needs no child lookups. inflate builds the view and passes it to bind, which exposes the
 * same view both as the root and as textView.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class UnstockedDesignerLinksTitleBinding implements ViewBinding {
  private final LocalizableTextView rootView;

  public final LocalizableTextView textView;

  private UnstockedDesignerLinksTitleBinding(LocalizableTextView rootView,
      LocalizableTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  public LocalizableTextView getRoot() {
    return rootView;
  }

  public static UnstockedDesignerLinksTitleBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UnstockedDesignerLinksTitleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.unstocked_designer_links_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UnstockedDesignerLinksTitleBinding bind(View rootView) {
    // This explicit check is the only guard, since there is no id lookup to fail first. Without
    // it, a null root would be cast without error and produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so textView and rootView are the same object. A root of any other
    // type fails here with ClassCastException.
    LocalizableTextView textView = (LocalizableTextView) rootView;

    return new UnstockedDesignerLinksTitleBinding((LocalizableTextView) rootView, textView);
  }
}
