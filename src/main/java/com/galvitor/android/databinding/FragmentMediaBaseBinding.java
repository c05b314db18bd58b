/*
 * Binds the fragment_media_base layout, a RelativeLayout root with a CarlosInlineMedia list, a
 * grid RecyclerView, a content LinearLayout, a loader and two TextViews. bind resolves six
 * children by id in a fixed order and either returns a complete binding or throws naming the first
 * missing id. inflate creates the tree and passes it through bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.views.carlos.CarlosInlineMedia;

public final class FragmentMediaBaseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final CarlosInlineMedia carlosInlineMediaList;

  public final RecyclerView gridMediaList;

  public final LinearLayout mediaBaseLayout;

  public final ProgressBar mediaBaseLoader;

  /**
   * Here moreMedia and seeAllButton are typed TextView, so any TextView subclass in the layout
   * satisfies the casts in bind.
   */
  public final TextView moreMedia;

  public final TextView seeAllButton;

  private FragmentMediaBaseBinding(RelativeLayout rootView,
      CarlosInlineMedia carlosInlineMediaList, RecyclerView gridMediaList,
      LinearLayout mediaBaseLayout, ProgressBar mediaBaseLoader,
      TextView moreMedia, TextView seeAllButton) {
    this.rootView = rootView;
    this.carlosInlineMediaList = carlosInlineMediaList;
    this.gridMediaList = gridMediaList;
    this.mediaBaseLayout = mediaBaseLayout;
    this.mediaBaseLoader = mediaBaseLoader;
    this.moreMedia = moreMedia;
    this.seeAllButton = seeAllButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMediaBaseBinding bind(View rootView) {
    // Holds the id of the current lookup, read by the error path after a break.
    int id;
    missingId: {
      // Six lookups, each assigning id first and breaking on null; with media_base_loader missing,
      // the error reports media_base_loader even if more_media is missing too.
      id = R.id.carlos_inline_media_list;
      CarlosInlineMedia carlosInlineMediaList = (CarlosInlineMedia) ViewBindings
          .findChildViewById(rootView, id);
      if (carlosInlineMediaList == null) {
        break missingId;
      }

      id = R.id.grid_media_list;
      RecyclerView gridMediaList = (RecyclerView) ViewBindings
          .findChildViewById(rootView, id);
      if (gridMediaList == null) {
        break missingId;
      }

      id = R.id.media_base_layout;
      LinearLayout mediaBaseLayout = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (mediaBaseLayout == null) {
        break missingId;
      }

      id = R.id.media_base_loader;
      ProgressBar mediaBaseLoader = (ProgressBar) ViewBindings
          .findChildViewById(rootView, id);
      if (mediaBaseLoader == null) {
        break missingId;
      }

      id = R.id.more_media;
      TextView moreMedia = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreMedia == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      TextView seeAllButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // Every child is non-null by this point; only the root cast can still fail, with
      // ClassCastException if it is not a RelativeLayout.
      return new FragmentMediaBaseBinding((RelativeLayout) rootView, carlosInlineMediaList, gridMediaList, mediaBaseLayout, mediaBaseLoader, moreMedia, seeAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentMediaBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMediaBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent, when given, lends its layout params without attaching; attaching is done explicitly
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_media_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
