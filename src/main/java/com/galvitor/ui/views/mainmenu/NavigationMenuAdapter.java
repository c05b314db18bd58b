/*
 * Binds Menu items into an expandable RecyclerView for the navigation drawer, with one layout for
 * top-level rows and another for children. Top-level rows are styled from each Menu's flags and
 * code, with special cases for login, search and shop rows. The shop row holds two gender buttons
 * whose clicks come back through NavigationMenuClickListener and the static dispatch methods.
 * Expanding a row with children collapses every other group first. Rows without children, and
 * every child row, post a MenuSelectionEvent on the shared bus instead of opening.
 */
package com.galvitor.ui.views.mainmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Menu;
import com.galvitor.domain.events.GenderUpdatedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.MenuSelectionEvent;
import com.galvitor.domain.usecases.UpdateGender;
import com.galvitor.ui.config.Fonts;

import java.util.List;

import org.koin.java.KoinJavaComponent;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.Model.ParentWrapper;

public class NavigationMenuAdapter extends ExpandableRecyclerAdapter<NavigationMenuHeaderViewHolder, NavigationMenuChildViewHolder> {

	private final GenderStateObserver genderStateObserver;
	private final UpdateGender updateGender;
	private Context context;

	public NavigationMenuAdapter(Context context, List<Menu> parents) {
		super(parents);
		// Both dependencies are fetched from Koin here. The observer supplies the current gender
		// for button styling and click handling, and the use case changes it.
		this.genderStateObserver = (GenderStateObserver) KoinJavaComponent.get(GenderStateObserver.class);
		this.updateGender = (UpdateGender) KoinJavaComponent.get(UpdateGender.class);
		this.context = context;
	}

	/**
	 * These are the static entry points used by NavigationMenuClickListener, which reaches the
	 * private click handlers only through them.
	 */
	public static void dispatchWomensButtonClick(NavigationMenuAdapter adapter, View v) {
		adapter.onWomensButtonClick(v);
	}

	public static void dispatchMensButtonClick(NavigationMenuAdapter adapter, View v) {
		adapter.onMensButtonClick(v);
	}

	@Override
	public NavigationMenuHeaderViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.item_nav_menu_group, parentViewGroup, false);
		return new NavigationMenuHeaderViewHolder(view);
	}

	@Override
	public NavigationMenuChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.item_nav_menu_child, childViewGroup, false);
		return new NavigationMenuChildViewHolder(view);
	}

	/**
	 * Rows with children are expanded again after all parents are collapsed, so only this group
	 * stays open. A row without children acts as a plain link and posts a selection event rather
	 * than opening.
	 */
	@Override
	public void onParentListItemExpanded(int position) {
		// The position indexes the flattened list, whose parent entries are ParentWrapper objects
		// holding the Menu.
		ParentWrapper listItemWrapper = (ParentWrapper)this.getListItem(position);
		final Menu menu = (Menu)listItemWrapper.getParentListItem();

		if(menu.getChildren() != null && menu.getChildren().size() > 0) {
			this.collapseAllParents();
			this.expandParent(menu);
		} else {
			MatchesBus.getInstance().post(new MenuSelectionEvent(menu, MenuSelectionEvent.DRAWER));
		}
	}

	@Override
	public void onBindParentViewHolder(NavigationMenuHeaderViewHolder holder, int position, ParentListItem parentListItem) {

		final Menu menuItem = (Menu) parentListItem;

		// The background is reset because holders are recycled. Without it, a holder that last
		// showed a black row would keep that colour when reused for a row without the flag.
		holder.itemView.setBackgroundColor(Color.TRANSPARENT);

		holder.nameTextView.setText(menuItem.getName().toUpperCase());
		holder.nameTextView.setTypeface(Fonts.getFont(this.context, "Default"));
		holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
		// These default visibilities are restored on every bind, because the shop branch below
		// hides the rule and main content and shows the home content.
		holder.rule.setVisibility(View.VISIBLE);
		holder.mainContent.setVisibility(View.VISIBLE);
		holder.homeContent.setVisibility(View.GONE);
		holder.itemView.setContentDescription(menuItem.getCode());

		// Only rows with children show the arrow. INVISIBLE keeps the arrow's space in the layout
		// for the other rows.
		if (menuItem.getChildren() != null && menuItem.getChildren().size() > 0) {
			holder.imageView.setVisibility(View.VISIBLE);
		} else {
			holder.imageView.setVisibility(View.INVISIBLE);
		}

		if(menuItem.isBlackBackground()){
			holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.menu_black));
		}

		// Because && binds tighter than ||, this reads as either a colour of "red" or a code of
		// "CustomerGroup". The null check guards only the colour test, and a null code would throw
		// here and in the checks below.
		if(menuItem.getTextColour() != null && menuItem.getTextColour().equals("red") || menuItem.getCode().equals("CustomerGroup")){
			holder.nameTextView.setTextColor(Color.RED);
		} else {
			holder.nameTextView.setTextColor(Color.WHITE);
		}

		if(menuItem.isTopBoldKeyline()) {
			holder.topKeyline.setVisibility(View.VISIBLE);
		} else {
			holder.topKeyline.setVisibility(View.GONE);
		}

		if(menuItem.isBottomBoldKeyline()) {
			holder.bottomKeyline.setVisibility(View.VISIBLE);
		} else {
			holder.bottomKeyline.setVisibility(View.GONE);
		}

		// Login rows use larger text. While a user is logged in, they show the toggle name instead
		// of the name.
		if(menuItem.getCode().equals("MensLogin") || menuItem.getCode().equals("WomensLogin")){
			holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);

			if(FenleRa.userDefaultsManager.isLoggedIn()) {
				holder.nameTextView.setText(menuItem.getToggleName().toUpperCase());
			}
		}

		// Search rows show the icon and replace the upper-cased title set above with the name
		// exactly as given.
		if(menuItem.getCode().equals("MensSearch") || menuItem.getCode().equals("WomensSearch")){
			holder.searchIcon.setVisibility(View.VISIBLE);
			holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19f);
			holder.nameTextView.setText(menuItem.getName());

		} else {
			holder.searchIcon.setVisibility(View.GONE);
		}

		// The shop row swaps its main content for the home content holding the gender buttons.
		// Fresh listeners are attached on each bind, with index 0 for the menswear button and 1
		// for the womenswear button.
		if(menuItem.getCode().equals("MensShop") || menuItem.getCode().equals("WomensShop")){
			holder.homeContent.setVisibility(View.VISIBLE);
			holder.mainContent.setVisibility(View.GONE);
			holder.rule.setVisibility(View.GONE);

			holder.mensButton.setOnClickListener(new NavigationMenuClickListener(this, 0));
			holder.womensButton.setOnClickListener(new NavigationMenuClickListener(this, 1));

			// The selected gender's button gets a transparent background and white text, while the
			// other gets the black menu colour and dim white text. Any value other than MENS,
			// including null, styles womens as selected.
			if(Gender.MENS == genderStateObserver.getValue()) {
				holder.mensButton.setBackgroundColor(Color.TRANSPARENT);
				holder.womensButton.setBackgroundColor(this.context.getResources().getColor(R.color.menu_black));
				holder.mensButton.setTextColor(Color.WHITE);
				holder.womensButton.setTextColor(this.context.getResources().getColor(R.color.menu_dim_white));

			} else {
				holder.mensButton.setBackgroundColor(this.context.getResources().getColor(R.color.menu_black));
				holder.womensButton.setBackgroundColor(Color.TRANSPARENT);
				holder.womensButton.setTextColor(Color.WHITE);
				holder.mensButton.setTextColor(this.context.getResources().getColor(R.color.menu_dim_white));
			}
		}

	}

	@Override
	public void onBindChildViewHolder(NavigationMenuChildViewHolder holder, int position, final Object childListItem) {
		final Menu menuItem = (Menu)childListItem;

		holder.itemView.setContentDescription(menuItem.getCode());
		holder.titleText.setText(menuItem.getName().toUpperCase());

		// The prefix test runs on the name before it is upper-cased, so "View All" must match case
		// exactly to get the bold font.
		if(menuItem.getName().startsWith("View All")) {
			holder.titleText.setTypeface(Fonts.getFont(this.context, "Default-Bold"));
		} else {
			holder.titleText.setTypeface(Fonts.getFont(this.context, "Default"));
		}

		holder.keyline.setVisibility(View.INVISIBLE);

		// A new listener on each bind captures this row's Menu, so a recycled holder posts the
		// item it currently shows.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MatchesBus.getInstance().post(new MenuSelectionEvent(menuItem, MenuSelectionEvent.DRAWER));
			}
		});
	}

	/**
	 * The use case runs only when the current gender is MENS, so a repeat tap does not switch
	 * again. The GenderUpdatedEvent is posted either way, and NavigationMenuFragment rebuilds the
	 * menu when it receives it.
	 */
	private void onWomensButtonClick(View v) {
		if(Gender.MENS == genderStateObserver.getValue()) {
			updateGender.execute(Gender.WOMENS);
		}
		MatchesBus.getInstance().post(new GenderUpdatedEvent());
	}

	/**
	 * This mirrors the womens handler: it switches only from WOMENS and always posts the update
	 * event.
	 */
	private void onMensButtonClick(View v) {
		if(Gender.WOMENS == genderStateObserver.getValue()) {
			updateGender.execute(Gender.MENS);
		}
		MatchesBus.getInstance().post(new GenderUpdatedEvent());
	}
}
