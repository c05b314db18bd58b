/*
 * Wraps the arrow drop-down layout, whose root is a ConstraintLayout and whose children are not
 * exposed. The inflate overloads inflate without attaching, add the root to the parent by hand
 * when asked, and pass it to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class ArrowDropDownViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ArrowDropDownViewBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ArrowDropDownViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ArrowDropDownViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arrow_drop_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ArrowDropDownViewBinding bind(View rootView) {
    // With no child lookups that could fail, a null root is rejected here directly. A root of
    // another type fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ArrowDropDownViewBinding((ConstraintLayout) rootView);
  }
}
