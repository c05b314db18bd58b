/*
 * Binds the item_notification_setting layout: a LinearLayout root holding two LocalizableTextViews
 * and an ImageView. inflate produces the tree and delegates to bind. bind finds all three children
 * by ID and returns an immutable holder, or throws naming the first child it could not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;

public final class ItemNotificationSettingBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LocalizableTextView notificationSubtitle;

  /**
   * Typed as ImageView, so the view at notification_switch must be an ImageView or a subclass of
   * it.
   */
  public final ImageView notificationSwitch;

  public final LocalizableTextView notificationTitle;

  private ItemNotificationSettingBinding(LinearLayout rootView,
      LocalizableTextView notificationSubtitle, ImageView notificationSwitch,
      LocalizableTextView notificationTitle) {
    this.rootView = rootView;
    this.notificationSubtitle = notificationSubtitle;
    this.notificationSwitch = notificationSwitch;
    this.notificationTitle = notificationTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  public static ItemNotificationSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNotificationSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToRoot) {
    // attachToRoot is honoured by a manual addView after inflation, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification_setting, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNotificationSettingBinding bind(View rootView) {
    int id;
    // Order of checks is subtitle, switch, title. With switch and title both missing, only
    // notification_switch is reported.
    missingId: {
      id = R.id.notification_subtitle;
      LocalizableTextView notificationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationSubtitle == null) {
        break missingId;
      }

      id = R.id.notification_switch;
      ImageView notificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitch == null) {
        break missingId;
      }

      id = R.id.notification_title;
      LocalizableTextView notificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitle == null) {
        break missingId;
      }

      // Every child is non-null by this point. A root that is not a LinearLayout still throws
      // ClassCastException at the cast.
      return new ItemNotificationSettingBinding((LinearLayout) rootView, notificationSubtitle,
          notificationSwitch, notificationTitle);
    }
    // The message carries the full resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
