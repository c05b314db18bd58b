/*
 * Connects the enjoying-the-app layout to typed references for an app icon, two texts and yes and
 * no buttons. inflate builds the view tree and passes its root to bind, which resolves each child
 * by ID in a fixed order. bind returns a binding holding all five views or throws naming the first
 * missing one. The binding holds only these references and the root returned by getRoot.
 */
package com.galvitor.inappfeedback.feature.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.core.ui.Button;
import com.galvitor.core.ui.LocalizableTextView;
import com.galvitor.inappfeedback.feature.R;

public final class EnjoyingTheAppFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LocalizableTextView askMeLaterText;

  @NonNull
  public final LocalizableTextView dialogText;

  @NonNull
  public final Button noButton;

  @NonNull
  public final Button yesButton;

  private EnjoyingTheAppFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView appIcon, @NonNull LocalizableTextView askMeLaterText,
      @NonNull LocalizableTextView dialogText, @NonNull Button noButton,
      @NonNull Button yesButton) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.askMeLaterText = askMeLaterText;
    this.dialogText = dialogText;
    this.noButton = noButton;
    this.yesButton = yesButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnjoyingTheAppFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnjoyingTheAppFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used only for layout parameters; attaching happens through addView, which
    // throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.enjoying_the_app_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnjoyingTheAppFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its ID.
    int id;
    missingId: {
      id = R.id.app_icon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ask_me_later_text;
      LocalizableTextView askMeLaterText = ViewBindings.findChildViewById(rootView, id);
      if (askMeLaterText == null) {
        break missingId;
      }

      // The lookup is confined to this layout's root, so other layouts that use a dialog_text ID
      // do not affect it.
      id = R.id.dialog_text;
      LocalizableTextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      id = R.id.no_button;
      Button noButton = ViewBindings.findChildViewById(rootView, id);
      if (noButton == null) {
        break missingId;
      }

      id = R.id.yes_button;
      Button yesButton = ViewBindings.findChildViewById(rootView, id);
      if (yesButton == null) {
        break missingId;
      }

      // A layout root that is not a ConstraintLayout fails at this cast with a ClassCastException.
      return new EnjoyingTheAppFragmentBinding((ConstraintLayout) rootView, appIcon, askMeLaterText,
          dialogText, noButton, yesButton);
    }
    // id holds the failed lookup's ID. If app_icon and yes_button exist but no_button does not,
    // the message names no_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
