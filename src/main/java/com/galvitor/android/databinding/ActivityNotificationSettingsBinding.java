/*
 * Gives callers typed access to the seven child views of the activity_notification_settings
 * layout, with a FrameLayout as root. The inflate methods create the layout and pass its root to
 * bind; bind can also be called on a root inflated elsewhere. bind looks up each ID in a fixed
 * order, throws naming the first one that is missing, and only when all are present builds the
 * immutable holder that getRoot and the public fields expose.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.views.carlos.StickyPlayerView;
import androidx.viewbinding.ViewBindings;

/**
 * Constructed only by bind, so every field is non-null and the root is known to be a FrameLayout.
 */
public final class ActivityNotificationSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout navigationMenuContainer;

  public final TextView notificationSettingsHeading;

  public final ListView notificationSettingsList;

  public final FrameLayout overlayContainer;

  public final ScrollView overlayScroll;

  public final FrameLayout overlayTapInterceptor;

  public final StickyPlayerView stickyPlayer;

  /**
   * Private; bind supplies the arguments by position, and the three FrameLayout parameters must
   * stay in the same order as in that call or they would silently trade views.
   */
  private ActivityNotificationSettingsBinding(FrameLayout rootView,
      FrameLayout navigationMenuContainer, TextView notificationSettingsHeading,
      ListView notificationSettingsList, FrameLayout overlayContainer, ScrollView overlayScroll,
      FrameLayout overlayTapInterceptor, StickyPlayerView stickyPlayer) {
    this.rootView = rootView;
    this.navigationMenuContainer = navigationMenuContainer;
    this.notificationSettingsHeading = notificationSettingsHeading;
    this.notificationSettingsList = notificationSettingsList;
    this.overlayContainer = overlayContainer;
    this.overlayScroll = overlayScroll;
    this.overlayTapInterceptor = overlayTapInterceptor;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNotificationSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root rather than the
    // parent; attaching is done by hand below, and it needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNotificationSettingsBinding bind(View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block to the code after it, with id still set
    // to the ID that was not found.
    missingId: {
      id = R.id.navigation_menu_container;
      FrameLayout navigationMenuContainer = ViewBindings.findChildViewById(rootView, id);
      if (navigationMenuContainer == null) {
        break missingId;
      }

      id = R.id.notification_settings_heading;
      TextView notificationSettingsHeading = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsHeading == null) {
        break missingId;
      }

      id = R.id.notification_settings_list;
      ListView notificationSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsList == null) {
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

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after the seven lookups pass, so a root of another
      // type raises a ClassCastException and not the missing-view error.
      return new ActivityNotificationSettingsBinding((FrameLayout) rootView,
          navigationMenuContainer, notificationSettingsHeading, notificationSettingsList,
          overlayContainer, overlayScroll, overlayTapInterceptor, stickyPlayer);
    }
    // If, for example, notification_settings_list is missing, the break leaves id at that value,
    // and the message ends with its full package:id/notification_settings_list name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
