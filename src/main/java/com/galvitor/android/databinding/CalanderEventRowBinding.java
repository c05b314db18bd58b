/*
 * Binds one row of the event layout: a LinearLayout root with three TextViews found by the
 * event_date, event_description and event_title IDs. inflate creates the view tree without
 * attaching, adds it to the parent only when asked, then calls bind. bind throws a
 * NullPointerException naming the first text view it cannot find.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class CalanderEventRowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView eventDate;

  public final TextView eventDescription;

  /**
   * This is the root LinearLayout itself, exposed again under this name.
   */
  public final LinearLayout eventRow;

  public final TextView eventTitle;

  private CalanderEventRowBinding(LinearLayout rootView, TextView eventDate,
      TextView eventDescription, LinearLayout eventRow,
      TextView eventTitle) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventDescription = eventDescription;
    this.eventRow = eventRow;
    this.eventTitle = eventTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static CalanderEventRowBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CalanderEventRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.calander_event_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CalanderEventRowBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.event_date;
      TextView eventDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_description;
      TextView eventDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDescription == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up, so it can never be absent. Because the
      // cast sits between lookups, a root that is not a LinearLayout throws ClassCastException
      // before event_title is searched.
      LinearLayout eventRow = (LinearLayout) rootView;

      id = R.id.event_title;
      TextView eventTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      return new CalanderEventRowBinding((LinearLayout) rootView, eventDate, eventDescription,
          eventRow, eventTitle);
    }
    // Only a break reaches here, with id holding the ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
