/*
 * Keeps the A–Z designer sections for men and women in memory. It seeds them at construction from
 * JSON cached in preferences and refreshes both whenever the store's country ISO code changes.
 * Each successful refresh strips sections with no designers, replaces the in-memory list and
 * rewrites the cache. It also fetches a designer banner and filtered designer lists, delivering
 * them as MatchesBus events rather than return values. It offers name lookups and a letter
 * grouping of facets over the current gender's sections.
 */
package com.galvitor.android.managers;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galvitor.android.events.DesignerBannerLoadedEvent;
import com.galvitor.android.events.DesignersFiltersLoadedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.DesignerBanner;
import com.galvitor.android.models.DesignersSection;
import com.galvitor.android.models.FilteredDesigners;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.networking.MFServiceInterface;
import com.galvitor.core.constants.NamedInjections;
import com.galvitor.core.models.Designer;
import com.galvitor.core.models.Facet;
import com.galvitor.redux.FashionState;
import com.galvitor.redux.FashionStore;
import com.galvitor.sharedpreferences.KeyValueDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

import static org.koin.java.KoinJavaComponent.get;

public class DesignersManager {

    private final static String MENS_DESIGNERS_JSON = "MensDesigners.json";
    private final static String WOMENS_DESIGNERS_JSON = "WomensDesigners.json";

    private final KeyValueDatabase preferences = get(KeyValueDatabase.class);
    private final MFServiceInterface service = get(MFServiceInterface.class, NamedInjections.Retrofit.INSTANCE.getFOR_DESIGNERS());
    private final FashionStore fashionStore = get(FashionStore.class);

    private DesignerBanner banner;
    /**
     * Starts empty so the first state rendered with a real country code triggers a load for both
     * genders.
     */
    private String currentCountry = "";
    /**
     * Code of the banner most recently requested; used to discard responses that belong to an
     * older request.
     */
    private String code;

    private List<DesignersSection> allMenSections;
    private List<DesignersSection> allWomenSections;

    public DesignersManager() {

        allMenSections = getDesignersFromCache("mens");
        allWomenSections = getDesignersFromCache("womens");

        // The subscription sees every dispatched action, but render only reloads when the country
        // code actually differs from the last one seen.
        fashionStore.subscribe((state, action) -> {
            render(state);
            return null;
        });
    }

    private void render(FashionState state) {
        String isoCode = state.getUserState().getCountry().getIsoCode();

        if (!isoCode.equals(currentCountry)) {
            Timber.i("Setting country %s", isoCode);

            currentCountry = isoCode;

            loadDesigners("mens");
            loadDesigners("womens");
        }
    }

    private void loadDesigners(final String gender) {
        service.getDesignersAZ(gender).enqueue(new Callback<List<DesignersSection>>() {
            @Override
            public void onResponse(Call<List<DesignersSection>> call, Response<List<DesignersSection>> response) {
                // On failure or an empty body the previous list, possibly the one read from cache,
                // stays in place.
                if (response.isSuccessful() && response.body() != null) {
                    List<DesignersSection> designersSections = response.body();

                    // Empty sections are removed before both the in-memory assignment and the JSON
                    // write, so lists loaded here hold none.
                    removeUnused(designersSections);

                    // Any gender other than mens is treated as womens here, matching
                    // getDesignersForGender.
                    if (gender.equals("mens")) {
                        allMenSections = designersSections;
                        preferences.put(MENS_DESIGNERS_JSON, new Gson().toJson(allMenSections));
                    } else {
                        allWomenSections = designersSections;
                        preferences.put(WOMENS_DESIGNERS_JSON, new Gson().toJson(allWomenSections));
                    }
                }
            }

            @Override
            public void onFailure(Call<List<DesignersSection>> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    public void resetLanguage() {
        // Clearing the banner makes the next loadDesignerBanner fetch again even for the same
        // code, e.g. after the language parameter changes.
        banner = null;
    }

    public void loadDesignerBanner(final String code) {
        // Returns early only when a banner is already held for this code; while a request for the
        // same code is still in flight banner is null, so a repeat call starts another request.
        if (banner != null && code.equals(this.code)) return;

        banner = null;
        this.code = code;

        MFService.getService().getDesignerBanner(code, fashionStore.getCurrentState().getUserState().getLanguageParameter()).enqueue(new Callback<DesignerBanner>() {
            @Override
            public void onResponse(Call<DesignerBanner> call, Response<DesignerBanner> response) {
                // Comparing against the latest requested code drops late answers: request A then
                // B, and if A answers last it is ignored.
                if (response.isSuccessful() && response.body() != null && code.equals(DesignersManager.this.code)) {
                    banner = response.body();
                    MatchesBus.getInstance().post(new DesignerBannerLoadedEvent(response.body()));
                }
            }

            @Override
            public void onFailure(Call<DesignerBanner> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    public DesignerBanner getBanner() {
        return banner;
    }

    public List<DesignersSection> getDesignersForCurrentGender() {
        return getDesignersForGender(fashionStore.getCurrentState().getUserState().getGenderString());
    }

    /**
     * @param genderType this can be 'mens' or 'womens'
     * @return the designers for the given gender type.
     */
    public List<DesignersSection> getDesignersForGender(String genderType) {
        // Anything other than exactly mens yields the women's list; a null genderType throws from
        // equals.
        return genderType.equals("mens") ? allMenSections : allWomenSections;
    }

    private List<DesignersSection> getDesignersFromCache(String genderType) {
        // A missing or empty cache entry yields a new empty mutable list instead of parsing.
        String cached = preferences.getString((genderType.equals("mens") ? MENS_DESIGNERS_JSON : WOMENS_DESIGNERS_JSON), "");

        if (!cached.isEmpty()) {
            return new Gson().fromJson(cached, new TypeToken<List<DesignersSection>>() {
            }.getType());
        } else {
            return new ArrayList<>();
        }
    }

    public void loadFilteredDesigners(String categoryName) {
        String gender = fashionStore.getCurrentState().getUserState().getGenderString();
        // The ALL CATEGORIES choice answers at once with an empty FilteredDesigners event and
        // makes no request.
        if (categoryName.equals("ALL CATEGORIES")) {
            FilteredDesigners emptyResults = new FilteredDesigners();
            MatchesBus.getInstance().post(new DesignersFiltersLoadedEvent(emptyResults));
        } else {
            MFService.getService().getFilteredDesigners(gender, categoryName).enqueue(new Callback<FilteredDesigners>() {
                @Override
                public void onResponse(Call<FilteredDesigners> call, Response<FilteredDesigners> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MatchesBus.getInstance().post(new DesignersFiltersLoadedEvent(response.body()));
                    }
                }

                @Override
                public void onFailure(Call<FilteredDesigners> call, Throwable t) {
                    Timber.e(t);
                }
            });
        }
    }

    private void removeUnused(List<DesignersSection> sections) {
        // Removal goes through the iterator, which avoids the ConcurrentModificationException that
        // removing inside a for-each would raise.
        Iterator<DesignersSection> i = sections.iterator();

        while (i.hasNext()) {
            DesignersSection section = i.next();

            if (section.getDesigners().size() == 0) {
                i.remove();
            }
        }
    }


    /**
     * Exact, case-sensitive match over the current gender's sections; the first match wins and
     * null means none was found.
     */
    public Designer getDesignerForName(String name) {
        for (DesignersSection designersSection : getDesignersForCurrentGender()) {
            for (Designer designer : designersSection.getDesigners()) {
                if (designer.getName().equals(name)) {
                    return designer;
                }
            }
        }

        return null;
    }

    public List<DesignersSection> designersSectionsForFacets(List<Facet> facets) {
        List<DesignersSection> sections = new ArrayList<>();

        for (Facet facet : facets) {
            // Groups by the upper-cased first character, so names must be non-empty; sections keep
            // order of first occurrence, e.g. gucci, Prada, givenchy gives G [gucci, givenchy]
            // then P [Prada].
            String letter = facet.getName().toUpperCase().substring(0, 1);

            DesignersSection section = sectionForLetter(sections, letter);

            if (section == null) {
                section = new DesignersSection();
                section.setLetter(letter);
                section.setFacets(new ArrayList<>());
                sections.add(section);
            }

            section.getFacets().add(facet);
        }

        return sections;
    }

    /**
     * Linear scan; sections without a letter are passed over rather than compared.
     */
    private DesignersSection sectionForLetter(List<DesignersSection> sections, String letter) {
        for (DesignersSection section : sections) {
            if (section.getLetter() != null && section.getLetter().equals(letter)) {
                return section;
            }
        }

        return null;
    }
}
