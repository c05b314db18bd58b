/*
 * Wraps the in_app_feedback_parent_dialog_fragment layout, whose root is itself a
 * FragmentContainerView with no other bound views. inflate builds the layout and bind casts its
 * root, so navHostFragment and getRoot return the same object.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

public final class InAppFeedbackParentDialogFragmentBinding implements ViewBinding {
  private final FragmentContainerView rootView;

  public final FragmentContainerView navHostFragment;

  private InAppFeedbackParentDialogFragmentBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppFeedbackParentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppFeedbackParentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.in_app_feedback_parent_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppFeedbackParentDialogFragmentBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at run time, so this explicit check turns
    // a null argument into a NullPointerException with the message rootView before any cast is
    // attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup is done: the root itself is the container, so this field aliases rootView, and
    // a root of another type fails with a ClassCastException.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    return new InAppFeedbackParentDialogFragmentBinding((FragmentContainerView) rootView,
        navHostFragment);
  }
}
