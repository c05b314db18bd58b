/*
 * Runs the product listing filter panel, which switches between the list of filter groups and the
 * detail view of one group. The detail view is either a flat checkbox list or, for the designer
 * group, an expandable A to Z list beside a letter index. The detailsActive flag decides what the
 * clear, apply, close and back actions do. Taps toggle Facet objects in place. Applying from the
 * detail view asks the manager picked by the activity type to apply them and shows a spinner until
 * a ProductFiltersUpdatedEvent returns the panel to the group list.
 */
package com.galvitor.android.views.productlist;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.activities.ProductListActivity;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ProductFiltersAppliedEvent;
import com.galvitor.android.events.ProductFiltersUpdatedEvent;
import com.galvitor.android.models.DesignersSection;
import com.galvitor.android.models.Facet;
import com.galvitor.android.models.FacetGroup;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.android.views.designers.DesignersAZLettersAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class ProductListingFilterFragment extends MatchesFragment {

    private ListView filterList;
    private ListView filterDetailList;
    /**
     * Container around both designer lists; it is shown and hidden as a whole.
     */
    private View designerDetailList;
    private ListView designersAZAlphaList;
    private ExpandableListView designersAZList;
    private TextView filterByText;
    /**
     * Group opened by the last showFilterDetails call. clearSelected and the catLevel1 rule read
     * it, so it is null until a group row has been tapped.
     */
    private FacetGroup activeFacetGroup;
    /**
     * True while a group's detail view is on screen; set in showFilterDetails and cleared in
     * showFilters.
     */
    private boolean detailsActive;
    private ProgressBar activityIndicator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_plp_filters, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = getView();

        if (view != null) {

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // consumes clicks so they don't reach the views underneath
                }
            });

            this.filterList = (ListView) view.findViewById(R.id.plp_filter_list);
            this.filterDetailList = (ListView) view.findViewById(R.id.plp_filter_detail_list);
            this.designerDetailList = view.findViewById(R.id.plp_filter_designer_list);
            this.designersAZList = (ExpandableListView) view.findViewById(R.id.plp_filter_designers_az_list);
            this.designersAZAlphaList = (ListView) view.findViewById(R.id.plp_filter_designers_az_alpha_list);
            this.filterByText = (TextView) view.findViewById(R.id.filter_by_text);
            this.filterByText.setTypeface(Typeface.DEFAULT_BOLD);
            this.activityIndicator = (ProgressBar) view.findViewById(R.id.filter_activity_indicator);
            // Tints the indeterminate spinner black; updateFilters shows it and onFiltersUpdated
            // hides it again.
            this.activityIndicator.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            TextView clearButton = (TextView) view.findViewById(R.id.plp_filters_clear_button);
            clearButton.setTypeface(Typeface.DEFAULT_BOLD);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In the detail view only the open group's values are cleared. On the group
                    // list every filter is cleared through the manager and the list is rebuilt.
                    if (detailsActive) {
                        clearSelected();
                    } else {
                        clearAll();
                    }
                }
            });

            TextView applyButton = (TextView) view.findViewById(R.id.plp_filters_apply_button);
            applyButton.setTypeface(Typeface.DEFAULT_BOLD);
            applyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // From a detail view the choices go to the manager and the panel waits for the
                    // update event. From the group list an applied event is posted for other
                    // listeners.
                    if (detailsActive) {
                        updateFilters();
                    } else {
                        applyFilters();
                    }
                }
            });

            ImageView closeButton = (ImageView) view.findViewById(R.id.plp_filters_close_button);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close steps back from a detail view to the group list, and asks the host to
                    // hide the panel only from the group list; the cast requires the host to be a
                    // ProductListActivity.
                    if (detailsActive) {
                        showFilters();
                    } else {
                        ProductListActivity plp = (ProductListActivity) getActivity();
                        plp.hideFilters();
                    }
                }
            });

            updateFilterGroups();

        }

    }

    /**
     * Loads the groups from the manager matching the activity type and binds a fresh adapter, so
     * each call shows current subtitles. Type 1 uses the search manager; any other type uses the
     * product listing manager, with the shop flag true only for type 2, so type 3 passes false.
     */
    private void updateFilterGroups() {
        ProductListActivity activity = (ProductListActivity) getActivity();
        List<FacetGroup> facetGroups;

        if (activity.getActivityType() == 1) {
            facetGroups = FenleRa.searchManager.getPLPFilterFacets();
        } else {
            boolean isShop = activity.getActivityType() == 2;
            facetGroups = FenleRa.productListingManager.getPLPFilterFacets(isShop);
        }

        ProductListFilterAdapter adapter = new ProductListFilterAdapter(facetGroups, getActivity());
        filterList.setAdapter(adapter);

        filterList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FacetGroup facetGroup = (FacetGroup) parent.getItemAtPosition(position);
                showFilterDetails(facetGroup);
            }
        });
    }

    /**
     * Switches to one group's detail view and sets the title to the group name. Only the detail
     * view for this group is made visible; showFilters hides both on the way back.
     */
    private void showFilterDetails(FacetGroup facetGroup) {
        this.detailsActive = true;
        this.activeFacetGroup = facetGroup;
        this.filterList.setVisibility(View.GONE);
        this.filterByText.setText(facetGroup.getName());

        if (facetGroup.getCode().equals("designer")) {
            this.designerDetailList.setVisibility(View.VISIBLE);

            List<DesignersSection> sections = FenleRa.designersManager.designersSectionsForFacets(facetGroup.getValues());
            DesignerFilterAdapter designerFilterAdapter = new DesignerFilterAdapter(sections, getActivity());
            this.designersAZList.setAdapter(designerFilterAdapter);

            // Every letter section starts expanded, so the whole designer list can be scrolled
            // without opening groups.
            for (int i = 0; i < sections.size(); i++) {
                this.designersAZList.expandGroup(i);
            }

            this.designersAZList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    DesignerFilterAdapter designerFilterAdapter = (DesignerFilterAdapter) parent.getExpandableListAdapter();
                    Facet facet = (Facet) designerFilterAdapter.getChild(groupPosition, childPosition);
                    // Flips the tapped designer and redraws the list so its checkbox image
                    // follows.
                    facet.setActive(!facet.isActive());
                    designerFilterAdapter.notifyDataSetChanged();

                    return false;
                }
            });

            DesignersAZLettersAdapter designerAZLettersAdapter = new DesignersAZLettersAdapter(sections, getActivity());
            this.designersAZAlphaList.setAdapter(designerAZLettersAdapter);
            this.designersAZAlphaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The letter row's position is used as the group position; both adapters are
                    // built from the same sections list.
                    designersAZList.setSelectedGroup(position);
                }
            });

        } else {
            this.filterDetailList.setVisibility(View.VISIBLE);

            ProductListFilterDetailAdapter adapter = new ProductListFilterDetailAdapter(facetGroup, getActivity());
            this.filterDetailList.setAdapter(adapter);

            this.filterDetailList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Facet facet = (Facet) parent.getItemAtPosition(position);
                    facet.setActive(!facet.isActive());

                    // catLevel1 allows one active value. Activating a value clears every other
                    // one, but deactivating touches nothing else. With A active, tapping B leaves
                    // only B active; tapping B again leaves none.
                    if (activeFacetGroup.getCode().equals("catLevel1") && facet.isActive()) {
                        for (Facet f : activeFacetGroup.getValues()) {
                            if (f != facet) {
                                f.setActive(false);
                            }
                        }
                    }

                    // Redraws so the checkbox images match the changed flags.
                    ProductListFilterDetailAdapter facetAdapter = (ProductListFilterDetailAdapter) parent.getAdapter();
                    facetAdapter.notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Rebuilds the group adapter before showing it, so subtitles reflect changes made in the
     * detail view. It then hides both detail views and restores the default title.
     */
    private void showFilters() {
        updateFilterGroups();
        this.detailsActive = false;
        this.filterList.setVisibility(View.VISIBLE);
        ProductListFilterAdapter adapter = (ProductListFilterAdapter) this.filterList.getAdapter();
        adapter.notifyDataSetChanged();
        this.filterDetailList.setVisibility(View.GONE);
        this.designerDetailList.setVisibility(View.GONE);
        this.filterByText.setText(R.string.plp_filter_by);
    }

    /**
     * Returns true when the back press was used to leave a detail view, and false on the group
     * list so the caller can handle it.
     */
    public boolean onBackPressed() {
        if (this.detailsActive) {
            showFilters();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Posts on the MatchesBus instance; this fragment does not handle the event itself.
     */
    private void applyFilters() {
        MatchesBus.getInstance().post(new ProductFiltersAppliedEvent());
    }

    /**
     * Clears through the manager matching the activity type, with type 1 going to the search
     * manager, then reloads the group list.
     */
    private void clearAll() {
        ProductListActivity activity = (ProductListActivity) getActivity();

        if (activity.getActivityType() == 1) {
            FenleRa.searchManager.clearAllFilters();
        } else {
            FenleRa.productListingManager.clearAllFilters();
        }

        showFilters();
    }

    /**
     * Only deactivates the open group's values and redraws whichever detail list is showing;
     * nothing reaches a manager until apply is tapped.
     */
    private void clearSelected() {
        for (Facet facet : this.activeFacetGroup.getValues()) {
            facet.setActive(false);
        }

        if (this.activeFacetGroup.getCode().equals("designer")) {
            DesignerFilterAdapter adapter = (DesignerFilterAdapter) this.designersAZList.getExpandableListAdapter();
            adapter.notifyDataSetChanged();
        } else {
            ProductListFilterDetailAdapter adapter = (ProductListFilterDetailAdapter) this.filterDetailList.getAdapter();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the spinner and starts applying through the manager chosen by activity type. The panel
     * stays on the detail view until onFiltersUpdated runs.
     */
    private void updateFilters() {
        this.activityIndicator.setVisibility(View.VISIBLE);
        ProductListActivity activity = (ProductListActivity) getActivity();

        if (activity.getActivityType() == 1) {
            FenleRa.searchManager.applyDynamicFilters();
        } else {
            FenleRa.productListingManager.applyDynamicFilters();
        }
    }

    /**
     * Runs on a filters update event: it returns to the group list, which reloads the groups, and
     * hides the spinner. INVISIBLE keeps the spinner's layout space, unlike GONE.
     */
    @Subscribe
    public void onFiltersUpdated(ProductFiltersUpdatedEvent event) {
        showFilters();
        this.activityIndicator.setVisibility(View.INVISIBLE);
    }

}
