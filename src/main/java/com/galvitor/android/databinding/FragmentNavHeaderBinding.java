/*
 * Binds the fragment_nav_header layout, an AppBarLayout root holding one required ComposeView.
 * bind looks up that child by id and throws naming it if absent; inflate builds the tree and
 * passes it to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galvitor.android.R;

public final class FragmentNavHeaderBinding implements ViewBinding {
  private final AppBarLayout rootView;

  public final ComposeView composeView;

  private FragmentNavHeaderBinding(AppBarLayout rootView,
      ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }

  public static FragmentNavHeaderBinding bind(View rootView) {
    // Keeps the looked-up id for the error message after the break.
    int id;
    missingId: {
      id = R.id.composeView;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not an AppBarLayout throws
      // ClassCastException.
      return new FragmentNavHeaderBinding((AppBarLayout) rootView, composeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentNavHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentNavHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the addView below attaches the view when asked.
    View root = inflater.inflate(R.layout.fragment_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
