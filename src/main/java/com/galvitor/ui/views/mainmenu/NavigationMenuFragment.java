/*
 * Shows the navigation drawer as a fragment whose background is a blurred capture of the host
 * activity's content. Its RecyclerView holds a NavigationMenuAdapter built for the current gender.
 * Otto subscriptions link it to the adapter: a GenderUpdatedEvent rebuilds the menu, and a
 * MenuSelectionEvent becomes navigation, a logout, or nothing. The list and button handlers are
 * set up in onActivityCreated, after onViewCreated has found the bag badge, and loadMenu depends
 * on navMenu being assigned there.
 */
package com.galvitor.ui.views.mainmenu;

import android.annotation.SuppressLint;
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
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.models.Menu;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.GenderUpdatedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.MenuSelectionEvent;
import com.galvitor.ui.AnimatedLinearLayoutManager;
import com.galvitor.ui.BlurBuilder;
import com.galvitor.ui.activities.HomeActivity;
import com.galvitor.ui.activities.MFAbstractActivity;
import com.galvitor.ui.activities.ShoppingBagActivity;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.List;

import org.koin.java.KoinJavaComponent;
import app.effects.EffectsUtils;
import com.squareup.otto.Subscribe;

public class NavigationMenuFragment extends MatchesFragment {

	private final GenderStateObserver genderStateObserver;

	private RecyclerView navMenu;
	private TextView miniBagBadgeText;

	public NavigationMenuFragment() {
		genderStateObserver = (GenderStateObserver) KoinJavaComponent.get(GenderStateObserver.class);
	}

	/**
	 * This is the static entry point used by the bag button's click lambda.
	 */
	public static void onBagButtonClick(NavigationMenuFragment fragment, View view) {
		fragment.openShoppingBag(view);
	}

	private void openShoppingBag(View view) {
		MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION));
		FragmentActivity activity = requireActivity();
		// The bag screen is started only when it is not already the host, so it never opens on top
		// of itself.
		if(!(activity instanceof ShoppingBagActivity)) {
			startActivity(new Intent(activity, ShoppingBagActivity.class));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_nav_menu, container, false);
		
		final Activity activity = getActivity();
		final View content;
		
		// MFAbstractActivity hosts provide their own content root. Other hosts fall back to the
		// platform content frame, and the root view of either is blurred.
		if(activity instanceof MFAbstractActivity) {
			content = ((MFAbstractActivity)activity).getContentRoot().getRootView();
		} else {
			content = activity.findViewById(android.R.id.content).getRootView();
		}
		
		// A view that has not been laid out has zero width and cannot be captured, so the blur
		// waits for a layout pass. The listener removes itself on the first pass with a positive
		// width, so the blur runs once.
		if(content.getWidth() > 0) {
			try {
				Bitmap bitmap = BlurBuilder.blur(content);
				view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
			} catch(OutOfMemoryError error) {
				MLog.log(error);
			}
		} else {
			content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					try {
						if(content.getWidth() <= 0) { return; }
						content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						Bitmap bitmap = BlurBuilder.blur(content);
						view.setBackground(new BitmapDrawable(activity.getResources(), bitmap));
					} catch(OutOfMemoryError error) {
						MLog.log(error);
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

	@SuppressLint("UnsafeOptInUsageError")
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		final View v = getView();
		
		if(v == null) {
			return;
		}

		// Returning true consumes every touch that reaches the root view, so those touches are not
		// passed on.
		v.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});

		// navMenu must be assigned before loadMenu, which sets its layout manager and adapter.
		navMenu = (RecyclerView) v.findViewById(R.id.nav_menu);
		loadMenu();

		v.findViewById(R.id.menu_close_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION, MatchesBus.getInstance());
			}
		});

		v.findViewById(R.id.menu_bag_button).setOnClickListener(view -> onBagButtonClick(this, view));
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onGenderUpdatedEvent(GenderUpdatedEvent event) {
		loadMenu();
	}

	@SuppressWarnings("unused")
	@Subscribe
	public void onMenuItemSelected(MenuSelectionEvent event) {
		Menu menuItem = event.getMenuItem();
		final Activity activity = getActivity();

		if (FenleRa.navigationManager.shouldNavigateToHomePage(menuItem)) {
			MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION));
			Intent intent = new Intent(getActivity(), HomeActivity.class);
			// With CLEAR_TOP, any activities above an existing HomeActivity in the task are closed
			// rather than a new copy being stacked on them.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if ((menuItem.getCode().equals("MensLogin") || menuItem.getCode().equals("WomensLogin"))
			&& FenleRa.userDefaultsManager.isLoggedIn()) {
			FenleRa.loginManager.logout(getActivity(), HomeActivity.class);
		} else {
			if (!(activity instanceof HomeActivity)) {
				Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), menuItem.getUrl());
				if(intent != null) {
					MatchesBus.getInstance().post(new OverlayRequestEvent(OverlayRequestEvent.TYPE_CLOSE_NAVIGATION));
					//The shipping update screen is opened for a result.
					if (intent.getComponent().getClassName().equals("com.galvitor.ui.activities.UpdateShippingActivity")) {
						// The intent is started from the activity rather than the fragment, so the
						// result with request code 1 is delivered to the activity.
						activity.startActivityForResult(intent, 1);
					} else {
						startActivity(intent);
					}
				}
			}
		}
	}

	/**
	 * A new layout manager and adapter are built on every call, so each reload drops any expanded
	 * group.
	 */
	private void loadMenu() {
		List<Menu> menuItems = FenleRa.categoryManager.getMainMenu(this.genderStateObserver.getValue());
		navMenu.setLayoutManager(new AnimatedLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false, 0.28f));
		navMenu.setAdapter(new NavigationMenuAdapter(getActivity(), menuItems));
	}

	@Override
	public void renderBagCount(int bagSize) {
		super.renderBagCount(bagSize);

		// A count of zero hides the badge with INVISIBLE, which keeps its space in the layout. Any
		// other count is shown as its decimal text.
		if (bagSize == 0) {
			miniBagBadgeText.setVisibility(View.INVISIBLE);
		} else {
			miniBagBadgeText.setText(String.valueOf(bagSize));
			miniBagBadgeText.setVisibility(View.VISIBLE);
		}
	}

}
