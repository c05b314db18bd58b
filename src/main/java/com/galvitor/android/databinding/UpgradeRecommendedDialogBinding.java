/*
 * Holds typed references to the upgrade_recommended_dialog layout: a LinearLayout root with two
 * Button views, two TextViews, a LinearLayout and a ConstraintLayout. It can be built alone
 * through inflate, or bound as the nested part of UpgradeForcedDialogBinding, whose bind passes
 * its child view straight to this class's bind. Either way, all six children must be present, or
 * bind throws before any binding is built.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.Button;

public final class UpgradeRecommendedDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as com.galvitor.ui.Button from the import, not android.widget.Button.
   */
  public final Button cancelButton;

  public final TextView upgradeBody;

  public final Button upgradeButton;

  public final LinearLayout upgradeButtons;

  public final ConstraintLayout upgradeHeader;

  public final TextView upgradeTitle;

  private UpgradeRecommendedDialogBinding(LinearLayout rootView,
      Button cancelButton, TextView upgradeBody, Button upgradeButton,
      LinearLayout upgradeButtons, ConstraintLayout upgradeHeader,
      TextView upgradeTitle) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.upgradeBody = upgradeBody;
    this.upgradeButton = upgradeButton;
    this.upgradeButtons = upgradeButtons;
    this.upgradeHeader = upgradeHeader;
    this.upgradeTitle = upgradeTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UpgradeRecommendedDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UpgradeRecommendedDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attachToRoot is false so that bind receives the inflated root. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.upgrade_recommended_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the first missing id ends the block and is reported by name.
   * The views under cancelButton and upgradeButton must be com.galvitor.ui.Button instances,
   * or the cast throws ClassCastException.
   */
  public static UpgradeRecommendedDialogBinding bind(View rootView) {
    // On a missing view, id holds the id of the first view not found.
    int id;
    missingId: {
      id = R.id.cancelButton;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.upgradeBody;
      TextView upgradeBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeBody == null) {
        break missingId;
      }

      id = R.id.upgradeButton;
      Button upgradeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (upgradeButton == null) {
        break missingId;
      }

      id = R.id.upgradeButtons;
      LinearLayout upgradeButtons = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeButtons == null) {
        break missingId;
      }

      id = R.id.upgradeHeader;
      ConstraintLayout upgradeHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (upgradeHeader == null) {
        break missingId;
      }

      id = R.id.upgradeTitle;
      TextView upgradeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a root of the wrong type fails only after all six children
      // were found.
      return new UpgradeRecommendedDialogBinding((LinearLayout) rootView, cancelButton, upgradeBody,
          upgradeButton, upgradeButtons, upgradeHeader, upgradeTitle);
    }
    // For example, with every view present except upgradeTitle, id ends as R.id.upgradeTitle and
    // the message reports that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
