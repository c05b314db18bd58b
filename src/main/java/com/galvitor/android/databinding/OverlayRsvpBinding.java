/*
 * Gives typed access to the views of the overlay_rsvp layout, whose root is a LinearLayout.
 * inflate expands the layout and passes its root to bind, which looks up ten child views by id in
 * declaration order. The private constructor then stores them in public final fields, so none of
 * them is null in a returned binding. If a child is missing, bind throws and names the first id it
 * did not find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import androidx.viewbinding.ViewBindings;

public final class OverlayRsvpBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageButton rsvpBtnClose;

  public final LocalizableEditText rsvpEmail;

  public final LocalizableTextView rsvpEventDate;

  /**
   * Declared as a plain TextView, as is rsvpEventName, while the other text fields use
   * LocalizableTextView; bind assigns each lookup to a local of the matching type.
   */
  public final TextView rsvpEventDescription;

  public final TextView rsvpEventName;

  public final LocalizableTextView rsvpEventPlace;

  public final LocalizableEditText rsvpFirstName;

  public final LocalizableTextView rsvpInstructions;

  public final LocalizableEditText rsvpLastName;

  public final LocalizableTextView rsvpSubmit;

  /**
   * Called only from bind after every lookup is non-null; the argument order must match this list,
   * because neighbouring parameters share a type and a swap would still compile.
   */
  private OverlayRsvpBinding(LinearLayout rootView, ImageButton rsvpBtnClose,
      LocalizableEditText rsvpEmail, LocalizableTextView rsvpEventDate,
      TextView rsvpEventDescription, TextView rsvpEventName, LocalizableTextView rsvpEventPlace,
      LocalizableEditText rsvpFirstName, LocalizableTextView rsvpInstructions,
      LocalizableEditText rsvpLastName, LocalizableTextView rsvpSubmit) {
    this.rootView = rootView;
    this.rsvpBtnClose = rsvpBtnClose;
    this.rsvpEmail = rsvpEmail;
    this.rsvpEventDate = rsvpEventDate;
    this.rsvpEventDescription = rsvpEventDescription;
    this.rsvpEventName = rsvpEventName;
    this.rsvpEventPlace = rsvpEventPlace;
    this.rsvpFirstName = rsvpFirstName;
    this.rsvpInstructions = rsvpInstructions;
    this.rsvpLastName = rsvpLastName;
    this.rsvpSubmit = rsvpSubmit;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static OverlayRsvpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OverlayRsvpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root itself, which bind needs for
    // its cast; attaching is done separately below.
    View root = inflater.inflate(R.layout.overlay_rsvp, parent, false);
    // Attaching needs a non-null parent; with a null parent and true here, addView is called on
    // null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search only rootView's descendants, so ids shared with other overlays resolve within
   * this tree alone.
   */
  public static OverlayRsvpBinding bind(View rootView) {
    // Breaks out at the first required child view that is missing.
    int id;
    // id is set before each lookup, so on a break it names the first missing view; if rsvp_email
    // is missing, the block stops there and later views are never checked.
    missingId: {
      id = R.id.rsvp_btn_close;
      ImageButton rsvpBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (rsvpBtnClose == null) {
        break missingId;
      }

      id = R.id.rsvp_email;
      LocalizableEditText rsvpEmail = ViewBindings.findChildViewById(rootView, id);
      if (rsvpEmail == null) {
        break missingId;
      }

      id = R.id.rsvp_event_date;
      LocalizableTextView rsvpEventDate = ViewBindings.findChildViewById(rootView, id);
      if (rsvpEventDate == null) {
        break missingId;
      }

      // Assigned to a TextView local, so a view under this id whose class is not a TextView would
      // throw a ClassCastException here rather than fail the null check.
      id = R.id.rsvp_event_description;
      TextView rsvpEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (rsvpEventDescription == null) {
        break missingId;
      }

      id = R.id.rsvp_event_name;
      TextView rsvpEventName = ViewBindings.findChildViewById(rootView, id);
      if (rsvpEventName == null) {
        break missingId;
      }

      id = R.id.rsvp_event_place;
      LocalizableTextView rsvpEventPlace = ViewBindings.findChildViewById(rootView, id);
      if (rsvpEventPlace == null) {
        break missingId;
      }

      id = R.id.rsvp_first_name;
      LocalizableEditText rsvpFirstName = ViewBindings.findChildViewById(rootView, id);
      if (rsvpFirstName == null) {
        break missingId;
      }

      id = R.id.rsvp_instructions;
      LocalizableTextView rsvpInstructions = ViewBindings.findChildViewById(rootView, id);
      if (rsvpInstructions == null) {
        break missingId;
      }

      id = R.id.rsvp_last_name;
      LocalizableEditText rsvpLastName = ViewBindings.findChildViewById(rootView, id);
      if (rsvpLastName == null) {
        break missingId;
      }

      id = R.id.rsvp_submit;
      LocalizableTextView rsvpSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rsvpSubmit == null) {
        break missingId;
      }

      // Throws a ClassCastException if the root passed to bind is not a LinearLayout.
      return new OverlayRsvpBinding((LinearLayout) rootView, rsvpBtnClose, rsvpEmail, rsvpEventDate,
          rsvpEventDescription, rsvpEventName, rsvpEventPlace, rsvpFirstName, rsvpInstructions,
          rsvpLastName, rsvpSubmit);
    }
    // Resolves the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
