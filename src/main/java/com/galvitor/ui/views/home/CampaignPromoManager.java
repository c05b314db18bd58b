/*
 * Loads campaign content from CampaignService and turns each promo response into at most one
 * CMSPromoMediaItem for a listener. loadPromos stores a HomePromoLoadedListener and starts the top
 * and bottom promo requests side by side. loadBanner stores a BannerLoadedListener and requests
 * one listing banner by key, and loadCampaigns fetches a map of campaign names to ids. Each promo
 * body is parsed by LiveTextPromoModelParentResponse and built by createMediaItem, with labels
 * from createLabelArray. It is delivered only when marked for mobile and hasWhatToShow holds,
 * while failures are only logged, so callers get no signal on error or empty results.
 */
package com.galvitor.ui.views.home;

import com.google.gson.JsonObject;
import com.galvitor.android.FenleRa;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.android.modules.state.containers.GenderStateObserver;
import com.galvitor.data.api.services.CampaignService;
import com.galvitor.data.models.Gender;
import com.galvitor.data.models.MobileProps;
import com.galvitor.data.models.Styling;
import com.galvitor.data.models.campaign.Campaign;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.utils.helper.RemoteConfigHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import org.koin.java.KoinJavaComponent;

public class CampaignPromoManager {

  /**
   * The services and helpers are taken from Koin when the manager is constructed.
   */
  private final GenderStateObserver genderStateObserver = (GenderStateObserver) KoinJavaComponent.get(GenderStateObserver.class);
  private BannerLoadedListener bannerLoadedListener;
  private final CampaignService campaignService = (CampaignService) KoinJavaComponent.get(CampaignService.class);
  /**
   * Listener fields are overwritten by each load call, so a response still in flight is delivered
   * to the newest listener, not the one passed with its request.
   */
  private CampaignPromoManager.HomePromoLoadedListener listener;
  private final RemoteConfigHelper remoteConfigHelper = (RemoteConfigHelper) KoinJavaComponent.get(RemoteConfigHelper.class);

  /**
   * Walks the mobile-props metadata in order and keeps one label for each key whose value in the
   * parent map's fields is a String, styled by stylingFor(key). Example: keys [title, price] with
   * fields {title: Sale, price: 20} give one label for title, since 20 is not a String. If the
   * parent map, parent object, its fields, the mobile props or the metadata is null, the result is
   * an empty list, not null.
   */
  private List<LiveTextItem> createLabelArray(LiveTextPromoModelParentResponse response) {
    ArrayList<LiveTextItem> labelsConfig = new ArrayList<>();
    if ((null != response.getParentMap()) && (null != response.getParentObject())
            && (null != response.getParentObject().getFields())
            && (null != response.getParentObject().getFields().getMobileProps())
            && (null != response.getParentObject().getFields().getMobileProps().getMetaData())) {
      for (MobileProps.MetaData metaData : response.getParentObject().getFields().getMobileProps().getMetaData()) {
        Map<String, Object> values = response.getParentMap().getFields();
        if (values.containsKey(metaData.getKey()) && (values.get(metaData.getKey()) instanceof String)) {
          String text = (String) response.getParentMap().getFields().get(metaData.getKey());
          String contentType = metaData.getType();
          Styling styling =
                  response.getParentObject().getFields().getMobileProps().stylingFor(metaData.getKey());
          labelsConfig.add(new LiveTextItem(styling, contentType, text));
        }
      }
    }
    return labelsConfig;
  }

  /**
   * Returns null when the parent object or its fields are missing or isDisplayOnMobile is false,
   * so callers must check for null. Labels are built first in every case.
   */
  private CMSPromoMediaItem createMediaItem(LiveTextPromoModelParentResponse response) {
    List<LiveTextItem> labelsConfig = createLabelArray(response);
    CMSPromoMediaItem promo = null;
    if ((null != response.getParentObject()) && (null != response.getParentObject().getFields())) {
      LiveTextPromoModel promoModel = response.getParentObject().getFields();
      if (promoModel.isDisplayOnMobile()) {
        promo = new CMSPromoMediaItem(labelsConfig, promoModel, response.getId());
      }
    }
    return promo;
  }

  /**
   * Request parameters are read from the store at call time: campaign label, country ISO code and
   * language. Gender comes from the observer and falls back to Gender.WOMENS when nothing has been
   * observed yet, and the app name is always the literal app.
   */
  private void fetchBottomPromos() {
    String campaignPageName = FenleRa.configDataManager.getCampaignLabel();
    String countryCode = FashionStore.getState().getUserState().getCountry().getIsoCode();
    Gender genderTemp = null != genderStateObserver.getValue() ? genderStateObserver.getValue() : Gender.WOMENS;
    String gender = genderTemp.getValue();
    String language = FashionStore.getState().getUserState().getLanguage();
    String appName = "app";
    Call<JsonObject> call = campaignService.getBottomPromo(campaignPageName, countryCode, gender, language, appName);
    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
        MLog.log(t);
      }

      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
          JsonObject body = response.body();
          if (null != body) {
            LiveTextPromoModelParentResponse promoModelParentResponse = new LiveTextPromoModelParentResponse(body.toString());
            if ((null != promoModelParentResponse.getParentMap()) && (null != promoModelParentResponse.getParentObject())) {
              CMSPromoMediaItem promo = createMediaItem(promoModelParentResponse);
              // The one promo is wrapped in an immutable single-element list. If any check fails,
              // nothing is delivered.
              if ((null != promo) && (null != promo.getPromoModel()) && promo.getPromoModel().isDisplayOnMobile()
                      && promo.hasWhatToShow()) {
                listener.bottomPromosLoaded(Collections.singletonList(promo));
              }
            }
          }
        }
      }
    });
  }

  /**
   * Sends the same parameters as the promo requests plus bannerKey, and hands the promo itself,
   * not a list, to bannerLoadedListener.
   */
  private void fetchListing(String bannerKey) {
    String campaignPageName = FenleRa.configDataManager.getCampaignLabel();
    String countryCode = FashionStore.getState().getUserState().getCountry().getIsoCode();
    Gender genderTemp = null != genderStateObserver.getValue() ? genderStateObserver.getValue() : Gender.WOMENS;
    String gender = genderTemp.getValue();
    String language = FashionStore.getState().getUserState().getLanguage();
    String appName = "app";
    Call<JsonObject> call = campaignService.getListingBanner(campaignPageName, countryCode, gender, language, bannerKey, appName);
    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
        MLog.log(t);
      }

      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
          JsonObject body = response.body();
          if (null != body) {
            LiveTextPromoModelParentResponse promoModelParentResponse = new LiveTextPromoModelParentResponse(body.toString());
            if ((null != promoModelParentResponse.getParentMap()) && (null != promoModelParentResponse.getParentObject())) {
              CMSPromoMediaItem promo = createMediaItem(promoModelParentResponse);
              if ((null != promo) && (null != promo.getPromoModel()) && promo.getPromoModel().isDisplayOnMobile()
                      && promo.hasWhatToShow()) {
                bannerLoadedListener.listingLoaded(promo);
              }
            }
          }
        }
      }
    });
  }

  /**
   * Works like fetchBottomPromos except for the endpoint called and the fact that results go to
   * topPromosLoaded.
   */
  private void fetchTopPromos() {
    String campaignPageName = FenleRa.configDataManager.getCampaignLabel();
    String countryCode = FashionStore.getState().getUserState().getCountry().getIsoCode();
    Gender genderTemp = null != genderStateObserver.getValue() ? genderStateObserver.getValue() : Gender.WOMENS;
    String gender = genderTemp.getValue();
    String language = FashionStore.getState().getUserState().getLanguage();
    String appName = "app";
    Call<JsonObject> call = campaignService.getTopPromo(campaignPageName, countryCode, gender, language, appName);
    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onFailure(Call<JsonObject> call, Throwable t) {
        MLog.log(t);
      }

      @Override
      public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
          JsonObject body = response.body();
          if (null != body) {
            LiveTextPromoModelParentResponse promoModelParentResponse = new LiveTextPromoModelParentResponse(body.toString());
            if ((null != promoModelParentResponse.getParentMap()) && (null != promoModelParentResponse.getParentObject())) {
              CMSPromoMediaItem promo = createMediaItem(promoModelParentResponse);
              if ((null != promo) && (null != promo.getPromoModel()) && promo.getPromoModel().isDisplayOnMobile()
                      && promo.hasWhatToShow()) {
                listener.topPromosLoaded(Collections.singletonList(promo));
              }
            }
          }
        }
      }
    });
  }

  /**
   * The listener must be stored before fetching, because fetchListing's callback reads the field.
   */
  public void loadBanner(BannerLoadedListener bannerLoadedListener, String bannerkey) {
    this.bannerLoadedListener = bannerLoadedListener;
    fetchListing(bannerkey);
  }

  /**
   * Sends no request when the remote-config key is empty, so the listener is never called in that
   * case. Otherwise the key is sent with a Bearer prefix.
   */
  public void loadCampaigns(CampaignPromoManager.CampaignListLoadedListener listLoadedListener) {
    String key = remoteConfigHelper.getCampaignsListApiKey();
    if (!key.isEmpty()) {
      Call<List<Campaign>> call = campaignService.getCampaignList("Bearer " + key);
      call.enqueue(new Callback<List<Campaign>>() {

        // Builds an insertion-ordered map that starts with the placeholder entry mapped to an
        // empty id, followed by each campaign that has both a name and an id. Example: (Spring, 7)
        // and (Sale, 9) give [Choose Homepage Campaign→empty, Spring→7, Sale→9]. A repeated name
        // keeps its first position but takes the later id.
        private Map<String, String> mapCampaigns(List<Campaign> campaigns) {
          Map<String, String> campaignsMap = new LinkedHashMap<>();
          campaignsMap.put("Choose Homepage Campaign", "");
          for (Campaign campaign : campaigns) {
            if ((null != campaign.getName()) && (null != campaign.getID())) {
              campaignsMap.put(campaign.getName(), campaign.getID());
            }
          }
          return campaignsMap;
        }

        @Override
        public void onFailure(Call<List<Campaign>> call, Throwable t) {
          MLog.log(t);
        }

        @Override
        public void onResponse(Call<List<Campaign>> call, Response<List<Campaign>> response) {
          if (response.isSuccessful()) {
            List<Campaign> body = response.body();
            if (null != body) {
              Map<String, String> campaignsMap = mapCampaigns(body);
              listLoadedListener.campaignsLoaded(campaignsMap);
            }
          }
        }
      });
    }
  }

  /**
   * The two requests run independently, so topPromosLoaded and bottomPromosLoaded may arrive in
   * either order, and either may never arrive.
   */
  public void loadPromos(CampaignPromoManager.HomePromoLoadedListener listener) {
    this.listener = listener;
    fetchTopPromos();
    fetchBottomPromos();
  }

  // Callback listener for loaded home promos
  public interface HomePromoLoadedListener {
    void bottomPromosLoaded(List<CMSPromoMediaItem> promos);

    void topPromosLoaded(List<CMSPromoMediaItem> promos);
  }

  public interface CampaignListLoadedListener {
    void campaignsLoaded(Map<String, String> campaignsMap);
  }

  public interface BannerLoadedListener {
    void listingLoaded(CMSPromoMediaItem promo);
  }

}
