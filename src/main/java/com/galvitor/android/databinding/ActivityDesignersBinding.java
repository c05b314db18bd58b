/*
 * Gives typed, non-null access to the views of the activity_designers layout. inflate builds the
 * tree from the layout and hands it to bind; bind can also take a tree that is already inflated.
 * bind looks up twelve child views by ID in a fixed order and passes them to the private
 * constructor. If any lookup finds nothing, it throws a NullPointerException naming the first
 * missing ID.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;

import androidx.viewbinding.ViewBindings;

public final class ActivityDesignersBinding implements ViewBinding {
  /**
   * The outermost view, which is the view passed to bind cast to FrameLayout; getRoot returns it,
   * and it is a different view from the rootView field.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ProgressBar designerActivityIndicator;

  @NonNull
  public final Spinner designerAzCategorySpinner;

  @NonNull
  public final ListView designersAzAlphaList;

  @NonNull
  public final LocalizableTextView designersAzHeader;

  @NonNull
  public final ExpandableListView designersAzList;

  @NonNull
  public final FrameLayout navigationMenuContainer;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final ScrollView overlayScroll;

  @NonNull
  public final FrameLayout overlayTapInterceptor;

  @NonNull
  public final LocalizableTextView restrictedDesigner;

  /**
   * A LinearLayout found below the root under R.id.root_view; despite its name, getRoot does not
   * return it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final StickyPlayerView stickyPlayer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityDesignersBinding(@NonNull FrameLayout root,
      @NonNull ProgressBar designerActivityIndicator, @NonNull Spinner designerAzCategorySpinner,
      @NonNull ListView designersAzAlphaList, @NonNull LocalizableTextView designersAzHeader,
      @NonNull ExpandableListView designersAzList, @NonNull FrameLayout navigationMenuContainer,
      @NonNull FrameLayout overlayContainer, @NonNull ScrollView overlayScroll,
      @NonNull FrameLayout overlayTapInterceptor, @NonNull LocalizableTextView restrictedDesigner,
      @NonNull LinearLayout rootView, @NonNull StickyPlayerView stickyPlayer) {
    this.root = root;
    this.designerActivityIndicator = designerActivityIndicator;
    this.designerAzCategorySpinner = designerAzCategorySpinner;
    this.designersAzAlphaList = designersAzAlphaList;
    this.designersAzHeader = designersAzHeader;
    this.designersAzList = designersAzList;
    this.navigationMenuContainer = navigationMenuContainer;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.restrictedDesigner = restrictedDesigner;
    this.rootView = rootView;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used, and the root is left detached.
   */
  @NonNull
  public static ActivityDesignersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater build layout parameters for the root;
    // attaching is always false here and is done by hand below.
    View root = inflater.inflate(R.layout.activity_designers, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a lookup fails the view has already been added to the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDesignersBinding bind(@NonNull View rootView) {
    // Each step stores the ID before its lookup, so after a break this holds the ID that was
    // missing.
    int id;
    // A break leaves this labeled block, skips the return and falls through to the exception
    // below.
    missingId: {
      id = R.id.designer_activity_indicator;
      ProgressBar designerActivityIndicator = ViewBindings.findChildViewById(rootView, id);
      if (designerActivityIndicator == null) {
        break missingId;
      }

      id = R.id.designer_az_category_spinner;
      Spinner designerAzCategorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (designerAzCategorySpinner == null) {
        break missingId;
      }

      id = R.id.designers_az_alpha_list;
      ListView designersAzAlphaList = ViewBindings.findChildViewById(rootView, id);
      if (designersAzAlphaList == null) {
        break missingId;
      }

      id = R.id.designers_az_header;
      LocalizableTextView designersAzHeader = ViewBindings.findChildViewById(rootView, id);
      if (designersAzHeader == null) {
        break missingId;
      }

      id = R.id.designers_az_list;
      ExpandableListView designersAzList = ViewBindings.findChildViewById(rootView, id);
      if (designersAzList == null) {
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

      id = R.id.restricted_designer;
      LocalizableTextView restrictedDesigner = ViewBindings.findChildViewById(rootView, id);
      if (restrictedDesigner == null) {
        break missingId;
      }

      // The local is named rootView_ because the parameter already uses rootView; it becomes the
      // rootView field, while the parameter becomes root.
      id = R.id.root_view;
      LinearLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast throws ClassCastException if the
      // view passed in is not a FrameLayout.
      return new ActivityDesignersBinding((FrameLayout) rootView, designerActivityIndicator,
          designerAzCategorySpinner, designersAzAlphaList, designersAzHeader, designersAzList,
          navigationMenuContainer, overlayContainer, overlayScroll, overlayTapInterceptor,
          restrictedDesigner, rootView_, stickyPlayer);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.galvitor.android:id/sticky_player, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first miss, so a tree lacking both designers_az_header and sticky_player
    // reports only designers_az_header.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
