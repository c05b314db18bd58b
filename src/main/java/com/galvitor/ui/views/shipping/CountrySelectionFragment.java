/*
 * Lets the user pick a shipping country. The choice comes from an expandable list built from the
 * stored country history and the configured countries, or from a filtered suggestion list shown
 * while search text is present. All views are looked up and wired in onActivityCreated, and
 * onResume relies on that having run. A text watcher swaps between the two lists: non-empty text
 * rebuilds suggestions through showSearchSuggestions, and empty text restores the expandable list.
 * Every pick passes the Country to the host UpdateShippingActivity and asks it to hide this
 * screen, so the fragment must be hosted by that activity.
 */
package com.galvitor.ui.views.shipping;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.ui.activities.UpdateShippingActivity;
import com.galvitor.ui.views.common.MatchesFragment;
import com.galvitor.data.models.Country;

import java.util.ArrayList;
import java.util.List;

public class CountrySelectionFragment extends MatchesFragment {

    // Views
    private EditText searchBar;
    private ListView suggestionList;
    private ExpandableListView countryList;
    private View searchClearButton;
    private View searchPlaceholder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment framework adds the
        // returned view itself.
        return inflater.inflate(R.layout.fragment_country_selection, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // If there is no view, nothing is wired and every view field stays null.
        final View view = getView();
        if (view != null) {

            // Create an empty click listener so clicks don't go through to views below
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignore
                }
            });

            // Close button
            View closeButton = view.findViewById(R.id.country_selection_close_button);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The host must be UpdateShippingActivity, because any other activity makes
                    // this cast throw a ClassCastException.
                    UpdateShippingActivity parentActivity = (UpdateShippingActivity)getActivity();
                    parentActivity.hideCountrySelection();
                }
            });

            // Recently used and all countries list
            countryList = (ExpandableListView)view.findViewById(R.id.country_list);
            CountryListAdapter adapter =
                    new CountryListAdapter(getActivity(),
                            FenleRa.localDataManager.getCountryHistory(),
                            FenleRa.configDataManager.getCountries());
            countryList.setAdapter(adapter);
            // Both groups start expanded. Because the group click listener below consumes every
            // group click, they stay open.
            countryList.expandGroup(0);
            countryList.expandGroup(1);
            countryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true; // prevents group collapse
                }
            });
            countryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The child under the tapped group and position is the Country to use. It is
                    // stored on the activity before the selection screen is hidden.
                    Country country = (Country)parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                    UpdateShippingActivity parentActivity = (UpdateShippingActivity)getActivity();
                    parentActivity.setCurrentCountry(country);
                    parentActivity.hideCountrySelection();
                    return true;
                }
            });

            // Country suggestion list (only shows when filtering)
            suggestionList = (ListView)view.findViewById(R.id.country_suggestions_list);
            suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // Rows come from the SimpleCountryListAdapter set in showSearchSuggestions, so
                    // each item here is a Country.
                    Country country = (Country)parent.getItemAtPosition(position);
                    UpdateShippingActivity parentActivity = (UpdateShippingActivity)getActivity();
                    parentActivity.setCurrentCountry(country);
                    parentActivity.hideCountrySelection();

                    // Hide soft input
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // searchBar is assigned further down in this method, before any click can
                    // arrive.
                    imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);

                }
            });

            // Search View
            searchPlaceholder = view.findViewById(R.id.searchbar_placeholder);

            searchBar = (EditText)view.findViewById(R.id.country_search);
            searchBar.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Update suggestion and show 'clear' button
                    if (s.toString().length() > 0) {
                        showSearchSuggestions(s.toString());
                        // searchClearButton is assigned only after this watcher is added, so any
                        // text change before that assignment would find the field null.
                        searchClearButton.setVisibility(View.VISIBLE);
                        searchPlaceholder.setVisibility(View.INVISIBLE);

                    // Show expandable list of all countries
                    } else {
                        suggestionList.setVisibility(View.INVISIBLE);
                        countryList.setVisibility(View.VISIBLE);
                        searchClearButton.setVisibility(View.INVISIBLE);
                        searchPlaceholder.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            searchClearButton = view.findViewById(R.id.search_clear_button);
            searchClearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Setting empty text fires onTextChanged, which hides the suggestions and
                    // shows the full list and placeholder again.
                    searchBar.setText("");

                    // Hide soft keyboard
                    InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);

                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clear search text
        searchBar.setText("");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Builds a new adapter on every call, keeping the order of the configured countries. A country
     * matches when its lowercased name contains the text or its lowercased ISO code equals the
     * text. For example, "de" matches every name containing "de" plus the country whose code is
     * "DE".
     */
    private void showSearchSuggestions(String searchText) {

        // Adjust list visibility
        searchText = searchText.toLowerCase();
        countryList.setVisibility(View.INVISIBLE);
        suggestionList.setVisibility(View.VISIBLE);

        // Filter list of countries
        List<Country> countries = new ArrayList<>();
        for (Country country : FenleRa.configDataManager.getCountries()) {
            if (country.getName().toLowerCase().contains(searchText)) {
                countries.add(country);
            } else {
                // This check is reached only when the name did not match, so no country is added
                // twice.
                if (country.getIsoCode().toLowerCase().equals(searchText)) {
                    countries.add(country);
                }
            }
        }

        // A fresh adapter replaces the previous one on each keystroke.
        SimpleCountryListAdapter adapter = new SimpleCountryListAdapter(getActivity(), countries);
        suggestionList.setAdapter(adapter);
    }
}
