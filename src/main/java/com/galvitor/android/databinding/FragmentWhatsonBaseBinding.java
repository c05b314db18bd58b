/*
 * Gives typed access to the views of the fragment_whatson_base layout, whose root is a
 * RelativeLayout. inflate builds the tree from the layout and passes its root to bind. bind looks
 * up eight views by id: a RecyclerView, an EventCalendar, a FrameLayout footer with its text, a
 * CarlosInlineMedia, a further LocalizableTextView, a LinearLayout and a ProgressBar. They are
 * stored in public final fields through the private constructor, and the first id that cannot be
 * found is reported in a NullPointerException before any binding exists.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.CarlosInlineMedia;
import com.galvitor.ui.views.carlos.EventCalendar;
import androidx.viewbinding.ViewBindings;

public final class FragmentWhatsonBaseBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Each field is assigned once in the constructor and is non-null on any built binding, since
   * bind refuses to construct one with a view missing.
   */
  public final RecyclerView comingSoonList;

  public final EventCalendar eventCalendarView;

  public final FrameLayout exploreFooter;

  public final LocalizableTextView exploreFooterText;

  public final CarlosInlineMedia inlineMediaListWhatson;

  public final LocalizableTextView moreMedia;

  public final LinearLayout whatsonContent;

  public final ProgressBar whatsonLoader;

  private FragmentWhatsonBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView comingSoonList, @NonNull EventCalendar eventCalendarView,
      @NonNull FrameLayout exploreFooter, @NonNull LocalizableTextView exploreFooterText,
      @NonNull CarlosInlineMedia inlineMediaListWhatson, @NonNull LocalizableTextView moreMedia,
      @NonNull LinearLayout whatsonContent, @NonNull ProgressBar whatsonLoader) {
    this.rootView = rootView;
    this.comingSoonList = comingSoonList;
    this.eventCalendarView = eventCalendarView;
    this.exploreFooter = exploreFooter;
    this.exploreFooterText = exploreFooterText;
    this.inlineMediaListWhatson = inlineMediaListWhatson;
    this.moreMedia = moreMedia;
    this.whatsonContent = whatsonContent;
    this.whatsonLoader = whatsonLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWhatsonBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWhatsonBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView afterwards, so a true value with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_whatson_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWhatsonBaseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing.
    int id;
    // Each lookup first stores its id, so when a lookup returns null and breaks out, the code
    // after the block reports exactly that id.
    missingId: {
      id = R.id.coming_soon_list;
      RecyclerView comingSoonList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (comingSoonList == null) {
        break missingId;
      }

      id = R.id.event_calendar_view;
      // The cast requires the view with this id to be an EventCalendar or a subclass; any other
      // view type fails with a ClassCastException instead of the missing-view message.
      EventCalendar eventCalendarView = (EventCalendar) ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarView == null) {
        break missingId;
      }

      id = R.id.explore_footer;
      FrameLayout exploreFooter = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (exploreFooter == null) {
        break missingId;
      }

      id = R.id.explore_footer_text;
      LocalizableTextView exploreFooterText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (exploreFooterText == null) {
        break missingId;
      }

      id = R.id.inline_media_list_whatson;
      // Same rule for the CarlosInlineMedia: the id must resolve to that exact type or a subclass.
      CarlosInlineMedia inlineMediaListWhatson = (CarlosInlineMedia) ViewBindings.findChildViewById(rootView, id);
      if (inlineMediaListWhatson == null) {
        break missingId;
      }

      id = R.id.more_media;
      LocalizableTextView moreMedia = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (moreMedia == null) {
        break missingId;
      }

      id = R.id.whatson_content;
      LinearLayout whatsonContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (whatsonContent == null) {
        break missingId;
      }

      id = R.id.whatson_loader;
      ProgressBar whatsonLoader = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (whatsonLoader == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the root cast requires the layout's root to
      // be a RelativeLayout.
      return new FragmentWhatsonBaseBinding((RelativeLayout) rootView, comingSoonList,
          eventCalendarView, exploreFooter, exploreFooterText, inlineMediaListWhatson, moreMedia,
          whatsonContent, whatsonLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
