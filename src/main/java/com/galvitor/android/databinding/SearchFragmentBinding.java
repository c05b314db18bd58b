/*
 * Wraps the search_fragment layout in a typed holder. inflate builds the view tree and hands its
 * root to bind. bind looks up eleven required child views by id, casts each to its widget type and
 * passes them all to the private constructor. Callers then reach the widgets through the public
 * final fields and the root FrameLayout through getRoot. If the layout lacks any of these ids,
 * bind throws a NullPointerException naming the first one missing, so a binding is never built
 * with a null view field.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;
import com.galvitor.ui.LocalizableEditText;
import com.galvitor.ui.LocalizableTextView;
import com.galvitor.ui.views.carlos.StickyPlayerView;

public final class SearchFragmentBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot, whose override narrows the ViewBinding return type to
   * FrameLayout so callers need no cast.
   */
  private final FrameLayout rootView;

  public final ProgressBar activityIndicator;

  public final LocalizableEditText queryBar;

  public final ImageView searchClearButton;

  public final RecyclerView searchItems;

  public final LocalizableTextView searchMenText;

  public final LinearLayout searchMens;

  public final ImageView searchMensRadioButton;

  public final LocalizableTextView searchWomenText;

  public final LinearLayout searchWomens;

  public final ImageView searchWomensRadioButton;

  public final StickyPlayerView stickyPlayer;

  /**
   * Private, so bind is the only way to build an instance, and bind has already null-checked every
   * argument.
   */
  private SearchFragmentBinding(FrameLayout rootView,
      ProgressBar activityIndicator, LocalizableEditText queryBar,
      ImageView searchClearButton, RecyclerView searchItems,
      LocalizableTextView searchMenText, LinearLayout searchMens,
      ImageView searchMensRadioButton, LocalizableTextView searchWomenText,
      LinearLayout searchWomens, ImageView searchWomensRadioButton,
      StickyPlayerView stickyPlayer) {
    this.rootView = rootView;
    this.activityIndicator = activityIndicator;
    this.queryBar = queryBar;
    this.searchClearButton = searchClearButton;
    this.searchItems = searchItems;
    this.searchMenText = searchMenText;
    this.searchMens = searchMens;
    this.searchMensRadioButton = searchMensRadioButton;
    this.searchWomenText = searchWomenText;
    this.searchWomens = searchWomens;
    this.searchWomensRadioButton = searchWomensRadioButton;
    this.stickyPlayer = stickyPlayer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SearchFragmentBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  public static SearchFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attachment is off here even when attachToParent is true, so the inflater returns this
    // layout's root rather than the parent. A given parent still supplies layout parameters.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchFragmentBinding bind(View rootView) {
    // Declared outside the labeled block so the code after it can still read the id of the lookup
    // that failed.
    int id;
    // Each step stores its id and then breaks out of this block on null, which skips the return.
    // The order is fixed, so when several views are absent only the first in this order is
    // reported.
    missingId: {
      id = R.id.activity_indicator;
      ProgressBar activityIndicator = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (activityIndicator == null) {
        break missingId;
      }

      id = R.id.query_bar;
      LocalizableEditText queryBar = (LocalizableEditText) ViewBindings.findChildViewById(rootView, id);
      if (queryBar == null) {
        break missingId;
      }

      id = R.id.search_clear_button;
      ImageView searchClearButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchClearButton == null) {
        break missingId;
      }

      id = R.id.search_items;
      RecyclerView searchItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (searchItems == null) {
        break missingId;
      }

      id = R.id.search_men_text;
      LocalizableTextView searchMenText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchMenText == null) {
        break missingId;
      }

      id = R.id.search_mens;
      LinearLayout searchMens = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchMens == null) {
        break missingId;
      }

      id = R.id.search_mens_radio_button;
      ImageView searchMensRadioButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchMensRadioButton == null) {
        break missingId;
      }

      id = R.id.search_women_text;
      LocalizableTextView searchWomenText = (LocalizableTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchWomenText == null) {
        break missingId;
      }

      id = R.id.search_womens;
      LinearLayout searchWomens = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchWomens == null) {
        break missingId;
      }

      id = R.id.search_womens_radio_button;
      ImageView searchWomensRadioButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchWomensRadioButton == null) {
        break missingId;
      }

      id = R.id.sticky_player;
      StickyPlayerView stickyPlayer = (StickyPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (stickyPlayer == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view. The cast throws ClassCastException if
      // the layout's root is not a FrameLayout.
      return new SearchFragmentBinding((FrameLayout) rootView, activityIndicator, queryBar,
          searchClearButton, searchItems, searchMenText, searchMens, searchMensRadioButton,
          searchWomenText, searchWomens, searchWomensRadioButton, stickyPlayer);
    }
    // Turns the numeric id into its resource name. For example, if query_bar is absent, the break
    // leaves id as R.id.query_bar, so the message ends in id/query_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
