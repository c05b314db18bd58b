/*
 * Builds the designers screen from sections fetched once in onCreate, then rebuilds the list
 * adapter whenever a filter result arrives on the event bus. Choosing a category shows a progress
 * indicator and asks the designers manager for a filter. The answer comes back later through
 * onDesignersFiltersLoaded, which hides the indicator and redraws the list. The same sections list
 * feeds the letters adapter and the child-click lookup, so positions in both match its indexes.
 */
package com.galvitor.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.databinding.ActivityDesignersBinding;
import com.galvitor.android.modules.redux.listing.SetDesignerCode;
import com.galvitor.data.models.Designer;
import com.galvitor.data.models.DesignersSection;
import com.galvitor.data.models.FilteredDesigners;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Menu;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.DesignersFiltersLoadedEvent;
import com.galvitor.domain.managers.NavigationManager;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.ui.tracking.ScreenEvent;
import com.galvitor.ui.views.designers.DesignerCategoryPickerAdapter;
import com.galvitor.ui.views.designers.DesignersAZAdapter;
import com.galvitor.ui.views.designers.DesignersAZLettersAdapter;
import com.squareup.otto.Subscribe;

import org.koin.java.KoinJavaComponent;

import java.util.List;

/**
 * The A–Z designers list of the current gender: letters down the side jump to their section, the
 * category spinner dims the designers that the chosen category lacks, and a designer opens its
 * listing.
 */
public class DesignersActivity extends MFAbstractActivity {

    /**
     * Both are resolved from Koin when the activity object is constructed, before onCreate runs.
     */
    private final NavigationManager navigationManager = KoinJavaComponent.get(NavigationManager.class);
    private final GenderStateObserver genderStateObserver = KoinJavaComponent.get(GenderStateObserver.class);

    private ActivityDesignersBinding binding;
    private List<DesignersSection> sections;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDesignersBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Any gender other than MENS gets the womens title.
        binding.designersAzHeader.setText(genderStateObserver.getValue() == Gender.MENS
                ? R.string.designers_az_mens_title : R.string.designers_az_womens_title);

        sections = FenleRa.designersManager.getDesignersForCurrentGender();
        // An empty filter lets the list draw before any category result arrives.
        showDesigners(new FilteredDesigners());
        // Returning true consumes group clicks, so tapping a section header never collapses it.
        binding.designersAzList.setOnGroupClickListener((parent, view, groupPosition, id) -> true);
        binding.designersAzList.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            // The group and child positions index sections directly, so the adapter must show
            // sections in the same order as this list.
            onDesignerClick(sections.get(groupPosition).getDesigners().get(childPosition));
            return true;
        });

        binding.designersAzAlphaList.setAdapter(new DesignersAZLettersAdapter(sections, this));
        binding.designersAzAlphaList.setOnItemClickListener(
                (parent, view, position, id) -> binding.designersAzList.setSelectedGroup(position));

        List<Menu> categories = FenleRa.categoryManager.getDesignerAZCategories();
        binding.designerAzCategorySpinner.setAdapter(new DesignerCategoryPickerAdapter(categories, this));
        binding.designerAzCategorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first category ("all categories") answers at once with an empty filter.
                binding.designerActivityIndicator.setVisibility(View.VISIBLE);
                // The indicator stays visible until onDesignersFiltersLoaded hides it.
                FenleRa.designersManager.loadFilteredDesigners(categories.get(position).getCode());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        trackScreen(new ScreenEvent.DesignersAToZ());
    }

    private void showDesigners(FilteredDesigners filteredDesigners) {
        // Each call installs a new adapter, whose groups start collapsed, so every section is
        // expanded again.
        binding.designersAzList.setAdapter(new DesignersAZAdapter(sections, filteredDesigners, this));
        for (int i = 0; i < sections.size(); i++) {
            binding.designersAzList.expandGroup(i);
        }
    }

    /**
     * As on the product page: the designer's listing is opened with its code.
     */
    private void onDesignerClick(Designer designer) {
        Intent link = navigationManager.createNavigationLink(this, designer.getUrl());
        // If the navigation manager cannot map the designer's URL, it returns null and the click
        // does nothing.
        if (link == null) {
            return;
        }
        link.putExtra("designer-code", designer.getCode());
        // The code travels on the intent in every case, and it is also dispatched to the store
        // when a dispatcher exists.
        if (dispatch != null) {
            dispatch.invoke(new SetDesignerCode(designer.getCode()));
        }
        startActivity(link);
    }

    /**
     * The whole adapter is replaced with the new filter result rather than updated in place.
     */
    @Subscribe
    public void onDesignersFiltersLoaded(DesignersFiltersLoadedEvent event) {
        binding.designerActivityIndicator.setVisibility(View.GONE);
        showDesigners(event.getDesigners());
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }
}
