/*
 * Renders the main navigation menu as an expandable list. Each top-level Menu becomes a header row
 * and its children become child rows, both styled from the Menu's flags and code. Tapping a child,
 * or expanding a header that has no children, posts a MenuSelectionEvent on MatchesBus for a
 * subscriber to act on. Shop headers instead show a two-button gender toggle; it can dispatch a
 * SetGenderString action to FashionStore and always posts a GenderUpdatedEvent so the menu can be
 * rebuilt for the new gender. Expanding a header with children calls collapseAllParents before
 * expanding that header again.
 */
package com.galvitor.android.views.mainmenu;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;
import com.bignerdranch.expandablerecyclerview.Model.ParentWrapper;
import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.GenderUpdatedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.MenuSelectionEvent;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.Menu;
import com.galvitor.redux.FashionStore;
import com.galvitor.redux.user.SetGenderString;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Adapter for rendering the navigation menu items in the expandable spinny menu thing
 */
public class NavigationMenuAdapter extends ExpandableRecyclerAdapter<NavigationMenuHeaderViewHolder, NavigationMenuChildViewHolder> {

    /**
     * Used for the layout inflaters, fonts and colour resources, and kept for the adapter's whole
     * lifetime.
     */
    private Context context;

    public NavigationMenuAdapter(Context context, List<Menu> items) {
        super(items);
        this.context = context;
    }

    @Override
    public NavigationMenuHeaderViewHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        // attachToRoot is false because the RecyclerView attaches item views itself; attaching
        // here would add the row twice.
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_nav_menu_group, parentViewGroup, false);
        NavigationMenuHeaderViewHolder vh = new NavigationMenuHeaderViewHolder(v);
        return vh;
    }

    @Override
    public NavigationMenuChildViewHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        final LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.item_nav_menu_child, childViewGroup, false);
        NavigationMenuChildViewHolder vh = new NavigationMenuChildViewHolder(v);
        return vh;
    }

    @Override
    public void onBindParentViewHolder(NavigationMenuHeaderViewHolder holder, int position, ParentListItem parentListItem) {
        // The cast assumes every parent item is a Menu, as given to the constructor.
        final Menu menuItem = (Menu) parentListItem;

        // View holders are recycled, so every bind resets background, text and visibility before
        // applying this item's flags; otherwise a black or shop row could leak its look into
        // another item.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT);
        holder.nameTextView.setText(menuItem.getName().toUpperCase());
        holder.nameTextView.setTypeface(Fonts.getFont(this.context, "Default"));
        holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        holder.rule.setVisibility(View.VISIBLE);
        holder.mainContent.setVisibility(View.VISIBLE);
        holder.homeContent.setVisibility(View.GONE);

        // The content description carries the menu code rather than the visible name.
        holder.itemView.setContentDescription(menuItem.getCode());

        // INVISIBLE rather than GONE keeps the arrow's space, so titles line up whether or not the
        // row has children.
        if (menuItem.getChildren() != null && menuItem.getChildren().size() > 0) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.INVISIBLE);
        }

        if (menuItem.isBlackBackground()) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(R.color.menu_black));
        }

        // && binds tighter than ||, so the text is red when textColour is "red" or when the code
        // is "CustomerGroup", whatever its colour; only getTextColour is null-checked.
        if (menuItem.getTextColour() != null && menuItem.getTextColour().equals("red") || menuItem.getCode().equals("CustomerGroup")) {
            holder.nameTextView.setTextColor(Color.RED);
        } else {
            holder.nameTextView.setTextColor(Color.WHITE);
        }

        if (menuItem.isTopBoldKeyline()) {
            holder.topKeyline.setVisibility(View.VISIBLE);
        } else {
            holder.topKeyline.setVisibility(View.GONE);
        }
        if (menuItem.isBottomBoldKeyline()) {
            holder.bottomKeyline.setVisibility(View.VISIBLE);
        } else {
            holder.bottomKeyline.setVisibility(View.GONE);
        }

        // Login rows get larger text and, once logged in, show the toggle name; the fragment
        // treats the same codes as a logout when logged in.
        if (menuItem.getCode().equals("MensLogin") || menuItem.getCode().equals("WomensLogin")) {
            holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);

            if (FenleRa.userDefaultsManager.isLoggedIn()) {
                holder.nameTextView.setText(menuItem.getToggleName().toUpperCase());
            }
        }

        // Search rows replace the upper-cased title set above with the name as given.
        if (menuItem.getCode().equals("MensSearch") || menuItem.getCode().equals("WomensSearch")) {
            holder.searchIcon.setVisibility(View.VISIBLE);
            holder.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            holder.nameTextView.setText(menuItem.getName());
        } else {
            holder.searchIcon.setVisibility(View.GONE);
        }

        // Shop rows hide the normal title area and rule and show the gender toggle instead.
        if (menuItem.getCode().equals("MensShop") || menuItem.getCode().equals("WomensShop")) {
            // load genderstring saved from user state
            String genderString = FashionStore.getState().getUserState().getGenderString();

            holder.homeContent.setVisibility(View.VISIBLE);
            holder.mainContent.setVisibility(View.GONE);
            holder.rule.setVisibility(View.GONE);

            // genderString is captured when the row is bound, so a tap compares against that
            // value. An action is dispatched only when the tapped gender differs from it, but the
            // event is posted either way.
            holder.mensButton.setOnClickListener(v -> {

                if (genderString.equals("womens")) {
                    // update genderstring
                    Function1[] stateSubscriber = new Function1[1];
                    // The subscriber lambda stores the second argument it receives in the one-slot
                    // array. The function returned by subscribe is invoked at once, and only if
                    // something was stored is it called with the action and then cleared.
                    FashionStore.getInstance().subscribe((fashionState, function1) -> {
                        stateSubscriber[0] = function1;
                        return null;
                    }).invoke();

                    if (stateSubscriber[0] != null) {
                        stateSubscriber[0].invoke(new SetGenderString("mens"));
                        stateSubscriber[0] = null;

                    }
                }

                // Posted even when no action was dispatched, so listeners reload the menu on every
                // tap.
                MatchesBus.getInstance().post(new GenderUpdatedEvent());
            });

            holder.womensButton.setOnClickListener(v -> {

                if (genderString.equals("mens")) {
                    // update genderstring
                    Function1[] stateSubscriber = new Function1[1];
                    FashionStore.getInstance().subscribe((fashionState, function1) -> {
                        stateSubscriber[0] = function1;
                        return null;
                    }).invoke();

                    if (stateSubscriber[0] != null) {
                        stateSubscriber[0].invoke(new SetGenderString("womens"));
                        stateSubscriber[0] = null;

                    }
                }
                MatchesBus.getInstance().post(new GenderUpdatedEvent());
            });

            // The selected gender gets a transparent background and white text, the other gets
            // menu_black and dim text. Any value other than "mens" renders womens as selected.
            if (genderString.equals("mens")) {
                holder.mensButton.setBackgroundColor(Color.TRANSPARENT);
                holder.womensButton.setBackgroundColor(context.getResources().getColor(R.color.menu_black));
                holder.mensButton.setTextColor(Color.WHITE);
                holder.womensButton.setTextColor(context.getResources().getColor(R.color.menu_dim_white));
            } else {
                holder.mensButton.setBackgroundColor(context.getResources().getColor(R.color.menu_black));
                holder.womensButton.setBackgroundColor(Color.TRANSPARENT);
                holder.womensButton.setTextColor(Color.WHITE);
                holder.mensButton.setTextColor(context.getResources().getColor(R.color.menu_dim_white));
            }

        }
    }

    @Override
    public void onBindChildViewHolder(NavigationMenuChildViewHolder holder, int position, Object childListItem) {
        // Children, like parents, are cast to Menu. The "View All" check runs on the name before
        // upper-casing and is case-sensitive.
        final Menu menuItem = (Menu) childListItem;
        holder.itemView.setContentDescription(menuItem.getCode());
        holder.titleText.setText(menuItem.getName().toUpperCase());

        if (menuItem.getName().startsWith("View All")) {
            holder.titleText.setTypeface(Fonts.getFont(this.context, "Default-Bold"));
        } else {
            holder.titleText.setTypeface(Fonts.getFont(this.context, "Default"));
        }

        // INVISIBLE hides the child keyline while keeping its space.
        holder.keyline.setVisibility(View.INVISIBLE);

        // A new listener is set on every bind, replacing the old one, so a recycled row always
        // posts the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new MenuSelectionEvent(menuItem, 0));
            }
        });
    }

    @Override
    public void onParentListItemExpanded(int position) {
        // getListItem returns the wrapper at the flattened list position; the Menu is unwrapped
        // from it.
        ParentWrapper parentWrapper = (ParentWrapper) getListItem(position);
        Menu selectedMenuItem = (Menu) parentWrapper.getParentListItem();

        // Headers without children behave as links: they post a selection instead of opening a
        // group.
        if (selectedMenuItem.getChildren() != null && selectedMenuItem.getChildren().size() > 0) {
            collapseAllParents();
            expandParent(selectedMenuItem);
        } else {
            MatchesBus.getInstance().post(new MenuSelectionEvent(selectedMenuItem, 0));
        }
    }
}
