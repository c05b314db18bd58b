/*
 * Runs the search screen: a query field, a mens/womens toggle and two overlapping lists, of which
 * one is shown at a time (past searches or live suggestions). Submitting text, tapping a history
 * row or tapping a type-2 suggestion hands a Search to the shared search manager and shows a
 * spinner. The outcome arrives later as a ProductListingsLoadedEvent on the bus, which hides the
 * spinner and opens either the product list or the no-results screen. New searches and suggestion
 * lookups both read the one gender field, and configureView must run in onCreate before onResume
 * uses the field it assigns.
 */
package com.galvitor.android.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.config.Constants;
import com.galvitor.android.events.OverlayRequestEvent;
import com.galvitor.android.events.ProductListingsLoadedEvent;
import com.galvitor.android.models.ProductListingResults;
import com.galvitor.android.models.Search;
import com.galvitor.android.models.SearchSuggestion;
import com.galvitor.android.views.search.SearchHistoryAdapter;
import com.galvitor.android.views.search.SearchSuggestionAdapter;
import com.squareup.otto.Subscribe;

import java.util.List;

public class SearchActivity extends MFAbstractActivity {

    private ProgressBar activityIndicator;
    private EditText searchBar;
    private ListView historyList;
    private ListView suggestionList;
    /**
     * Gender sent with typed searches and suggestion lookups; it starts from the stored user
     * default and changes only through the two toggle views. History rows keep the gender stored
     * in their own Search.
     */
    private String searchGender;
    private View searchClearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Must finish before onResume, which dereferences searchBar.
        configureView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, not just the first start, so the keyboard is
        // forced open again each time the screen resumes.
        searchBar.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    private void configureView() {
        activityIndicator = (ProgressBar) findViewById(R.id.search_activity_indicator);
        // Tints the spinner opaque black; SRC_IN keeps the drawable's shape and replaces its
        // colour.
        activityIndicator.getIndeterminateDrawable().setColorFilter(0xFF000000, android.graphics.PorterDuff.Mode.SRC_IN);

        // Runs while suggestionList is still null, which is why updateRadioButtons checks it for
        // null; getGender must not return null, since updateRadioButtons calls equals on it.
        searchGender = FenleRa.userDefaultsManager.getGender();
        updateRadioButtons();

        View mensView = findViewById(R.id.search_mens);
        mensView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchGender = Constants.GENDER_MENS;
                updateRadioButtons();
            }
        });
        View womensView = findViewById(R.id.search_womens);
        womensView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchGender = Constants.GENDER_WOMENS;
                updateRadioButtons();
            }
        });

        searchBar = (EditText) findViewById(R.id.search_query_bar);
        searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // A null event comes from the keyboard's action button. With a hardware key both
                // down and up arrive, so acting only on ACTION_DOWN starts one search per press.
                // Returning true consumes the action.
                if((event == null) || (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    doSearch();
                    handled = true;
                }
                return handled;
            }
        });
        searchBar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Two characters are the threshold: "a" shows the history list, while "ab" fetches
                // suggestions. Clearing the field also lands here with length 0 and brings history
                // back.
                if(charSequence.toString().length() > 1) {
                    showSearchSuggestions(charSequence.toString());
                } else {
                    suggestionList.setVisibility(View.INVISIBLE);
                    historyList.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        historyList = (ListView) findViewById(R.id.search_history_list);
        historyList.setAdapter(new SearchHistoryAdapter(this));
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                activityIndicator.setVisibility(View.VISIBLE);
                // Reruns the stored Search as it was saved, with its own query and gender, so the
                // current toggle and the query field are ignored.
                Search search = (Search) parent.getItemAtPosition(position);
                FenleRa.searchManager.doSearch(search);
                // Refreshes the history adapter after the search manager has been handed the
                // search.
                updateSearchHistory();
                //close the keyboard
                searchBar.clearFocus();
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
            }
        });

        suggestionList = (ListView) findViewById(R.id.search_suggestion_list);
        suggestionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchSuggestion searchSuggestion = (SearchSuggestion) parent.getItemAtPosition(position);
                // type 2 suggestions are searched as text, others open their link
                if(searchSuggestion.getType() == 2) {
                    // setText fires the TextWatcher, which can reopen the suggestion list.
                    // doSearch runs afterwards and hides it again, so the order of these two calls
                    // matters.
                    searchBar.setText(searchSuggestion.getName());
                    doSearch();
                } else {
                    // Any other type leaves the search flow and opens the screen the navigation
                    // manager builds from the suggestion's URL, with no spinner or history update.
                    Intent intent = FenleRa.navigationManager.createNavigationLink(SearchActivity.this, searchSuggestion.getUrl());
                    startActivity(intent);
                }
            }
        });

        searchClearButton = findViewById(R.id.search_clear_button);
        searchClearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The resulting empty text goes through the TextWatcher, which swaps the
                // suggestions out for history.
                searchBar.setText("");
            }
        });
    }

    /**
     * Any gender other than GENDER_MENS shows the womens button as selected. If suggestions are on
     * screen, they are fetched again so they match the new gender.
     */
    private void updateRadioButtons() {
        ImageView menRadioButton = (ImageView) findViewById(R.id.search_mens_radio_button);
        ImageView womenRadioButton = (ImageView) findViewById(R.id.search_womens_radio_button);
        if(searchGender.equals(Constants.GENDER_MENS)) {
            menRadioButton.setImageResource(R.drawable.radio_button_on);
            womenRadioButton.setImageResource(R.drawable.radio_button_off);
        } else {
            menRadioButton.setImageResource(R.drawable.radio_button_off);
            womenRadioButton.setImageResource(R.drawable.radio_button_on);
        }
        if(suggestionList != null) {
            if(suggestionList.getVisibility() == View.VISIBLE) {
                showSearchSuggestions(searchBar.getText().toString());
            }
        }
    }

    /**
     * Assumes the adapter set in configureView is still in place; any other adapter type fails the
     * cast.
     */
    private void updateSearchHistory() {
        SearchHistoryAdapter adapter = (SearchHistoryAdapter) historyList.getAdapter();
        adapter.update();
    }

    /**
     * An empty query starts no search and shows no spinner, but the lists are still reset to
     * history and the keyboard still closes.
     */
    private void doSearch() {
        if(searchBar.getText() != null) {
            if(searchBar.getText().length() > 0) {
                // The spinner stays up until onSearchResultsLoaded hides it.
                activityIndicator.setVisibility(View.VISIBLE);
                Search search = new Search();
                search.setQuery(searchBar.getText().toString());
                search.setGender(searchGender);
                FenleRa.searchManager.doSearch(search);
                updateSearchHistory();
            }
        }
        suggestionList.setVisibility(View.INVISIBLE);
        historyList.setVisibility(View.VISIBLE);
        //close the keyboard
        searchBar.clearFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBar.getWindowToken(), 0);
    }

    /**
     * Looks up suggestions synchronously for the current gender and builds a new adapter on each
     * call, so a keystroke replaces the whole list rather than updating it.
     */
    private void showSearchSuggestions(String query) {
        List<SearchSuggestion> searchSuggestions = FenleRa.searchSuggestionManager.suggestionsForString(query, searchGender);
        suggestionList.setAdapter(new SearchSuggestionAdapter(this, searchSuggestions));
        suggestionList.setVisibility(View.VISIBLE);
        historyList.setVisibility(View.INVISIBLE);
    }

    @Subscribe
    @Override
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    /**
     * Hides the spinner for any result, but navigates only when the results carry a Search, whose
     * query and gender are passed on as extras.
     */
    @Subscribe
    public void onSearchResultsLoaded(ProductListingsLoadedEvent event) {
        activityIndicator.setVisibility(View.GONE);
        ProductListingResults results = event.getResults();
        if(event.getResults().getSearch() != null) {
            if(results.getSearchData() != null) {
                // With search data present, the data type decides: "recommendations" goes to the
                // no-results screen, and any other type opens the product list.
                if(results.getSearchData().getDataType().equals("recommendations")) {
                    Intent noResultsIntent = new Intent(this, NoSearchResultsActivity.class);
                    noResultsIntent.putExtra("search-term", event.getResults().getSearch().getQuery());
                    noResultsIntent.putExtra("search-gender", event.getResults().getSearch().getGender());
                    startActivity(noResultsIntent);
                } else {
                    Intent productListIntent = new Intent(this, ProductListActivity.class);
                    productListIntent.putExtra("search-term", event.getResults().getSearch().getQuery());
                    productListIntent.putExtra("search-gender", event.getResults().getSearch().getGender());
                    startActivity(productListIntent);
                }
            } else {
                // Without search data the count decides: a total of 0 opens the no-results screen,
                // while 1 or more opens the product list.
                if (results.getPagination().getTotalNumberOfResults() > 0) {
                    Intent productListIntent = new Intent(this, ProductListActivity.class);
                    productListIntent.putExtra("search-term", event.getResults().getSearch().getQuery());
                    productListIntent.putExtra("search-gender", event.getResults().getSearch().getGender());
                    startActivity(productListIntent);
                } else {
                    Intent noResultsIntent = new Intent(this, NoSearchResultsActivity.class);
                    noResultsIntent.putExtra("search-term", event.getResults().getSearch().getQuery());
                    noResultsIntent.putExtra("search-gender", event.getResults().getSearch().getGender());
                    startActivity(noResultsIntent);
                }
            }
        }
    }

    /**
     * On a touch-down while a text field has focus, a tap outside both that field and the clear
     * button drops focus and hides the keyboard. Taps on the clear button are excluded so that
     * clearing keeps the keyboard up. Raw coordinates are compared with each view's global visible
     * rectangle. The event is always passed on to super, so the tapped view still receives it.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if(v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);

                Rect crossRect = new Rect();
                searchClearButton.getGlobalVisibleRect(crossRect);

                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY()) &&
                        !crossRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
