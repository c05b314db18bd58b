/*
 * Gives callers typed access to the views of the activity_pre_home layout, with a RelativeLayout
 * as root. Both inflate methods inflate that layout and pass the root to bind, which can also take
 * a root inflated elsewhere. bind finds twelve child views by ID in a fixed order, stops with an
 * exception naming the first one that is absent, and otherwise builds an immutable holder. getRoot
 * returns the same root object bind received, and each public field refers to one child found
 * under it.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.home.PreHomeModalView;
import androidx.viewbinding.ViewBindings;

/**
 * Constructed only from bind after every lookup has succeeded, so none of the public fields is
 * null.
 */
public final class ActivityPreHomeBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ProgressBar loadingSpinner;

  /**
   * modalView and preHomeModal are separate lookups with different IDs and types: a FrameLayout
   * and a PreHomeModalView.
   */
  public final FrameLayout modalView;

  public final FrameLayout navigationMenuContainer;

  public final FrameLayout overlayContainer;

  public final ScrollView overlayScroll;

  public final FrameLayout overlayTapInterceptor;

  public final LocalizableTextView preHomeLoginButton;

  public final LocalizableTextView preHomeMensButton;

  public final ImageView preHomeMensImage;

  public final PreHomeModalView preHomeModal;

  public final LocalizableTextView preHomeWomensButton;

  public final ImageView preHomeWomensImage;

  /**
   * The arguments are positional and several share a type, including three LocalizableTextViews,
   * four FrameLayouts and two ImageViews, so reordering them in bind would compile and silently
   * misassign views.
   */
  private ActivityPreHomeBinding(RelativeLayout rootView, ProgressBar loadingSpinner,
      FrameLayout modalView, FrameLayout navigationMenuContainer, FrameLayout overlayContainer,
      ScrollView overlayScroll, FrameLayout overlayTapInterceptor,
      LocalizableTextView preHomeLoginButton, LocalizableTextView preHomeMensButton,
      ImageView preHomeMensImage, PreHomeModalView preHomeModal,
      LocalizableTextView preHomeWomensButton, ImageView preHomeWomensImage) {
    this.rootView = rootView;
    this.loadingSpinner = loadingSpinner;
    this.modalView = modalView;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.preHomeLoginButton = preHomeLoginButton;
    this.preHomeMensButton = preHomeMensButton;
    this.preHomeMensImage = preHomeMensImage;
    this.preHomeModal = preHomeModal;
    this.preHomeWomensButton = preHomeWomensButton;
    this.preHomeWomensImage = preHomeWomensImage;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root stays detached and its layout attributes are not resolved
   * against a parent until a caller attaches it.
   */
  public static ActivityPreHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPreHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is left to the code below so the inflater returns the layout root itself; it also
    // means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pre_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called directly on any root that contains the twelve IDs; the search covers the root's
   * descendants only.
   */
  public static ActivityPreHomeBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the constructor call and
    // falling through to the error path with id set to the failing ID.
    missingId: {
      id = R.id.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      id = R.id.modal_view;
      FrameLayout modalView = ViewBindings.findChildViewById(rootView, id);
      if (modalView == null) {
        break missingId;
      }

      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.overlay_container;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.overlay_scroll;
      ScrollView overlayScroll = ViewBindings.findChildViewById(rootView, id);
      if (overlayScroll == null) {
        break missingId;
      }

      id = R.id.overlay_tap_interceptor;
      FrameLayout overlayTapInterceptor = ViewBindings.findChildViewById(rootView, id);
      if (overlayTapInterceptor == null) {
        break missingId;
      }

      id = R.id.pre_home_login_button;
      LocalizableTextView preHomeLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (preHomeLoginButton == null) {
        break missingId;
      }

      id = R.id.pre_home_mens_button;
      LocalizableTextView preHomeMensButton = ViewBindings.findChildViewById(rootView, id);
      if (preHomeMensButton == null) {
        break missingId;
      }

      id = R.id.pre_home_mens_image;
      ImageView preHomeMensImage = ViewBindings.findChildViewById(rootView, id);
      if (preHomeMensImage == null) {
        break missingId;
      }

      id = R.id.pre_home_modal;
      // The found view is cast to PreHomeModalView, so a view with this ID but another class
      // causes a ClassCastException rather than the missing-view error.
      PreHomeModalView preHomeModal = ViewBindings.findChildViewById(rootView, id);
      if (preHomeModal == null) {
        break missingId;
      }

      id = R.id.pre_home_womens_button;
      LocalizableTextView preHomeWomensButton = ViewBindings.findChildViewById(rootView, id);
      if (preHomeWomensButton == null) {
        break missingId;
      }

      id = R.id.pre_home_womens_image;
      ImageView preHomeWomensImage = ViewBindings.findChildViewById(rootView, id);
      if (preHomeWomensImage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twelve lookups succeed, so a root of
      // another type fails with a ClassCastException at this point.
      return new ActivityPreHomeBinding((RelativeLayout) rootView, loadingSpinner, modalView,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor,
          preHomeLoginButton, preHomeMensButton, preHomeMensImage, preHomeModal,
          preHomeWomensButton, preHomeWomensImage);
    }
    // For example, if pre_home_womens_image is absent, all earlier lookups succeed, id ends as
    // R.id.pre_home_womens_image, and the message names it in full package:id form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the rule that a binding is never returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
