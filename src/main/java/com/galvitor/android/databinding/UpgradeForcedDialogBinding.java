/*
 * Binds the upgrade_forced_dialog layout, a RelativeLayout root holding an ImageView and a child
 * view that is itself bound as an UpgradeRecommendedDialogBinding. bind finds both children by id
 * and delegates the second one to that class's bind. As a result, this binding exposes the nested
 * binding as upgradeDialog rather than a raw View.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class UpgradeForcedDialogBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView bgImage;

  /**
   * Nested binding whose root is the view with id upgradeDialog; the dialog's buttons and texts
   * are reached through it.
   */
  public final UpgradeRecommendedDialogBinding upgradeDialog;

  private UpgradeForcedDialogBinding(RelativeLayout rootView,
      ImageView bgImage, UpgradeRecommendedDialogBinding upgradeDialog) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.upgradeDialog = upgradeDialog;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static UpgradeForcedDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeForcedDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.upgrade_forced_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UpgradeForcedDialogBinding bind(View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.bgImage;
      ImageView bgImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.upgradeDialog;
      // Looked up as a plain View, because its type is checked inside the nested bind.
      View upgradeDialog = ViewBindings.findChildViewById(rootView, id);
      if (upgradeDialog == null) {
        break missingId;
      }
      // Failures inside the nested bind throw from there and name the nested child's id, not
      // upgradeDialog. The view found here must also be a LinearLayout for that bind to succeed.
      UpgradeRecommendedDialogBinding binding = UpgradeRecommendedDialogBinding.bind(upgradeDialog);

      return new UpgradeForcedDialogBinding((RelativeLayout) rootView, bgImage, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
