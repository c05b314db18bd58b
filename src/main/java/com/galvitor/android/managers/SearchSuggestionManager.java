/*
 * Builds type-ahead suggestions from three sources: designers for the gender, the gender's menu
 * categories, and popular searches downloaded from the service. A term matches a name that starts
 * with it or has a later word starting with it, compared in lower case, and each source stops at
 * five matches. Designers come first; categories and then popular terms are appended only when no
 * suggestion with the same name, ignoring case, is already present. Popular searches load
 * asynchronously at construction and on refreshLanguage, and add nothing until a download
 * succeeds.
 */
package com.galvitor.android.managers;

import com.galvitor.android.models.DesignersSection;
import com.galvitor.android.models.PopularSearches;
import com.galvitor.android.models.SearchSuggestion;
import com.galvitor.android.networking.MFService;
import com.galvitor.core.models.Designer;
import com.galvitor.core.models.Menu;
import com.galvitor.redux.FashionStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SearchSuggestionManager {

    private static final int MAX_CATEGORIES = 5;
    private static final int MAX_DESIGNERS = 5;
    private static final int MAX_TERMS = 5;

    private final CategoryManager categoryManager;
    private final DesignersManager designersManager;
    private PopularSearches popularSearches;

    public SearchSuggestionManager(CategoryManager categoryManager, DesignersManager designersManager) {
        this.categoryManager = categoryManager;
        this.designersManager = designersManager;
        downloadPopularSearches();
    }

    public List<SearchSuggestion> suggestionsForString(String searchString, String gender) {

        List<SearchSuggestion> suggestions = new ArrayList<>();

        // Designers are added without deduplication, so they win over a category or popular term
        // with the same name.
        suggestions.addAll(filterDesigners(searchString.toLowerCase(), gender));
        addAndDedupe(suggestions, filterCategories(searchString.toLowerCase(), gender));
        addAndDedupe(suggestions, filterPopular(searchString.toLowerCase(), gender));

        return suggestions;
    }

    private List<SearchSuggestion> filterCategories(String searchSting, String gender) {
        // Only top-level categories flagged as home page categories are searched, each one walked
        // recursively.
        List<Menu> mainCategories = categoryManager.getMainMenu(gender);
        List<Menu> filteredCategories = new ArrayList<>();

        for (Menu category : mainCategories) {
            if (category.isHomePageCategory()) {
                addCategoryStartingWith(category, searchSting, filteredCategories);
                // Stops as soon as five categories are found; the recursion also stops itself at
                // that limit.
                if (filteredCategories.size() >= MAX_CATEGORIES) {
                    return suggestionsForCategories(filteredCategories);
                }
            }
        }

        return suggestionsForCategories(filteredCategories);
    }

    private List<SearchSuggestion> filterDesigners(String searchString, String gender) {
        List<DesignersSection> allDesignerSections = designersManager.getDesignersForGender(gender);
        List<SearchSuggestion> suggestions = new ArrayList<>();

        for (DesignersSection section : allDesignerSections) {
            for (Designer designer : section.getDesigners()) {
                // E.g. the term "bag" matches "Bags" by prefix and "Tote Bags" through " bag", but
                // not "Handbags".
                if (designer.getName().toLowerCase().startsWith(searchString) ||
                        designer.getName().toLowerCase().contains(" " + searchString)) {
                    // type 0: designer suggestion
                    suggestions.add(new SearchSuggestion(0, designer.getName(),
                            designer.getUrl(), designer.getCode()));
                }
                if (suggestions.size() >= MAX_DESIGNERS) {
                    return suggestions;
                }
            }
        }

        return suggestions;
    }

    private List<SearchSuggestion> filterPopular(String searchString, String gender) {
        List<SearchSuggestion> suggestions = new ArrayList<>();

        // Null until the first successful download.
        if (popularSearches == null) {
            return suggestions;
        }

        List<String> popular;
        // Any gender other than "mens" uses the women's list.
        if (gender.equals("mens")) {
            popular = popularSearches.getMens();
        } else {
            popular = popularSearches.getWomens();
        }

        for (String term : popular) {
            if (term.toLowerCase().startsWith(searchString) ||
                    term.toLowerCase().contains(" " + searchString)) {
                // type 2: popular search suggestion
                suggestions.add(new SearchSuggestion(2, term, null, null));
            }
            if (suggestions.size() >= MAX_TERMS) {
                break;
            }
        }

        return suggestions;
    }

    private void addCategoryStartingWith(Menu rootCategory, String searchString, List<Menu> filteredCategories) {
        // The "View All" check is case-sensitive and runs on the original name; such an entry is
        // skipped itself, but its children are still searched.
        if (!rootCategory.getName().startsWith("View All") && (rootCategory.getName().toLowerCase().startsWith(searchString) ||
                rootCategory.getName().toLowerCase().contains(" " + searchString))) {
            filteredCategories.add(rootCategory);
            if (filteredCategories.size() >= MAX_CATEGORIES) {
                return;
            }
        }

        // Recursion enters only searchable children; a child that is not searchable is skipped
        // along with its whole subtree.
        if (rootCategory.getChildren() == null || rootCategory.getChildren().isEmpty()) {
            return;
        }

        for (Menu child : rootCategory.getChildren()) {
            if (child.isSearchable()) {
                addCategoryStartingWith(child, searchString, filteredCategories);
            }
            if (filteredCategories.size() >= MAX_CATEGORIES) {
                return;
            }
        }
    }

    /**
     * Each item is checked against every entry already in source, comparing lower-cased names
     * only, so type, URL and code play no part.
     */
    private void addAndDedupe(List<SearchSuggestion> source, List<SearchSuggestion> add) {
        for (SearchSuggestion itemToAdd : add) {
            boolean exists = false;
            for (SearchSuggestion searchSuggestion : source) {
                if (searchSuggestion.getName().toLowerCase().equals(itemToAdd.getName().toLowerCase())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                source.add(itemToAdd);
            }
        }
    }

    private List<SearchSuggestion> suggestionsForCategories(List<Menu> categories) {

        // Sorts in place by category level ascending, then by name.
        Collections.sort(categories, new CategoryComparator());

        List<SearchSuggestion> suggestions = new ArrayList<>();
        for (Menu category : categories) {
            // type 1: category suggestion
            suggestions.add(new SearchSuggestion(1, category.getName(), category.getUrl(), category.getCode()));
        }
        return suggestions;
    }

    /**
     * Downloads popular searches again with the store's current language parameter; until that
     * response arrives, the previous terms stay in use.
     */
    public void refreshLanguage() {
        downloadPopularSearches();
    }

    private static class CategoryComparator implements Comparator<Menu> {
        @Override
        public int compare(Menu category1, Menu category2) {
            if (category1.getCategoryLevel() > category2.getCategoryLevel()) {
                return 1;
            }
            if (category1.getCategoryLevel() < category2.getCategoryLevel()) {
                return -1;
            }
            // Equal levels fall back to case-sensitive String order; e.g. two entries at the same
            // level, "Coats" and "Boots", sort with "Boots" first.
            return category1.getName().compareTo(category2.getName());
        }
    }

    private void downloadPopularSearches() {
        // A failure is only logged and keeps any popular searches loaded earlier.
        MFService.getService().getSearchSuggestions(FashionStore.getState().getUserState().getLanguageParameter(), 0).enqueue(new Callback<PopularSearches>() {
            @Override
            public void onResponse(Call<PopularSearches> call, Response<PopularSearches> response) {
                if (response.isSuccessful() && response.body() != null) {
                    popularSearches = response.body();
                }
            }

            @Override
            public void onFailure(Call<PopularSearches> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

}
