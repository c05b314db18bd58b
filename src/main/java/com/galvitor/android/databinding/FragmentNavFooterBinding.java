/*
 * Wraps the fragment_nav_footer layout, whose LinearLayout root is the only view exposed; bind
 * checks for null and casts, and inflate passes its inflated root through bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class FragmentNavFooterBinding implements ViewBinding {
  private final LinearLayout rootView;

  private FragmentNavFooterBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentNavFooterBinding bind(View rootView) {
    // There are no child lookups here, so this is the only null check before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentNavFooterBinding((LinearLayout) rootView);
  }

  public static FragmentNavFooterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNavFooterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_nav_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
