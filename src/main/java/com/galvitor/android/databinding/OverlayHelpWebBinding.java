/*
 * Binds the help web overlay layout, which holds a progress bar, a close image, a title and a
 * WebView. inflate loads R.layout.overlay_help_web and calls bind. bind resolves those four
 * children by id in order and throws, naming the first missing one, so a returned binding has all
 * of them.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class OverlayHelpWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ImageView helpWebBtnClose;

  @NonNull
  public final LocalizableTextView helpWebTitle;

  /**
   * Declared as the framework WebView; the view under R.id.help_web_view must be a WebView or a
   * subclass of it.
   */
  @NonNull
  public final WebView helpWebView;

  private OverlayHelpWebBinding(@NonNull final LinearLayout rootView,
                                @NonNull final ProgressBar activityIndicator,
                                @NonNull final ImageView helpWebBtnClose,
                                @NonNull final LocalizableTextView helpWebTitle,
                                @NonNull final WebView helpWebView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.helpWebBtnClose = helpWebBtnClose;
    this.helpWebTitle = helpWebTitle;
    this.helpWebView = helpWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayHelpWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayHelpWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back for bind; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.overlay_help_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayHelpWebBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.help_web_btn_close;
      ImageView helpWebBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (helpWebBtnClose == null) {
        break missingId;
      }

      id = R.id.help_web_title;
      LocalizableTextView helpWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpWebTitle == null) {
        break missingId;
      }

      id = R.id.help_web_view;
      // A view with this id but a different class fails with ClassCastException at this
      // assignment, rather than being reported as missing.
      WebView helpWebView = ViewBindings.findChildViewById(rootView, id);
      if (helpWebView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new OverlayHelpWebBinding((LinearLayout) rootView, activityIndicator,
          helpWebBtnClose, helpWebTitle, helpWebView);
    }
    // Converts the last tried id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
