/*
 * Builds type-ahead search suggestions for a typed string and gender from three sources: designer
 * names, category menus and popular search terms. Popular terms are downloaded from the service
 * when the manager is built and again on refreshLanguage. Each source is filtered by the same
 * word-prefix rule and capped at five. Lists merge designers first, then categories, then popular
 * terms, skipping names already present in any case. Popular terms stay null until a download
 * succeeds, so until then that source adds nothing, and a failed download keeps the previous list.
 */
package com.galvitor.domain.managers;

import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.exceptions.HttpNotFoundError;
import com.galvitor.data.models.Designer;
import com.galvitor.data.models.DesignersSection;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.Menu;
import com.galvitor.data.models.PopularSearches;
import com.galvitor.data.models.SearchSuggestion;
import com.galvitor.data.utilities.logging.MLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchSuggestionManager implements SearchSuggestionManagerInterface {
    /**
     * Per-source caps, so one call returns at most fifteen suggestions.
     */
    private static final int MAX_CATEGORIES = 5;
    private static final int MAX_DESIGNERS = 5;
    private static final int MAX_TERMS = 5;

    private final CategoryManager categoryManager;
    private final DesignersManager designersManager;
    /**
     * Replaced wholesale by each successful download and read only by filterPopular.
     */
    private PopularSearches popularSearches;

    public SearchSuggestionManager(CategoryManager categoryManager, DesignersManager designersManager) {
        this.categoryManager = categoryManager;
        this.designersManager = designersManager;
        // The download completes asynchronously, so suggestions asked for right after construction
        // have no popular terms.
        downloadPopularSearches();
    }

    /**
     * Fetches terms for the language currently in the user state; the old terms stay in use until
     * the new ones arrive.
     */
    public void refreshLanguage() {
        downloadPopularSearches();
    }

    @Override
    public List<SearchSuggestion> suggestionsForString(String string, Gender gender) {
        List<SearchSuggestion> suggestions = new ArrayList<>();

        // Designers are added without deduplication among themselves; categories and then popular
        // terms are each checked against everything added before them.
        suggestions.addAll(filterDesigners(string.toLowerCase(), gender));

        addAndDedupe(suggestions, filterCategories(string.toLowerCase(), gender));
        addAndDedupe(suggestions, filterPopular(string.toLowerCase(), gender));

        return suggestions;
    }

    /**
     * Compares lowercased names against the growing list, so duplicates inside additions are
     * dropped too: an existing Shoes blocks a later shoes category and a shoes popular term.
     */
    private void addAndDedupe(List<SearchSuggestion> suggestions, List<SearchSuggestion> additions) {
        for (SearchSuggestion newSuggestion : additions) {
            boolean found = false;
            for (SearchSuggestion oldSuggestion : suggestions) {
                if (oldSuggestion.getName().toLowerCase().equals(newSuggestion.getName().toLowerCase())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                suggestions.add(newSuggestion);
            }
        }
    }

    private void downloadPopularSearches() {
        MFServiceProvider.getService().getSearchSuggestions(FashionStore.getState().getUserState().getLanguageParameter(), 0).enqueue(new Callback<PopularSearches>() {
            @Override
            public void onResponse(Call<PopularSearches> call, Response<PopularSearches> response) {
                if (response.isSuccessful() && response.body() != null) {
                    SearchSuggestionManager.this.popularSearches = response.body();
                }
            }

            @Override
            public void onFailure(Call<PopularSearches> call, Throwable t) {
                // A not-found error is logged at info level as an expected result rather than as a
                // failure; popularSearches keeps its earlier value either way.
                if (t instanceof HttpNotFoundError) {
                    MLog.i("Non-english requests for terms expect a 404 result");
                }
                else {
                    MLog.log(t);
                }
            }
        });
    }

    private List<SearchSuggestion> filterPopular(String substring, Gender gender) {
        List<SearchSuggestion> suggestions = new ArrayList<>();

        if (popularSearches == null) {
            return suggestions;
        }

        // Only Gender.MENS picks the men's list; any other gender, null included, uses the women's
        // list.
        List<String> popular = gender == Gender.MENS ? popularSearches.getMens() : popularSearches.getWomens();

        for (String term : popular) {
            // Matches at the start of the term or of any word after a space: with dre, Dresses and
            // Maxi Dresses match but Address does not.
            if (term.toLowerCase().startsWith(substring) || term.toLowerCase().contains(" " + substring)) {
                suggestions.add(new SearchSuggestion(SearchSuggestion.TYPE_POPULAR, term, "", null));

                if (suggestions.size() >= MAX_TERMS) {
                    break;
                }
            }
        }

        return suggestions;
    }

    private List<SearchSuggestion> filterDesigners(String substring, Gender gender) {
        List<SearchSuggestion> suggestions = new ArrayList<>();

        List<DesignersSection> designersSections = designersManager.getDesignersForGender(gender);

        for (DesignersSection section : designersSections) {
            List<Designer> designers = section.getDesigners();
            for (Designer designer : designers) {
                // Punctuation is stripped from the designer name only for matching, and the
                // suggestion keeps the original: A.B. Studio is matched as ab studio, so ab finds
                // it; typed punctuation is not stripped.
                String name = designer.getName().replaceAll("\\p{Punct}", "").toLowerCase();
                if (name.startsWith(substring) || name.contains(" " + substring)) {
                    suggestions.add(new SearchSuggestion(SearchSuggestion.TYPE_DESIGNER, designer.getName(), designer.getUrl(), designer.getCode()));

                    if (suggestions.size() >= MAX_DESIGNERS) {
                        break;
                    }
                }
            }
            // The inner break ends one section only; this check stops scanning further sections
            // once five are held.
            if (suggestions.size() >= MAX_DESIGNERS) {
                break;
            }
        }
        return suggestions;
    }

    private List<SearchSuggestion> filterCategories(String substring, Gender gender) {
        // Only top-level menus flagged as home page categories are searched, each walked
        // depth-first.
        List<Menu> menus = categoryManager.getMainMenu(gender);
        List<Menu> suggestedCategories = new ArrayList<>();

        for (Menu menu : menus) {
            if (menu.isHomePageCategory()) {
                addCategoryStartingWith(menu, substring, suggestedCategories);
                if (suggestedCategories.size() >= MAX_CATEGORIES) {
                    break;
                }
            }
        }

        // Sorting happens after the cap, so the five kept are the first matches in walk order,
        // then reordered.
        return suggestionsForCategories(suggestedCategories);
    }

    private List<SearchSuggestion> suggestionsForCategories(List<Menu> categories) {
        Collections.sort(categories, new CategoryComparator());
        List<SearchSuggestion> suggestions = new ArrayList<>();

        for (Menu category : categories) {
            suggestions.add(new SearchSuggestion(SearchSuggestion.TYPE_CATEGORY, category.getName(), category.getUrl(), category.getCode()));
        }

        return suggestions;
    }

    /**
     * The View All check is case-sensitive on the original name; such a menu is skipped but its
     * children are still visited. Only searchable children are visited, and it returns once the
     * shared list reaches five, so callers recheck the size.
     */
    private void addCategoryStartingWith(Menu menu, String substring, List<Menu> categories) {
        if (!menu.getName().startsWith("View All") && (menu.getName().toLowerCase().startsWith(substring) || menu.getName().toLowerCase().contains(" " + substring))) {
            categories.add(menu);
            if (categories.size() >= MAX_CATEGORIES) {
                return;
            }
        }
        if (menu.getChildren() != null && !menu.getChildren().isEmpty()) {
            for (Menu child : menu.getChildren()) {
                if (child.isSearchable()) {
                    addCategoryStartingWith(child, substring, categories);
                }
                if (categories.size() >= MAX_CATEGORIES) {
                    return;
                }
            }
        }
    }

    /**
     * Orders by category level ascending, then by case-sensitive String order, so at equal level
     * upper-case names come before lower-case ones.
     */
    public class CategoryComparator implements Comparator<Menu> {
        private CategoryComparator() {}

        @Override
        public int compare(Menu lhs, Menu rhs) {
            if (lhs.getCategoryLevel() > rhs.getCategoryLevel()) {
                return 1;
            }
            else if (lhs.getCategoryLevel() < rhs.getCategoryLevel()) {
                return -1;
            }
            else {
                return lhs.getName().compareTo(rhs.getName());
            }
        }
    }
}
