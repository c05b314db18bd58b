/*
 * Connects the feedback dialog layout, whose root is itself a FragmentContainerView, to a binding.
 * There are no child lookups: inflate passes the inflated root to bind, which casts it and exposes
 * it both as the root and as navHostFragment.
 */
package com.galvitor.inappfeedback.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.galvitor.inappfeedback.feature.R;

public final class InAppFeedbackParentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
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
  public static InAppFeedbackParentDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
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
    // A null root is rejected with a NullPointerException whose message is just the parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the nav host container.
    FragmentContainerView navHostFragment = (FragmentContainerView) rootView;

    // Both fields hold the same object, so getRoot() and navHostFragment can be used
    // interchangeably. A root that is not a FragmentContainerView fails at the cast above with a
    // ClassCastException.
    return new InAppFeedbackParentDialogFragmentBinding((FragmentContainerView) rootView,
        navHostFragment);
  }
}
