/*
 * Loads one list of CarlosItem content for a home page section, chosen by a source string, and
 * passes it to a listener. The public method stores the listener in a field. A private overload
 * then switches on the source and enqueues the matching service request with the user's language
 * parameter. Each successful, non-empty response is handed over as a list; failures are only
 * logged, and the listener is not told.
 */
package com.galvitor.android.views.home;

import com.galvitor.android.models.carlos.EventsResponse;
import com.galvitor.android.models.carlos.PodcastsResponse;
import com.galvitor.android.models.carlos.TopicDetail;
import com.galvitor.android.models.carlos.VideosResponse;
import com.galvitor.android.models.carlos.WhatsOnContent;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.redux.FashionStore;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CarlosPlacePromoManager {
    /**
     * Overwritten on every public call, so a late response from an earlier call goes to the most
     * recent listener.
     */
    private CarlosPlaceLoadedListener listener;

    /**
     * Sends at most one request per call; a blank topic is redirected to whats-on instead of
     * adding a second request.
     */
    public void loadCarlosPlace(String source, String topic, CarlosPlaceLoadedListener listener) {
        this.listener = listener;
        loadCarlosPlace(source, topic);
    }

    private void loadCarlosPlace(String source, String topic) {
        // The source must not be null, because switching on a null String throws
        // NullPointerException. An unknown source sends no request, and the listener is never
        // called.
        switch (source) {
            case "videos": {
                CarlosPlaceService.getService()
                        .getVideoListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter())
                        .enqueue(new Callback<VideosResponse>() {
                            @Override
                            public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // Each list source passes its own getter's list on unchanged.
                                    listener.carlosPlaceLoaded(response.body().getvideos());
                                }
                            }

                            @Override
                            public void onFailure(Call<VideosResponse> call, Throwable t) {
                                Timber.e(t);
                            }
                        });
                // Without the break, control would fall through and also send the events request.
                break;
            }
            case "events": {
                CarlosPlaceService.getService()
                        .getEventListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter())
                        .enqueue(new Callback<EventsResponse>() {
                            @Override
                            public void onResponse(Call<EventsResponse> call, Response<EventsResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    listener.carlosPlaceLoaded(response.body().getEvents());
                                }
                            }

                            @Override
                            public void onFailure(Call<EventsResponse> call, Throwable t) {
                                Timber.e(t);
                            }
                        });
                break;
            }
            case "podcasts": {
                CarlosPlaceService.getService()
                        .getPodcastListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter())
                        .enqueue(new Callback<PodcastsResponse>() {
                            @Override
                            public void onResponse(Call<PodcastsResponse> call, Response<PodcastsResponse> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    listener.carlosPlaceLoaded(response.body().getPodcasts());
                                }
                            }

                            @Override
                            public void onFailure(Call<PodcastsResponse> call, Throwable t) {
                                Timber.e(t);
                            }
                        });
                break;
            }
            case "whats-on": {
                CarlosPlaceService.getService()
                        .getWhatsOnListings(1, 10, FashionStore.getState().getUserState().getLanguageParameter())
                        .enqueue(new Callback<WhatsOnContent>() {
                            @Override
                            public void onResponse(Call<WhatsOnContent> call, Response<WhatsOnContent> response) {
                                if (response.isSuccessful() && response.body() != null) {
                                    // The carousel list from the body is extended in place with
                                    // the regular list, so the listener gets carousel items first
                                    // and list items after; 3 carousel and 7 list entries give 10
                                    // items.
                                    List<CarlosItem> carouselList = response.body().getCarousel();
                                    carouselList.addAll(response.body().getList());
                                    listener.carlosPlaceLoaded(carouselList);
                                }
                            }

                            @Override
                            public void onFailure(Call<WhatsOnContent> call, Throwable t) {
                                Timber.e(t);
                            }
                        });
                break;
            }
            case "topic": {
                // A null or empty topic falls back to the whats-on request, which ignores the
                // topic passed along.
                if (topic == null || topic.equals("")) {
                    loadCarlosPlace("whats-on", topic);
                } else {
                    CarlosPlaceService.getService()
                            .getTopicDetails(topic, FashionStore.getState().getUserState().getLanguageParameter())
                            .enqueue(new Callback<TopicDetail>() {
                                @Override
                                public void onResponse(Call<TopicDetail> call, Response<TopicDetail> response) {
                                    if (response.isSuccessful() && response.body() != null) {
                                        // Only the topic's items are delivered; other parts of the
                                        // topic response are not used here.
                                        listener.carlosPlaceLoaded(response.body().getItems());
                                    }
                                }

                                @Override
                                public void onFailure(Call<TopicDetail> call, Throwable t) {
                                    Timber.e(t);
                                }
                            });
                }
                break;
            }
        }
    }

    public interface CarlosPlaceLoadedListener {
        /**
         * Called once per successful request with that response's items; the wildcard lets each
         * source pass a list of its own CarlosItem subtype.
         */
        void carlosPlaceLoaded(List<? extends CarlosItem> carlosItems);
    }
}
