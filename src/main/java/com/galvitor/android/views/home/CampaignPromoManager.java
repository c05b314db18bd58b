/*
 * Fetches content-managed promos, listing banners and the campaign list over the network and hands
 * them to listeners. loadPromos and loadBanner first check that campaigns are enabled and store
 * the listener in a field. They then enqueue asynchronous requests built from the configured
 * campaign label and the current user's country, language and gender from the store. Each promo
 * response is parsed from JSON text and turned into a CMSPromoMediaItem by createMediaItem, with
 * labels from createLabelArray. It is delivered only if it is marked for mobile and has something
 * to show; failures are only logged, so listeners hear nothing on error.
 */
package com.galvitor.android.views.home;

import com.google.gson.JsonElement;
import com.galvitor.android.FenleRa;
import com.galvitor.android.models.homePage.Campaign;
import com.galvitor.android.networking.MFService;
import com.galvitor.core.models.MobileProps;
import com.galvitor.core.models.Styling;
import com.galvitor.redux.FashionStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CampaignPromoManager {

    /**
     * Shared by the top and bottom requests; a later loadPromos call replaces it, so responses
     * still in flight from an earlier call are delivered to the newer listener.
     */
    private HomePromoLoadedListener listener;
    private BannerLoadedListener bannerLoadedListener;

    public void loadPromos(HomePromoLoadedListener listener) {
        // With campaigns disabled no request is sent and the listener is not stored, so it is
        // never called.
        if (!FenleRa.configDataManager.isEnableCampaigns()) {
            return;
        }
        this.listener = listener;
        // The two requests run independently: top and bottom can arrive in either order, and
        // either may never arrive.
        fetchTopPromos();
        fetchBottomPromos();
    }

    private void fetchTopPromos() {
        String Label = FenleRa.configDataManager.getCampaignLabel();
        MFService.getService().
                getTopPromo(
                        Label,
                        FashionStore.getState().getUserState().getCountry().getIsoCode(),
                        FashionStore.getState().getUserState().getLanguage(),
                        FashionStore.getState().getUserState().getGenderString(),
                        "app"
                ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                // A non-2xx status, an empty body, or a parse result lacking the parent map or
                // parent object drops the response without telling the listener.
                if (response.isSuccessful() && response.body() != null) {
                    LiveTextPromoModelParentResponse promoModelResponse = new LiveTextPromoModelParentResponse(response.body().toString());
                    if (promoModelResponse.getParentMap() != null && promoModelResponse.getParentObject() != null) {
                        CMSPromoMediaItem promoModel = createMediaItem(promoModelResponse);
                        if (promoModel != null) {
                            // Delivered as a one-element list only when the promo model exists, is
                            // marked for mobile, and has an image, a video or a background colour.
                            if ((promoModel.getPromoModel() != null) && promoModel.getPromoModel().isDisplayOnMobile() && promoModel.hasWhatToShow()) {
                                listener.topPromosLoaded(Collections.singletonList(promoModel));
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    private void fetchBottomPromos(){
        String Label = FenleRa.configDataManager.getCampaignLabel();
        MFService.getService().
                getBottomPromo(
                        Label,
                        FashionStore.getState().getUserState().getCountry().getIsoCode(),
                        FashionStore.getState().getUserState().getLanguage(),
                        FashionStore.getState().getUserState().getGenderString(),
                        "app"
                ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LiveTextPromoModelParentResponse promoModelResponse = new LiveTextPromoModelParentResponse(response.body().toString());
                    if (promoModelResponse.getParentMap() != null && promoModelResponse.getParentObject() != null) {
                        CMSPromoMediaItem promoModel = createMediaItem(promoModelResponse);
                        if (promoModel != null) {
                            if ((promoModel.getPromoModel() != null) && promoModel.getPromoModel().isDisplayOnMobile() && promoModel.hasWhatToShow()) {
                                // Same filtering as the top promo, but reported through
                                // bottomPromosLoaded.
                                listener.bottomPromosLoaded(Collections.singletonList(promoModel));
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Returns null unless the parent object has fields marked for mobile; the labels are built
     * first either way and kept only when an item is made. The fields object becomes the item's
     * promo model and the response id becomes its id.
     */
    private CMSPromoMediaItem createMediaItem(LiveTextPromoModelParentResponse response){
        CMSPromoMediaItem item = null;
        List<LiveTextItem> labels = createLabelArray(response);

        if (response.getParentObject() != null && response.getParentObject().getFields() != null && response.getParentObject().getFields().isDisplayOnMobile()){
            item = new CMSPromoMediaItem(labels, response.getParentObject().getFields(), response.getId());
        }

        return item;
    }

    /**
     * Builds one LiveTextItem for each metadata entry whose key maps to a String in the parent
     * map's fields, in metadata order; missing keys and non-String values are skipped. For
     * example, metadata keys title and badge with fields {title: "Sale", badge: 3} give a single
     * item with text Sale, the title styling and title's metadata type. Any null link in the chain
     * checked below yields an empty list.
     */
    private List<LiveTextItem> createLabelArray(LiveTextPromoModelParentResponse response){
        List<LiveTextItem> arrayList = new ArrayList<>();
        if (response.getParentMap() != null && response.getParentObject() != null && response.getParentObject().getFields() != null && response.getParentObject().getFields().getMobileProps()!= null && response.getParentObject().getFields().getMobileProps().getMetaData() != null){
            for (MobileProps.MetaData metaData :  response.getParentObject().getFields().getMobileProps().getMetaData()) {
                Map<String,Object> fields = response.getParentMap().getFields();
                if (fields.containsKey(metaData.getKey())) {
                    if (fields.get(metaData.getKey()) instanceof String){
                        String text = (String) response.getParentMap().getFields().get(metaData.getKey());
                        String type = metaData.getType();
                        Styling styling = response.getParentObject().getFields().getMobileProps().stylingFor(metaData.getKey());
                        LiveTextItem item = new LiveTextItem(styling, type, text);
                        arrayList.add(item);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * Runs only when a campaigns list key is configured, and sends that key as a Bearer token. On
     * success the listener receives a name-to-ID map; on failure the error is only logged.
     */
    public void loadCampaigns(CampaignListLoadedListener listLoadedListener) {
        String token = FenleRa.configDataManager.getCampaignsListAPIKey();
        if (token != null) {
            String apiKey = FenleRa.configDataManager.getCampaignsListAPIKey();
            MFService.getService().
                    getCampaignList("Bearer " + apiKey).enqueue(new Callback<List<Campaign>>() {
                @Override
                public void onResponse(Call<List<Campaign>> call, Response<List<Campaign>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        Map<String, String> campaignMap = mapCampaigns(response.body());
                        listLoadedListener.campaignsLoaded(campaignMap);
                    }
                }

                @Override
                public void onFailure(Call<List<Campaign>> call, Throwable t) {
                    Timber.e(t);
                }

                // LinkedHashMap keeps insertion order, so the placeholder with an empty ID stays
                // first and campaigns follow in response order. Campaigns missing a name or ID are
                // left out. A repeated name keeps its first position but takes the last ID, so
                // A→1, B→2, A→3 gives placeholder, A→3, B→2.
                private Map<String, String> mapCampaigns(List<Campaign> body) {
                    Map<String, String> map = new LinkedHashMap<>();
                    map.put("Choose Homepage Campaign", "");
                    for (Campaign campaign : body) {
                        if (campaign.getName() != null && campaign.getID() != null) {
                            map.put(campaign.getName(), campaign.getID());
                        }
                    }
                    return map;
                }
            });
        }
    }

    /**
     * Uses the same gating as loadPromos. The banner listener has its own field, so a later call
     * replaces it for any request still in flight.
     */
    public void loadBanner(BannerLoadedListener bannerLoadedListener, String listingID) {
        if (!FenleRa.configDataManager.isEnableCampaigns()) {
            return;
        }
        this.bannerLoadedListener = bannerLoadedListener;
        fetchListing(listingID);
    }

    private void fetchListing(String id) {
        String label = FenleRa.configDataManager.getCampaignLabel();
        // Same request parameters as the promo calls, with the listing id added as the final
        // argument.
        MFService.getService().
                getListingBanner(
                        label,
                        FashionStore.getState().getUserState().getCountry().getIsoCode(),
                        FashionStore.getState().getUserState().getLanguage(),
                        FashionStore.getState().getUserState().getGenderString(),
                        "app",
                        id
                ).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                if (response.isSuccessful() && response.body() != null) {
                    LiveTextPromoModelParentResponse promoModelResponse = new LiveTextPromoModelParentResponse(response.body().toString());
                    if (promoModelResponse.getParentMap() != null && promoModelResponse.getParentObject() != null) {
                        CMSPromoMediaItem promoModel = createMediaItem(promoModelResponse);
                        if (promoModel != null) {
                            if ((promoModel.getPromoModel() != null) && promoModel.getPromoModel().isDisplayOnMobile() && promoModel.hasWhatToShow()) {
                                // A banner that passes the same mobile and content checks as the
                                // promos is delivered as a single item rather than a list.
                                bannerLoadedListener.listingLoaded(promoModel);
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(Call<JsonElement> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    public interface BannerLoadedListener {
        void listingLoaded(CMSPromoMediaItem promo);
    }

    public interface HomePromoLoadedListener {
        void topPromosLoaded(List<CMSPromoMediaItem> promo);
        void bottomPromosLoaded(List<CMSPromoMediaItem> promo);
    }

    public interface CampaignListLoadedListener {
        void campaignsLoaded(Map<String, String> campaigns);
    }
}
