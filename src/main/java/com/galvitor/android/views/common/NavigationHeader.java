/*
 * Fragment for the top navigation bar. It inflates the header layout, wires the menu, logo, search
 * and bag buttons, and shows an environment label, a bag-count badge and an optional HTML banner.
 * Bag and search clicks go to a NavigationHeaderPresenter, which Koin builds in onViewCreated. The
 * NavigationHeaderView methods below, grouped under presenter commands, render the badge and
 * banner, open search or the bag, and reload the mini bag. Otto bus subscribers reload the mini
 * bag or change which buttons show, and the menu and logo post their own bus events.
 */
package com.galvitor.android.views.common;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galvitor.android.R;
import com.galvitor.android.activities.CommonWebActivity;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.activities.ShoppingBagActivity;
import com.galvitor.android.activities.UpdateShippingActivity;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.BackToTopEvent;
import com.galvitor.android.events.BagUpdatedEvent;
import com.galvitor.android.events.HeaderConfigurationEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.presenters.NavigationHeaderPresenter;
import com.galvitor.android.search.SearchActivity;
import com.galvitor.android.views.NavigationHeaderView;
import com.galvitor.core.models.Banner;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.managers.NavigationManagerInterface;
import com.galvitor.managers.TransactionManagerInterface;
import com.galvitor.sharedpreferences.KeyValueDatabase;
import com.squareup.otto.Subscribe;

import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;

public class NavigationHeader extends MatchesFragment implements NavigationHeaderView
{
	// ********************************** //
	// ************ Properties ********** //
	// ********************************** //

	private ImageView menuButton;

	/**
	 * Hidden in onResume when the host is SearchActivity, and its click listener does nothing
	 * there as well.
	 */
	private ImageView searchButton;

	/**
	 * Typed as a plain View because only its visibility and click listener are used.
	 */
	private View bagButton;

	/**
	 * renderBagCount hides this badge for zero and writes the count otherwise.
	 */
	private TextView badgeText;

	/**
	 * Set in onViewCreated; the bag click listener reads it only when tapped, so it is assigned
	 * before any click.
	 */
	private NavigationHeaderPresenter presenter;

	/**
	 * Resolved from Koin when the fragment is constructed, so these definitions must be registered
	 * before any instance is created.
	 */
	private final TransactionManagerInterface transactionManager = KoinJavaComponent.get(TransactionManagerInterface.class);
	private final NavigationManagerInterface navigationManager = KoinJavaComponent.get(NavigationManagerInterface.class);
	private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);


	// ********************************** //
	// ********* Lifecycle **************** //
	// ********************************** //

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false, so the container only supplies layout parameters and the fragment
		// manager attaches the returned view.
		View view = inflater.inflate(R.layout.fragment_nav_header, container, false);

		menuButton = view.findViewById(R.id.navbar_menu_button);
		searchButton = view.findViewById(R.id.navbar_search_button);
		bagButton = view.findViewById(R.id.navbar_minibag_button);
		badgeText = view.findViewById(R.id.navbar_minibag_badge_text);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Koin builds the presenter with this fragment supplied as its construction parameter.
		presenter = KoinJavaComponent.get(NavigationHeaderPresenter.class, null,
				() -> ParametersHolderKt.parametersOf(this));
	}

	@Override public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);

		// onActivityCreated runs after onCreateView and onViewCreated, so the button fields are
		// already assigned when listeners are attached here.
		if (getView() != null)
		{
			// The menu button only posts an overlay request on the shared bus and opens nothing
			// itself.
			menuButton.setOnClickListener(v -> MatchesBus.getInstance().post(new OverlayRequestEvent(13)));

			ImageView matchesLogo = getView().findViewById(R.id.navbar_logo);

			if(Constants.TIME_MACHINE){
				matchesLogo.setImageResource(R.drawable.logo_stopwatch);
			}

			// Outside HomeActivity this starts HomeActivity with CLEAR_TOP, so an existing home
			// instance is brought forward and activities above it are finished; inside
			// HomeActivity it posts BackToTopEvent instead.
			matchesLogo.setOnClickListener(v -> {
				if (!(getActivity() instanceof HomeActivity)) {
					Intent intent = new Intent(getActivity(), HomeActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					MatchesBus.getInstance().post(new BackToTopEvent());
				}
			});

			TextView environmentLabel = getView().findViewById(R.id.navbar_env_label);

			String environment = preferences.getString("test-environment", "www.");
			if (!environment.contains("www."))
			{
				environmentLabel.setText(environment.substring(0, environment.indexOf(".")));
				environmentLabel.setVisibility(View.VISIBLE);
			}
			else
			{
				environmentLabel.setVisibility(View.GONE);
			}

			bagButton.setOnClickListener(v -> presenter.onShoppingBagClicked());

			searchButton.setOnClickListener(v -> {
				if (!(getActivity() instanceof SearchActivity)) presenter.onSearchButtonClicked();
			});

		}
	}

	@Override public void onResume()
	{
		super.onResume();

		// If in search activity make the button invisible
		if (getActivity() instanceof SearchActivity)
		{
			// INVISIBLE rather than GONE keeps the button's space, so the rest of the header does
			// not shift.
			searchButton.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void renderBagCount(int bagCount) {
		super.renderBagCount(bagCount);
		// Zero hides the badge but keeps its space; any other value, including a negative one, is
		// shown as its decimal text.
		if (bagCount == 0) {
			badgeText.setVisibility(View.INVISIBLE);
		} else {
			badgeText.setText(String.valueOf(bagCount));
			badgeText.setVisibility(View.VISIBLE);
		}
	}

	@Subscribe public void onBagUpdated(BagUpdatedEvent bagUpdatedEvent)
	{
		// Same call as loadMiniBag, made whenever the bus delivers a bag update.
		transactionManager.initialiseMiniBag();
	}

	@Subscribe
	public void onHeaderConfiguration(HeaderConfigurationEvent event) {
		// Type 1 in CommonWebActivity hides all three buttons, type 3 there hides bag and search
		// but shows the menu, and type 2 in UpdateShippingActivity hides only the menu and leaves
		// the others as they were.
		if (event.getType() == 1 && getActivity() instanceof CommonWebActivity) {
			bagButton.setVisibility(View.INVISIBLE);
			searchButton.setVisibility(View.INVISIBLE);
			menuButton.setVisibility(View.INVISIBLE);

		} else if (event.getType() == 3 && getActivity() instanceof CommonWebActivity) {
			bagButton.setVisibility(View.INVISIBLE);
			searchButton.setVisibility(View.INVISIBLE);
			menuButton.setVisibility(View.VISIBLE);
		}
		else if (event.getType() == 2 && getActivity() instanceof UpdateShippingActivity) {
			menuButton.setVisibility(View.INVISIBLE);
		}
		else {
			// Reached for any other type and also for types 1 and 3 outside CommonWebActivity or
			// type 2 outside UpdateShippingActivity, restoring all three buttons.
			menuButton.setVisibility(View.VISIBLE);
			bagButton.setVisibility(View.VISIBLE);
			searchButton.setVisibility(View.VISIBLE);
		}

	}


	// **************************************** //
	// ********* Presenter commands ************* //
	// **************************************** //

	@Override public void updateBanner(@Nullable Banner banner)
	{
		View rootView = getView();
		if (rootView != null)
		{
			View bannerFrame = rootView.findViewById(R.id.frame_banner);

			// A banner shows only when its text contains "html". Otherwise, if the frame is
			// visible in HomeActivity, the activity is recreated instead of hiding the frame;
			// elsewhere, or when the frame is already hidden, the frame is set to GONE.
			if (banner == null || banner.getText() == null || !banner.getText().contains("html"))
			{
				// Recreate the home activity if a banner was showing
				if (bannerFrame.getVisibility() == View.VISIBLE && getActivity() instanceof HomeActivity)
				{
					getActivity().recreate();
				}
				else
				{
					bannerFrame.setVisibility(View.GONE);
				}
			}
			else
			{
				bannerFrame.setVisibility(View.VISIBLE);

				WebView headerBannerView = rootView.findViewById(R.id.header_banner_view);
				headerBannerView.setBackgroundColor(Color.BLACK);
				// The asset base URL lets relative references in the banner HTML resolve against
				// the app's assets folder.
				headerBannerView.loadDataWithBaseURL("file:///android_asset/", banner.getText(), "text/html", "UTF-8", null);
			}
		}
	}

	@Override public void clearBanner()
	{
		View rootView = getView();
		if (rootView != null)
		{
			View bannerFrame = rootView.findViewById(R.id.frame_banner);
			// Unlike updateBanner this checks the frame for null, so it returns quietly when the
			// frame is not found.
			if (bannerFrame != null)
			{
				bannerFrame.setVisibility(View.GONE);
			}
		}
	}

	@Override public void navigateToSearch()
	{
		// A null intent from the navigation manager means nothing happens.
		final Intent intent = navigationManager.createNavigationLink(getActivity(), "/search");
		if (intent != null)
		{
			// setFlags replaces any flags the navigation manager set rather than adding to them.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);

			if (getActivity() != null)
			{
				getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
			}
		}
	}

	@Override public void navigateToShoppingBag()
	{
		// requireActivity throws IllegalStateException if the fragment is not attached.
		startActivity(new Intent(requireActivity(), ShoppingBagActivity.class));
	}

	@Override public void loadMiniBag()
	{
		transactionManager.initialiseMiniBag();
	}
}
