/*
 * Binds the fragment_event_base layout: a RelativeLayout root with a calendar, a media
 * RecyclerView, a CarlosInlineMedia list, a content container, a loader and two text links. bind
 * resolves each of the seven children by id in turn and either returns a binding holding all of
 * them or throws naming the first that was not found. inflate feeds its freshly inflated tree into
 * the same bind.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.CarlosInlineMedia;
import com.galvitor.ui.views.carlos.EventCalendar;

public final class FragmentEventBaseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding never loses or swaps
   * a view after bind.
   */
  public final CarlosInlineMedia carlosInlineMediaList;

  public final EventCalendar eventCalendarView;

  public final LinearLayout eventContent;

  public final ProgressBar eventLoader;

  public final RecyclerView eventMediaList;

  public final LocalizableTextView moreMedia;

  public final LocalizableTextView seeAllButton;

  private FragmentEventBaseBinding(RelativeLayout rootView,
      CarlosInlineMedia carlosInlineMediaList, EventCalendar eventCalendarView,
      LinearLayout eventContent, ProgressBar eventLoader,
      RecyclerView eventMediaList, LocalizableTextView moreMedia,
      LocalizableTextView seeAllButton) {
    this.rootView = rootView;
    this.carlosInlineMediaList = carlosInlineMediaList;
    this.eventCalendarView = eventCalendarView;
    this.eventContent = eventContent;
    this.eventLoader = eventLoader;
    this.eventMediaList = eventMediaList;
    this.moreMedia = moreMedia;
    this.seeAllButton = seeAllButton;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentEventBaseBinding bind(View rootView) {
    // Updated before each lookup so the error path can report which id failed.
    int id;
    // Breaking out skips the return, so control only reaches the lines after this block when a
    // lookup returned null.
    missingId: {
      id = R.id.carlos_inline_media_list;
      CarlosInlineMedia carlosInlineMediaList = (CarlosInlineMedia) ViewBindings
          .findChildViewById(rootView, id);
      if (carlosInlineMediaList == null) {
        break missingId;
      }

      id = R.id.event_calendar_view;
      EventCalendar eventCalendarView = (EventCalendar) ViewBindings
          .findChildViewById(rootView, id);
      if (eventCalendarView == null) {
        break missingId;
      }

      id = R.id.event_content;
      LinearLayout eventContent = (LinearLayout) ViewBindings
          .findChildViewById(rootView, id);
      if (eventContent == null) {
        break missingId;
      }

      id = R.id.event_loader;
      ProgressBar eventLoader = (ProgressBar) ViewBindings
          .findChildViewById(rootView, id);
      if (eventLoader == null) {
        break missingId;
      }

      id = R.id.event_media_list;
      RecyclerView eventMediaList = (RecyclerView) ViewBindings
          .findChildViewById(rootView, id);
      if (eventMediaList == null) {
        break missingId;
      }

      id = R.id.more_media;
      LocalizableTextView moreMedia = (LocalizableTextView) ViewBindings
          .findChildViewById(rootView, id);
      if (moreMedia == null) {
        break missingId;
      }

      id = R.id.see_all_button;
      LocalizableTextView seeAllButton = (LocalizableTextView) ViewBindings
          .findChildViewById(rootView, id);
      if (seeAllButton == null) {
        break missingId;
      }

      // The root itself is cast rather than searched for, so a root of another type throws
      // ClassCastException.
      return new FragmentEventBaseBinding((RelativeLayout) rootView, carlosInlineMediaList, eventCalendarView, eventContent, eventLoader, eventMediaList, moreMedia, seeAllButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with its resource name appended, instead
    // of leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FragmentEventBaseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEventBaseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The no-parent overload reaches here with parent null and attachToParent false, giving a
    // detached view without layout params from any parent.
    View root = inflater.inflate(R.layout.fragment_event_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
