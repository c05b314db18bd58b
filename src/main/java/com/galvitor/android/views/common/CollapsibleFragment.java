/*
 * Shows or hides a content view under a clickable toggle, and swaps the toggle's collapse_button
 * image between plus and minus to match. The collapsed flag is stored even before a content view
 * exists, and setCollapseView applies it once that view arrives. The icon changes only inside
 * setCollapsed, so a toggle set after the content view keeps its layout image until the next
 * change.
 */
package com.galvitor.android.views.common;

import android.view.View;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.android.events.CollapsibleFragmentExpandedEvent;
import com.galvitor.android.events.MatchesBus;

public class CollapsibleFragment extends MatchesFragment {

  private boolean collapsed;

  private View collapseView;
  private View toggleView;


  /**
   * The flag is stored first so that a later setCollapseView can apply it. Without a content view,
   * nothing is shown and no event is posted. Every expansion posts the event, even if the view was
   * already expanded.
   */
  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;

    if (collapseView == null) return;

    if (collapsed) {
      collapseView(collapseView);
    } else {
      expandView(collapseView);
      MatchesBus.getInstance().post(new CollapsibleFragmentExpandedEvent(this));
    }
  }

  protected void setCollapseView(View collapseView) {
    this.collapseView = collapseView;
    // This reapplies the stored state. With the default of false, it expands at once and posts an
    // expanded event.
    setCollapsed(collapsed);
  }

  protected void setToggleView(View toggleView) {
    this.toggleView = toggleView;
    toggleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks flip the current flag, so clicks and direct setCollapsed calls stay in step.
        setCollapsed(!collapsed);
      }
    });
  }

  private void collapseView(View view) {
    view.setVisibility(View.GONE);
    if (toggleView != null){
      // The toggle view must contain an ImageView with the id collapse_button, or this lookup
      // fails.
      ImageView iv = (ImageView) toggleView.findViewById(R.id.collapse_button);
      iv.setImageResource(R.drawable.btn_plus);
    }
  }

  private void expandView(View view) {
    view.setVisibility(View.VISIBLE);
    if (toggleView != null){
      ImageView iv = (ImageView) toggleView.findViewById(R.id.collapse_button);
      iv.setImageResource(R.drawable.btn_minus);
    }
  }
}
