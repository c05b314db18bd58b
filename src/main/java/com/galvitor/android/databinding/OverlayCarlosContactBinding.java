/*
 * Inflates or wraps the overlay layout, a LinearLayout root holding one required close
 * ImageButton. Both inflate paths go through bind, which finds the button by id. If the button is
 * absent it throws a NullPointerException naming the id, and otherwise it casts the root to
 * LinearLayout.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import androidx.viewbinding.ViewBindings;

public final class OverlayCarlosContactBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton rsvpBtnClose;

  private OverlayCarlosContactBinding(LinearLayout rootView,
      ImageButton rsvpBtnClose) {
    this.rootView = rootView;
    this.rsvpBtnClose = rsvpBtnClose;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverlayCarlosContactBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayCarlosContactBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params; attaching is manual and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.overlay_carlos_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OverlayCarlosContactBinding bind(View rootView) {
    // The id is kept so a missing view can be reported by name.
    int id;
    // The labeled block holds a single lookup: a null result breaks to the error path, otherwise
    // the return inside the block exits.
    missingId: {
      id = R.id.rsvp_btn_close;
      ImageButton rsvpBtnClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (rsvpBtnClose == null) {
        break missingId;
      }

      return new OverlayCarlosContactBinding((LinearLayout) rootView, rsvpBtnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
