/*
 * Holds typed references to the event list, the coming-soon text and the MaterialCalendarView of
 * the event_calendar layout, rooted in a LinearLayout. inflate creates the layout and passes its
 * root to bind. bind looks up the three children and throws a NullPointerException naming the
 * first missing one; otherwise it builds the instance from all three.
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
import com.galvitor.ui.LocalizableTextView;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import androidx.viewbinding.ViewBindings;

public final class EventCalendarBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView calendarEventsList;

  public final LocalizableTextView comingSoon;

  public final MaterialCalendarView eventCalendar;

  private EventCalendarBinding(LinearLayout rootView, RecyclerView calendarEventsList,
      LocalizableTextView comingSoon, MaterialCalendarView eventCalendar) {
    this.rootView = rootView;
    this.calendarEventsList = calendarEventsList;
    this.comingSoon = comingSoon;
    this.eventCalendar = eventCalendar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout's root; parent only supplies
    // layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.event_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.calendar_events_list;
      RecyclerView calendarEventsList = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventsList == null) {
        break missingId;
      }

      id = R.id.coming_soon;
      LocalizableTextView comingSoon = ViewBindings.findChildViewById(rootView, id);
      if (comingSoon == null) {
        break missingId;
      }

      id = R.id.event_calendar;
      // The variable's type drives the cast inside the generic lookup, so an event_calendar of
      // another widget type throws ClassCastException here rather than reaching missingId.
      MaterialCalendarView eventCalendar = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendar == null) {
        break missingId;
      }

      // Needs a LinearLayout root; any other root type throws ClassCastException.
      return new EventCalendarBinding((LinearLayout) rootView, calendarEventsList, comingSoon, eventCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
