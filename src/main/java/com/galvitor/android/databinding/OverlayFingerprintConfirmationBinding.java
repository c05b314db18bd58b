/*
 * Gives typed access to the views of the fingerprint confirmation overlay layout. The static
 * inflate methods inflate R.layout.overlay_fingerprint_confirmation and pass the root to bind.
 * bind resolves seven child views by id and builds the binding only when every one is present;
 * otherwise it throws, naming the first id it could not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class OverlayFingerprintConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonClose;

  /**
   * Typed as a plain Button, unlike the image and text views beside it; the view under
   * R.id.button_submit must be a Button, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Button buttonSubmit;

  @NonNull
  public final ImageView fingerIcon;

  /**
   * A LinearLayout found among the root's descendants, so it is distinct from rootView even though
   * both share the type.
   */
  @NonNull
  public final LinearLayout linearlayoutGeneral;

  @NonNull
  public final LocalizableTextView statusText;

  @NonNull
  public final LocalizableTextView textViewTitle;

  @NonNull
  public final LocalizableTextView textviewMessage;

  /**
   * Fills the seven public fields from bind's lookups. The argument order at bind's return must
   * follow this parameter list, because statusText, textViewTitle and textviewMessage share a
   * type.
   */
  private OverlayFingerprintConfirmationBinding(@NonNull final LinearLayout rootView,
                                                @NonNull final ImageView buttonClose,
                                                @NonNull final Button buttonSubmit,
                                                @NonNull final ImageView fingerIcon,
                                                @NonNull final LinearLayout linearlayoutGeneral,
                                                @NonNull final LocalizableTextView statusText,
                                                @NonNull final LocalizableTextView textViewTitle,
                                                @NonNull final LocalizableTextView textviewMessage) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.buttonSubmit = buttonSubmit;
    this.fingerIcon = fingerIcon;
    this.linearlayoutGeneral = linearlayoutGeneral;
    this.statusText = statusText;
    this.textViewTitle = textViewTitle;
    this.textviewMessage = textviewMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayFingerprintConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToParent false; the caller
    // places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayFingerprintConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which bind then searches. A
    // true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.overlay_fingerprint_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayFingerprintConfirmationBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.button_submit;
      Button buttonSubmit = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmit == null) {
        break missingId;
      }

      id = R.id.fingerIcon;
      ImageView fingerIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerIcon == null) {
        break missingId;
      }

      id = R.id.linearlayout_general;
      LinearLayout linearlayoutGeneral = ViewBindings.findChildViewById(rootView, id);
      if (linearlayoutGeneral == null) {
        break missingId;
      }

      id = R.id.statusText;
      LocalizableTextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      LocalizableTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.textview_message;
      LocalizableTextView textviewMessage = ViewBindings.findChildViewById(rootView, id);
      if (textviewMessage == null) {
        break missingId;
      }

      // Reached only after all seven views were found; the root must itself be a LinearLayout for
      // this cast.
      return new OverlayFingerprintConfirmationBinding((LinearLayout) rootView, buttonClose,
          buttonSubmit, fingerIcon, linearlayoutGeneral, statusText, textViewTitle, textviewMessage);
    }
    // The resource name, not the raw int, goes into the message so the missing view can be
    // identified.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
