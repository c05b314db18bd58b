/*
 * Wraps the overlay_designer_signup layout in a typed holder that reaches its progress bar, close
 * image and WebView through final fields. It works the same way as the debug overlay binding:
 * inflate ends in bind, and bind stops at the first missing id and throws with its name.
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

import androidx.viewbinding.ViewBindings;

public final class OverlayDesignerSignupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityIndicator;

  @NonNull
  public final ImageView designerSignupBtnClose;

  @NonNull
  public final WebView designerSignupWebView;

  private OverlayDesignerSignupBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityIndicator, @NonNull ImageView designerSignupBtnClose,
      @NonNull WebView designerSignupWebView) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.designerSignupBtnClose = designerSignupBtnClose;
    this.designerSignupWebView = designerSignupWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayDesignerSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayDesignerSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the root itself comes back. It is then attached by hand
    // only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.overlay_designer_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the three ids in order. If several are missing, only the first one, starting with
   * activity_indicator, appears in the error.
   */
  @NonNull
  public static OverlayDesignerSignupBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.designer_signup_btn_close;
      ImageView designerSignupBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (designerSignupBtnClose == null) {
        break missingId;
      }

      id = R.id.designer_signup_web_view;
      WebView designerSignupWebView = ViewBindings.findChildViewById(rootView, id);
      if (designerSignupWebView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout. The constructor is reached only once all three views are
      // non-null.
      return new OverlayDesignerSignupBinding((LinearLayout) rootView, activityIndicator,
          designerSignupBtnClose, designerSignupWebView);
    }
    // id still holds the id that failed, which is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
