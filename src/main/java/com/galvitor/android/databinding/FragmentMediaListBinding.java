/*
 * Binds the fragment_media_list layout, a RelativeLayout root with a RecyclerView, a content
 * LinearLayout and a ProgressBar. bind looks up the three children by id and throws naming the
 * first one missing; inflate inflates the layout and passes the root to bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class FragmentMediaListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final RecyclerView carlosMediaList;

  public final LinearLayout mediaListContent;

  public final ProgressBar mediaListLoader;

  private FragmentMediaListBinding(RelativeLayout rootView,
      RecyclerView carlosMediaList, LinearLayout mediaListContent,
      ProgressBar mediaListLoader) {
    this.rootView = rootView;
    this.carlosMediaList = carlosMediaList;
    this.mediaListContent = mediaListContent;
    this.mediaListLoader = mediaListLoader;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentMediaListBinding bind(View rootView) {
    // Set before each lookup so that after a break it still holds the id that was not found.
    int id;
    missingId: {
      // Checked in order carlos_media_list, media_list_content, media_list_loader; the first null
      // stops the search.
      id = R.id.carlos_media_list;
      RecyclerView carlosMediaList = (RecyclerView) ViewBindings
          .findChildViewById(rootView, id);
      if (carlosMediaList == null) {
        break missingId;
      }

      id = R.id.media_list_content;
      LinearLayout mediaListContent = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (mediaListContent == null) {
        break missingId;
      }

      id = R.id.media_list_loader;
      ProgressBar mediaListLoader = (ProgressBar) ViewBindings
          .findChildViewById(rootView, id);
      if (mediaListLoader == null) {
        break missingId;
      }

      // The root is cast, not searched, so a root of another type throws ClassCastException.
      return new FragmentMediaListBinding((RelativeLayout) rootView, carlosMediaList, mediaListContent, mediaListLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentMediaListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentMediaListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, not by the inflater; true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
