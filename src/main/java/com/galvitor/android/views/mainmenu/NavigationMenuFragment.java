/*
 * Shows the full-screen navigation menu overlay. It uses a blurred snapshot of the activity's
 * content as its background and fills a RecyclerView with the menu for the gender stored in
 * FashionStore. It then reacts to MatchesBus events: a MenuSelectionEvent becomes a home jump, a
 * logout or a link intent, and a GenderUpdatedEvent rebuilds the menu. The close, bag, home and
 * link paths post OverlayRequestEvent(14) before any activity starts, but the logout path does
 * not. The list is set up in onActivityCreated, after the view and badge exist.
 */
package com.galvitor.android.views.mainmenu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.activities.MFAbstractActivity;
import com.galvitor.android.activities.NoSearchResultsActivity;
import com.galvitor.android.activities.ShoppingBagActivity;
import com.galvitor.android.events.GenderUpdatedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.MenuSelectionEvent;
import com.galvitor.android.utils.AnimatedLinearLayoutManager;
import com.galvitor.android.utils.BlurBuilder;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.models.Menu;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.squareup.otto.Subscribe;

import java.util.List;

import timber.log.Timber;

public class NavigationMenuFragment extends MatchesFragment {

	private RecyclerView navMenu;
	private TextView miniBagBadgeText;

	public NavigationMenuFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_nav_menu, container, false);

		final View finalView = view;
		final Activity activity = getActivity();

		// Blur the content behind the menu; if it has no width yet, wait for layout.
		View content;
		// The root view is taken, so the snapshot covers the whole window rather than only the
		// content area.
		if (activity instanceof MFAbstractActivity) {
			content = ((MFAbstractActivity) activity).getContentRoot().getRootView();
		} else {
			content = activity.findViewById(android.R.id.content).getRootView();
		}

		// Before its first layout the content has zero width and cannot be blurred. In that case
		// the listener waits, and removes itself on the first measured pass so the blur runs once.
		if (content.getWidth() > 0) {
			try {
				Bitmap image = BlurBuilder.blur(content);
				finalView.setBackground(new BitmapDrawable(activity.getResources(), image));
			} catch (OutOfMemoryError e) {
				Timber.e(e);
			}
		} else {
			final View finalContent = content;
			content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				public void onGlobalLayout() {
					try {
						if (finalContent.getWidth() > 0) {
							finalContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
							Bitmap image = BlurBuilder.blur(finalContent);
							finalView.setBackground(new BitmapDrawable(activity.getResources(), image));
						}
					} catch (OutOfMemoryError e) {
						Timber.e(e);
					}
				}
			});
		}

		return view;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		miniBagBadgeText = (TextView) view.findViewById(R.id.menu_minibag_badge_text);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View root = getView();

		if (root != null) {
			// Swallow all touches
			root.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});

			// Setup list view etc
			navMenu = (RecyclerView) root.findViewById(R.id.nav_menu);
			loadMenu(true);

			View closeButton = root.findViewById(R.id.menu_close_button);
			closeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					MatchesBus.getInstance().post(new OverlayRequestEvent(14));
				}
			});

			View bagButton = root.findViewById(R.id.menu_bag_button);
			bagButton.setOnClickListener(v -> {
				MatchesBus.getInstance().post(new OverlayRequestEvent(14));

				// Avoids stacking a second ShoppingBagActivity when the bag is already the current
				// screen.
				FragmentActivity currentActivity = requireActivity();
				if (!(currentActivity instanceof ShoppingBagActivity)) {
					startActivity(new Intent(currentActivity, ShoppingBagActivity.class));
				}
			});
		}
	}

	@Subscribe
	public void onMenuItemSelected(MenuSelectionEvent event) {
		Menu item = event.getMenuItem();
		Intent linkIntent = null;

		// Branch order matters: the home check wins over the login check, and link navigation runs
		// only if neither applies.
		if (FenleRa.navigationManager.shouldNavigateToHomePage(item)) {
			MatchesBus.getInstance().post(new OverlayRequestEvent(14));
			linkIntent = new Intent(getActivity(), HomeActivity.class);
			linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(linkIntent);

		} else if ((item.getCode().equals("MensLogin") || item.getCode().equals("WomensLogin")) && FenleRa.userDefaultsManager.isLoggedIn()) {
			// A login row acts as logout when already logged in. No overlay event is posted on
			// this path.
			FenleRa.loginManager.logout(getActivity(), HomeActivity.class);
		} else if (!(getActivity() instanceof HomeActivity) && !(getActivity() instanceof NoSearchResultsActivity)) {
			// From HomeActivity or NoSearchResultsActivity, any selection not handled above is
			// ignored.
			linkIntent = FenleRa.navigationManager.createNavigationLink(getActivity(), item.getUrl());

			// A null intent means no link could be built from the URL, so nothing happens and the
			// overlay stays open.
			if (linkIntent != null) {
				MatchesBus.getInstance().post(new OverlayRequestEvent(14));
				// This screen is started through the activity with request code 1, so the
				// activity, not the fragment, receives the result.
				if (linkIntent.getComponent().getClassName().equals("com.galvitor.android.activities.UpdateShippingActivity")) {
					getActivity().startActivityForResult(linkIntent, 1);
				} else {
					startActivity(linkIntent);
				}
			}
		}
	}

	@Subscribe
	public void onGenderUpdatedEvent(GenderUpdatedEvent event) {
		// Rebuilds the menu from the gender now stored in FashionStore.
		loadMenu(false);
	}

	@Override
	public void renderBagCount(int bagCount) {

		super.renderBagCount(bagCount);

		// INVISIBLE keeps the badge's space, so the bag icon does not shift as the count changes.
		if (bagCount == 0) {
			miniBagBadgeText.setVisibility(View.INVISIBLE);
		} else {
			miniBagBadgeText.setText(String.valueOf(bagCount));
			miniBagBadgeText.setVisibility(View.VISIBLE);
		}
	}

	private void loadMenu(boolean animateButtons) {
		// load menu for genderstring saved in user state
		String genderString = FashionStore.getState().getUserState().getGenderString();
		List<Menu> menuItems = FenleRa.categoryManager.getMainMenu(genderString);

		// Each load installs a fresh layout manager and adapter, so a reload also clears scroll
		// position and any open group.
		navMenu.setLayoutManager(new AnimatedLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false, 0.28F));
		navMenu.setAdapter(new NavigationMenuAdapter(getActivity(), menuItems));
	}
}
