/*
 * Binds a LinearLayout-rooted layout holding an ImageView and two TextViews for message and title.
 * bind resolves the image, then the message, then the title, and returns a binding only when all
 * three are found. Otherwise it throws NullPointerException naming the first missing id's
 * resource. inflate builds the layout and routes its root through bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class RichNotificationBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView notificationImageView;

  public final TextView notificationMessageView;

  public final TextView notificationTitleView;

  private RichNotificationBinding(final LinearLayout rootView,
      final ImageView notificationImageView, final TextView notificationMessageView,
      final TextView notificationTitleView) {
    this.rootView = rootView;
    this.notificationImageView = notificationImageView;
    this.notificationMessageView = notificationMessageView;
    this.notificationTitleView = notificationTitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static RichNotificationBinding bind(final View rootView) {
    int id;
    missingId: {
      id = R.id.notification_image_view;
      ImageView notificationImageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationImageView == null) {
        break missingId;
      }

      id = R.id.notification_message_view;
      TextView notificationMessageView = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessageView == null) {
        break missingId;
      }

      id = R.id.notification_title_view;
      TextView notificationTitleView = ViewBindings.findChildViewById(rootView, id);
      if (notificationTitleView == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root of the wrong type passes the null checks and
      // then fails here with ClassCastException.
      return new RichNotificationBinding((LinearLayout) rootView, notificationImageView,
          notificationMessageView, notificationTitleView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with a null parent and no attachment, leaving it to the caller to place the returned
   * root.
   */
  public static RichNotificationBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RichNotificationBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attachment is kept out of the inflater so the returned view is this layout's root; addView
    // then attaches it only when asked.
    final View root = inflater.inflate(R.layout.rich_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
