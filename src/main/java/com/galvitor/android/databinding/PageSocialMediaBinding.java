/*
 * Binds page_social_media, whose LinearLayout root contains a RecyclerView. Either inflate
 * overload yields the root and hands it to bind. bind requires the RecyclerView under that root
 * and builds the binding around both views.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;

import androidx.viewbinding.ViewBindings;

public final class PageSocialMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView socialGallery;

  private PageSocialMediaBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView socialGallery) {
    this.rootView = rootView;
    this.socialGallery = socialGallery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageSocialMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PageSocialMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachToParent true instead triggers the addView on the next
    // lines, which needs a non-null parent.
    View root = inflater.inflate(R.layout.page_social_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageSocialMediaBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.social_gallery;
      RecyclerView socialGallery = ViewBindings.findChildViewById(rootView, id);
      if (socialGallery == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even though social_gallery
      // was found.
      return new PageSocialMediaBinding((LinearLayout) rootView, socialGallery);
    }
    // Only reached when social_gallery is missing, so id always equals R.id.social_gallery here
    // and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
