/*
 * Shows or hides one content view and lets a separate toggle view flip that state on click. The
 * boolean flag holds the state. setCollapsed stores it and, once a collapse view exists, applies
 * visibility and swaps the toggle's plus or minus image. Each expand posts an expanded event on
 * the shared bus.
 */
package com.galvitor.ui.views.common;

import android.view.View;
import android.widget.ImageView;

import com.galvitor.android.R;
import com.galvitor.domain.events.CollapsibleFragmentExpandedEvent;
import com.galvitor.domain.events.MatchesBus;

public class CollapsibleFragment extends MatchesFragment {
	private View collapseView;
	private View toggleView;
	private boolean collapsed;

	public void setCollapseView(View collapseView) {
		this.collapseView = collapseView;
		// Reapplies the stored flag to the new view. Since the flag starts false, attaching a view
		// expands it and posts an expanded event.
		this.setCollapsed(this.collapsed);
	}

	public void setToggleView(View toggleView) {
		this.toggleView = toggleView;

		toggleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CollapsibleFragment.this.setCollapsed(!isCollapsed(CollapsibleFragment.this));
			}
		});
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;

		// Without a collapse view the flag is only stored. setCollapseView applies it later, and
		// the toggle image is not touched either.
		if (this.collapseView == null) return;

		if (collapsed) collapseView(this.collapseView);
		else {
			expandView(this.collapseView);
			MatchesBus.getInstance().post(new CollapsibleFragmentExpandedEvent(this));
		}
	}

	private void collapseView(View v) {
		v.setVisibility(View.GONE);

		// This adds in a plus indicator...
		if (this.toggleView != null) {
			// The toggle view must contain an ImageView with this id, or the cast or the image
			// call fails.
			ImageView toggleImage = (ImageView) this.toggleView.findViewById(R.id.collapse_button);
			toggleImage.setImageResource(R.drawable.btn_plus);
		}

	}

	private void expandView(View v) {
		v.setVisibility(View.VISIBLE);

		// This adds in a minus indicator...
		if (this.toggleView != null) {
			ImageView toggleImage = (ImageView) this.toggleView.findViewById(R.id.collapse_button);
			toggleImage.setImageResource(R.drawable.btn_minus);
		}

	}

	public static boolean isCollapsed(CollapsibleFragment f) {
		return f.collapsed;
	}
}
