/*
 * Fetches one kind of Carlos Place listing, chosen by a type string, and passes the items to a
 * CarlosPlaceLoadedListener. The public loadCarlosPlace stores the listener and hands off to the
 * private overload. That overload switches on whats-on, podcasts, videos, events and topic, and
 * each case enqueues one CarlosPlaceService request with the user's language parameter. Successful
 * non-null bodies are reduced to a list of CarlosItem subtypes; failures are only logged and other
 * responses dropped, so the listener may never be called.
 */
package com.galvitor.ui.views.home;

import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.CarlosVideosResponse;
import com.galvitor.data.api.responses.EventsResponse;
import com.galvitor.data.api.responses.PodcastsResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.TopicDetail;
import com.galvitor.data.models.carlos.WhatsOnContent;
import com.galvitor.data.utilities.logging.MLog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarlosPlacePromoManager {

  /**
   * Shared by all callbacks, so a second load before the first finishes sends both results to the
   * newer listener.
   */
  private CarlosPlacePromoManager.CarlosPlaceLoadedListener listener;

  public void loadCarlosPlace(String type, String subPage, CarlosPlacePromoManager.CarlosPlaceLoadedListener listener) {
    this.listener = listener;
    loadCarlosPlace(type, subPage);
  }

  /**
   * type must be non-null, since switching on a null String throws NullPointerException. A value
   * not listed matches no case, so nothing is requested and the listener is never called.
   */
  private void loadCarlosPlace(String type, String subPage) {
    final CarlosPlaceService carlosPlaceService = CarlosPlaceService.getService();

    switch (type) {
      case "whats-on":
        Call<WhatsOnContent> call = carlosPlaceService.getWhatsOnListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());
        call.enqueue(new Callback<WhatsOnContent>() {
          @Override
          public void onFailure(Call<WhatsOnContent> call, Throwable t) {
            MLog.log(t);
          }

          @Override
          public void onResponse(Call<WhatsOnContent> call, Response<WhatsOnContent> response) {
            if (response.isSuccessful()) {
              WhatsOnContent whatsOnContent = response.body();
              if (null != whatsOnContent) {
                // Carousel items come first, then the list items, all in one list. The carousel
                // list is extended in place with addAll, so getCarousel must return a mutable
                // list.
                List<CarlosItem> items = whatsOnContent.getCarousel();
                items.addAll(whatsOnContent.getList());
                listener.carlosPlaceLoaded(items);
              }
            }
          }
        });
        break;
      // Podcasts, videos and events each pass their body's list on unchanged, with the same fixed
      // arguments 1 and 10 as whats-on.
      case "podcasts":
        Call<PodcastsResponse> podcastResponseCall =
                carlosPlaceService.getPodcastListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());
        podcastResponseCall.enqueue(new Callback<PodcastsResponse>() {
          @Override
          public void onFailure(Call<PodcastsResponse> call, Throwable t) {
            MLog.log(t);
          }

          @Override
          public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
            if (response.isSuccessful()) {
              PodcastsResponse podcastsResponse = response.body();
              if (null != podcastsResponse) {
                listener.carlosPlaceLoaded(podcastsResponse.getPodcasts());
              }
            }
          }
        });
        break;
      case "videos":
        Call<CarlosVideosResponse> videoresponseCall =
                carlosPlaceService.getVideoListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());
        videoresponseCall.enqueue(new Callback<CarlosVideosResponse>() {
          @Override
          public void onFailure(Call<CarlosVideosResponse> call, Throwable t) {
            MLog.log(t);
          }

          @Override
          public void onResponse(Call<CarlosVideosResponse> call, Response<CarlosVideosResponse> response) {
            if (response.isSuccessful()) {
              CarlosVideosResponse carlosVideosResponse = response.body();
              if (null !=
                      carlosVideosResponse) {
                listener.carlosPlaceLoaded(carlosVideosResponse.getvideos());
              }
            }
          }
        });

        break;
      case "events":
        Call<EventsResponse> eventsResponseCall =
                carlosPlaceService.getEventListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter());
        eventsResponseCall.enqueue(new Callback<EventsResponse>() {
          @Override
          public void onFailure(Call<EventsResponse> call, Throwable t) {
            MLog.log(t);
          }

          @Override
          public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
            if (response.isSuccessful()) {
              EventsResponse eventsResponse = response.body();
              if (null != eventsResponse) {
                listener.carlosPlaceLoaded(eventsResponse.getEvents());
              }
            }
          }
        });
        break;
      case "topic":
        // A null or empty subPage falls back to the whats-on request, which does not use subPage.
        // Otherwise subPage names the topic to fetch.
        if ((null == subPage) || subPage.equals("")) {
          loadCarlosPlace("whats-on", subPage);
        } else {
          Call<TopicDetail> topicDetailCall =
                  carlosPlaceService.getTopicDetails(subPage, FashionStore.getState().getUserState().getLanguageParameter());
          topicDetailCall.enqueue(new Callback<TopicDetail>() {
            @Override
            public void onFailure(Call<TopicDetail> call, Throwable t) {
              MLog.log(t);
            }

            @Override
            public void onResponse(Call<TopicDetail> call, Response<TopicDetail> response) {
              if (response.isSuccessful()) {
                TopicDetail topicDetail = response.body();
                if (null != topicDetail) {
                  listener.carlosPlaceLoaded(topicDetail.getItems());
                }
              }
            }
          });

        }
        break;
    }
  }

  // Callback for loaded Carlos Place content
  public interface CarlosPlaceLoadedListener {
    void carlosPlaceLoaded(List<? extends CarlosItem> items);
  }

}
