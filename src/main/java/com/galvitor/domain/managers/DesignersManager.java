/*
 * Keeps per-gender lists of A–Z designer sections. They are seeded at construction from JSON
 * cached in the key-value store and refreshed from the designers service whenever the country in
 * the fashion store's user state changes. Each successful refresh drops sections with no
 * designers, replaces the in-memory list and rewrites the cache. Callers read the list for a
 * gender or for the observed gender, look up a designer by exact name, or group facets into letter
 * sections. Banner and filtered-designer requests run asynchronously and report results by posting
 * events on MatchesBus.
 */
package com.galvitor.domain.managers;

import org.koin.java.KoinJavaComponent;
import com.google.gson.Gson;
import com.galvitor.android.modules.redux.Action;
import com.galvitor.android.modules.redux.FashionState;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.api.services.MFServiceInterface;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.common.NamedInjections;
import com.galvitor.data.models.DeprecatedDesignerBanner;
import com.galvitor.data.models.Designer;
import com.galvitor.data.models.DesignersSection;
import com.galvitor.data.models.Facet;
import com.galvitor.data.models.FilteredDesigners;
import com.galvitor.data.models.Gender;
import com.galvitor.data.persistence.KeyValueDatabase;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.DesignerBannerLoadedEvent;
import com.galvitor.domain.events.DesignersFiltersLoadedEvent;
import com.galvitor.domain.events.MatchesBus;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.google.gson.reflect.TypeToken;

import kotlin.Unit;

public class DesignersManager {

    /**
     * Key-value store keys under which each gender's section list is cached as JSON.
     */
    private static final String MENS_DESIGNERS_JSON = "MensDesigners.json";
    private static final String WOMENS_DESIGNERS_JSON = "WomensDesigners.json";

    /**
     * Last banner received for the code held in the code field; null while a request is pending or
     * after resetLanguage.
     */
    private DeprecatedDesignerBanner banner;
    private final KeyValueDatabase preferences = KoinJavaComponent.get(KeyValueDatabase.class);
    /**
     * Resolved with the named Retrofit binding for designers and used only by loadDesigners;
     * banner and filter requests go through MFServiceProvider.getService() instead.
     */
    private final MFServiceInterface service = KoinJavaComponent.get(MFServiceInterface.class, NamedInjections.Retrofit.INSTANCE.getFOR_DESIGNERS());
    private final FashionStore fashionStore = KoinJavaComponent.get(FashionStore.class);
    private final GenderStateObserver genderStateObserver = KoinJavaComponent.get(GenderStateObserver.class);

    /**
     * Starts as the empty string, so the first rendered state whose ISO code differs from it loads
     * both genders.
     */
    private String currentCountry = "";
    /**
     * Banner code of the latest loadDesignerBanner call; responses for any other code are ignored.
     */
    private String code;

    /**
     * Set at construction from the cache or to an empty list, and only replaced later by non-null
     * responses, so these lists are not null.
     */
    private List<DesignersSection> allMenSections;
    private List<DesignersSection> allWomenSections;

    /**
     * The cache is read before subscribing, so the getters have data before any network response
     * arrives.
     */
    public DesignersManager() {
        allMenSections = getDesignersFromCache("mens");
        allWomenSections = getDesignersFromCache("womens");

        fashionStore.subscribe(this::onStateChanged);
    }

    /**
     * Only "mens" selects the men's key; any other string, including "womens", reads the women's
     * cache. A missing or empty entry yields a new empty list.
     */
    private List<DesignersSection> getDesignersFromCache(String gender) {
        String key = gender.equals("mens") ? MENS_DESIGNERS_JSON : WOMENS_DESIGNERS_JSON;
        String json = preferences.getString(key, "");

        if (!json.isEmpty()) {
            return new Gson().fromJson(json, new TypeToken<List<DesignersSection>>(){}.getType());
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Store subscriber; ignores the dispatcher and forwards the new state to render.
     */
    private Unit onStateChanged(FashionState fashionState, Function1<? super Action, Unit> actionDispatcher) {
        render(fashionState);
        return null;
    }

    /**
     * Non-success responses and null bodies leave the previous list and its cache untouched, and
     * failures are only logged. As in getDesignersFromCache, "mens" updates the men's data and
     * anything else updates the women's data.
     */
    private void loadDesigners(String gender) {
        service.getDesignersAZ(gender).enqueue(new Callback<List<DesignersSection>>() {
            @Override public void onResponse(Call<List<DesignersSection>> call, Response<List<DesignersSection>> response) {
                if (!response.isSuccessful()) return;

                List<DesignersSection> sections = response.body();
                if (sections == null) return;

                // Pruning happens before storing, so memory and cache both hold only sections with
                // at least one designer.
                removeUnused(sections);

                if (gender.equals("mens")) {
                    allMenSections = sections;
                    preferences.put(MENS_DESIGNERS_JSON, new Gson().toJson(allMenSections));
                } else {
                    allWomenSections = sections;
                    preferences.put(WOMENS_DESIGNERS_JSON, new Gson().toJson(allWomenSections));
                }
            }
            @Override public void onFailure(Call<List<DesignersSection>> call, Throwable t) {
                MLog.log(t);
            }
        });
    }

    /**
     * Removes through the iterator because removing from the list inside a for-each would throw
     * ConcurrentModificationException. Example: sections A with 3 designers, B with 0 and C with 1
     * leave A and C.
     */
    private void removeUnused(List<DesignersSection> sections) {
        Iterator<DesignersSection> iterator = sections.iterator();

        while (iterator.hasNext()) {
            DesignersSection section = iterator.next();
            if (section.getDesigners().size() == 0) iterator.remove();
        }
    }

    /**
     * currentCountry is updated before the loads are issued, so a failed load is not retried until
     * the country changes again. Repeated states with the same country send no requests.
     */
    private void render(FashionState fashionState) {
        String countryIsoCode = fashionState.getUserState().getCountry().getIsoCode();
        if (!countryIsoCode.equals(currentCountry)) {
            MLog.i("Setting country %s", countryIsoCode);

            currentCountry = countryIsoCode;

            loadDesigners("mens");
            loadDesigners("womens");
        }
    }

    /**
     * Linear search by exact letter that skips sections without a letter; returns null when none
     * match.
     */
    private DesignersSection sectionForLetter(List<DesignersSection> sections, String letter) {
        for (DesignersSection section : sections) {
            if (section.getLetter() == null) continue;
            if (section.getLetter().equals(letter)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Groups facets by the upper-cased first character of their name on a new list, keeping
     * first-seen order of letters and facets. Facet names must be non-empty, or substring throws.
     * Example: "alpha", "Amber", "bravo" give section A with alpha and Amber, then section B with
     * bravo.
     */
    public List<DesignersSection> designersSectionsForFacets(List<Facet> facets) {
        List<DesignersSection> designersSections = new ArrayList<>();
        for (Facet facet : facets) {
            String firstLetter = facet.getName().toUpperCase().substring(0,1);
            DesignersSection section = sectionForLetter(designersSections, firstLetter);
            if (section == null) {
                section = new DesignersSection();
                section.setLetter(firstLetter);
                section.setFacets(new ArrayList<>());
                designersSections.add(section);
            }
            section.getFacets().add(facet);
        }
        return designersSections;
    }

    public DeprecatedDesignerBanner getBanner() {
        return banner;
    }

    /**
     * Returns the first exact, case-sensitive name match across the current gender's sections, or
     * null.
     */
    public Designer getDesignerForName(String designerName) {
        List<DesignersSection> designersSections = getDesignersForCurrentGender();
        for (DesignersSection section : designersSections) {
            for (Designer designer : section.getDesigners()) {
                if (designer.getName().equals(designerName)) {
                    return designer;
                }
            }
        }

        return null;
    }

    /**
     * A null observed gender falls through to the women's list in getDesignersForGender.
     */
    public List<DesignersSection> getDesignersForCurrentGender() {
        Gender currentGender = genderStateObserver.getValue();
        return getDesignersForGender(currentGender);
    }

    /**
     * Any value other than MENS, including null, returns the women's list. The live field is
     * returned, not a copy.
     */
    public List<DesignersSection> getDesignersForGender(Gender gender) {
        return gender == Gender.MENS ? allMenSections : allWomenSections;
    }

    /**
     * Skips the request only when a banner is already held for the same code. Otherwise it clears
     * the banner and records the code before the call, so getBanner returns null meanwhile. The
     * language is read from the store's current state at call time.
     */
    public void loadDesignerBanner(String code) {
        if (banner != null) {
            if (code.equals(this.code)) return;
        }

        this.banner = null;
        this.code = code;

        String language = fashionStore.getCurrentState().getUserState().getLanguageParameter();
        MFServiceProvider.getService().getDesignerBanner(code, language).enqueue(new Callback<DeprecatedDesignerBanner>() {
            @Override public void onResponse(Call<DeprecatedDesignerBanner> call, Response<DeprecatedDesignerBanner> response) {
                // The code check drops a response whose code was superseded by a later call, so a
                // slow earlier reply cannot overwrite the newer banner.
                if(response.isSuccessful() && response.body() != null && code.equals(DesignersManager.this.code)) {
                    banner = response.body();
                    MatchesBus.getInstance().post(new DesignerBannerLoadedEvent(response.body()));
                }
            }
            @Override public void onFailure(Call<DeprecatedDesignerBanner> call, Throwable t) {
                MLog.log(t);
            }
        });
    }

    /**
     * "ALL CATEGORIES" posts an empty FilteredDesigners at once without a request. Other filters
     * query with the observed gender, defaulting to women's, and post only successful non-null
     * bodies.
     */
    public void loadFilteredDesigners(final String filter) {
        if(filter.equals("ALL CATEGORIES")) {
            MatchesBus.getInstance().post(new DesignersFiltersLoadedEvent(new FilteredDesigners()));
        } else {
            Gender gender = genderStateObserver.getValue();
            if (gender == null) gender = Gender.WOMENS;
            String genderString = gender.getValue();
            MFServiceProvider.getService().getFilteredDesigners(genderString, filter).enqueue(new Callback<FilteredDesigners>() {
                @Override public void onResponse(Call<FilteredDesigners> call, Response<FilteredDesigners> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        MatchesBus.getInstance().post(new DesignersFiltersLoadedEvent(response.body()));
                    }
                }

                @Override public void onFailure(Call<FilteredDesigners> call, Throwable t) {
                    MLog.log(t);
                }
            });
        }
    }

    /**
     * After this, the next loadDesignerBanner refetches even for the same code, using the current
     * language parameter.
     */
    public void resetLanguage() {
        banner = null;
    }

}
