/*
 * View binding for the bad-connection dialog layout, exposing its retry button and text view. Both
 * inflate overloads delegate to bind, which looks up each required child. If any child is absent,
 * bind fails at once with the resource name of the missing view.
 */
package com.galvitor.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.core.ui.Button;
import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.core.ui.R;

public final class BadConnectionDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LocalizableTextView text;

  private BadConnectionDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button retryButton, @NonNull LocalizableTextView text) {
    this.rootView = rootView;
    this.retryButton = retryButton;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BadConnectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BadConnectionDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent afterwards. Requesting attach with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.bad_connection_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BadConnectionDialogFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each missing view breaks out of this labeled block with id still holding that view's id, so
    // the error below names the first absent view. Reaching the constructor means both views were
    // found.
    missingId: {
      id = R.id.retry_button;
      // The search covers the root's children. A view found under this id that is not a Button
      // fails with ClassCastException on assignment.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.text;
      LocalizableTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new BadConnectionDialogFragmentBinding((ConstraintLayout) rootView, retryButton, text);
    }
    // Converts the numeric id to its full resource name, which gives a readable error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
