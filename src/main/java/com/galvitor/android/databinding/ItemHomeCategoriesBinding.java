/*
 * Gives typed access to the item_home_categories layout. inflate creates the views, and bind
 * collects an ImageView, a TextView and a CategoriesGridView from under the LinearLayout root into
 * one holder whose fields are final. The lookup order in bind decides which missing view is
 * reported when several are absent.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.views.home.CategoriesGridView;

public final class ItemHomeCategoriesBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView azCategoriesImage;

  public final TextView azCategoriesLabel;

  /**
   * bind casts the found view to CategoriesGridView, so the layout must declare this id with that
   * class or a subclass.
   */
  public final CategoriesGridView categoriesGrid;

  private ItemHomeCategoriesBinding(LinearLayout rootView, ImageView azCategoriesImage,
      TextView azCategoriesLabel, CategoriesGridView categoriesGrid) {
    this.rootView = rootView;
    this.azCategoriesImage = azCategoriesImage;
    this.azCategoriesLabel = azCategoriesLabel;
    this.categoriesGrid = categoriesGrid;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; if attachment is asked for, it happens through addView, so
    // bind always gets the layout root.
    View root = inflater.inflate(R.layout.item_home_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCategoriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run image, label, grid; if both the label and the grid are missing, the break at the
    // label leaves id as az_categories_label, and that is the name in the exception.
    missingId: {
      id = R.id.az_categories_image;
      ImageView azCategoriesImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (azCategoriesImage == null) {
        break missingId;
      }

      id = R.id.az_categories_label;
      TextView azCategoriesLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (azCategoriesLabel == null) {
        break missingId;
      }

      id = R.id.categories_grid;
      CategoriesGridView categoriesGrid = (CategoriesGridView) ViewBindings.findChildViewById(rootView, id);
      if (categoriesGrid == null) {
        break missingId;
      }

      return new ItemHomeCategoriesBinding((LinearLayout) rootView, azCategoriesImage,
          azCategoriesLabel, categoriesGrid);
    }
    // The exception type is NullPointerException even though the cause is a missing view, so
    // callers that catch it must catch that type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
