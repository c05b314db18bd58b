/*
 * Shows one topic: its banner, its description and a list of related items loaded from the
 * network, plus a spinner that narrows the list by kind. The topic comes from the shared media
 * manager and the items from CarlosPlaceService, requested by slug and user language. Once they
 * arrive, they are stored in items and shown in full, and a filter name set earlier through
 * setFilter selects the matching spinner entry. Each spinner choice rebuilds the list adapter from
 * items.
 */
package com.galvitor.android.views.carlos;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.TopicDetail;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.common.MatchesFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.redux.FashionStore;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class TopicDetailFragment extends MatchesFragment {

    private Spinner filter;
    private RecyclerView list;
    /**
     * Full, unfiltered result of the last load. It is null until the response arrives, and every
     * filter starts from it.
     */
    private List<CarlosItem> items;
    /**
     * Optional filter name, applied only when the items load, so setFilter must be called before
     * the response comes back.
     */
    private String filterText;

    /**
     * Each constant's pos is the spinner index of its label, so the order of labels added in
     * onActivityCreated must match these values.
     */
    public enum FILTERS {
        NONE(0), ALL(1), PODCASTS(2), VIDEOS(3), LIVESTREAMS(4), EVENTS(5);

        int pos;

        FILTERS(int pos) {
            this.pos = pos;
        }

        /**
         * Linear search by pos; an unknown index such as 9 returns NONE.
         */
        public static FILTERS getFilterByPos(int pos) {
            for (FILTERS filter : FILTERS.values()) {
                if (filter.pos == pos) {
                    return filter;
                }
            }

            return NONE;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The topic is used directly for the banner, the description and the request slug.
        Topic topic = FenleRa.carlosPlaceMediaManager.getCurrentTopic();

        View view = getView();

        if (view != null) {
            ImageView banner = view.findViewById(R.id.topic_detail_image);
            TextView description = view.findViewById(R.id.topic_detail_description);
            filter = view.findViewById(R.id.topic_detail_filter_spinner);
            list = view.findViewById(R.id.topic_detail_list);
            list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

            Picasso.with(getActivity())
                    .load(topic.imageBanner)
                    .into(banner);

            // Index 0 is a heading label that maps to NONE, so choosing it leaves the list as it
            // is.
            List<String> filters = new ArrayList<>();
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterByTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterAllTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterPodcastTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterVideoTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterLivestreamTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterEventTitle"));

            filter.setAdapter(new TopicPickerAdapter(getActivity(), filters));
            filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner also reports its initial selection, position 0, which maps to
                    // NONE and is ignored by the switch.
                    filterContentOfType(i);
                }

                @Override public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            description.setTypeface(Fonts.getFontStyle(getActivity(), "ChronicleDisp-Semibold.otf"));
            description.setText(topic.getDescription());

            loadTopicLists(topic);
        }
    }

    private void loadTopicLists(Topic topic) {
        Callback<TopicDetail> topicDetailCallback = new Callback<TopicDetail>() {
            @Override public void onResponse(Call<TopicDetail> call, Response<TopicDetail> response) {
                // Unsuccessful or empty responses are dropped without a message, and failures are
                // only logged.
                if (response.isSuccessful() && response.body() != null) {
                    displayLoadedItems(response.body().getItems());
                }
            }

            @Override public void onFailure(Call<TopicDetail> call, Throwable t) {
                Timber.e(t);
            }
        };

        // Retrofit runs the request in the background and delivers the callback on the main
        // thread, where the list can be updated.
        CarlosPlaceService.getService()
                .getTopicDetails(
                        topic.getSlug(),
                        FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(topicDetailCallback);
    }

    private void displayLoadedItems(List<CarlosItem> items) {
        this.items = items;
        // Shows the full list first. setSelection then fires the spinner listener, which replaces
        // it with the filtered list.
        displayRelatedContent(items);

        if (filterText != null) {
            // filterText must match a constant name once upper-cased, for example "podcasts"
            // becomes PODCASTS. Any other text is ignored.
            try {
                FILTERS filter = FILTERS.valueOf(filterText.toUpperCase(Locale.ROOT));
                // Selecting by pos works because the constant's pos equals its label's index. For
                // example, PODCASTS selects index 2.
                this.filter.setSelection(filter.pos);
            } catch (IllegalArgumentException e) {
                Timber.e(e);
            }
        }
    }

    private void filterContentOfType(int i) {
        FILTERS filter = FILTERS.getFilterByPos(i);

        // NONE has no case, so the current adapter stays in place.
        switch (filter) {
            case ALL:
                displayRelatedContent(this.items);
                break;
            case PODCASTS:
                List<CarlosItem> podcasts = filterContentOfClass(Podcast.class);
                displayRelatedContent(podcasts);
                break;
            case VIDEOS:
                List<CarlosItem> videos = filterContentOfClass(Video.class);
                displayRelatedContent(videos);
                break;
            case LIVESTREAMS:
                // Live streams are the Video items whose isLivestream is true. Every element
                // passed to filterLiveStreams must be a Video for its cast.
                List<CarlosItem> streams = filterContentOfClass(Video.class);
                List<CarlosItem> livestreams = filterLiveStreams(streams);
                displayRelatedContent(livestreams);
                break;
            case EVENTS:
                List<CarlosItem> allEvents = filterContentOfClass(Event.class);
                displayRelatedContent(allEvents);
                break;
        }
    }

    private List filterLiveStreams(List<CarlosItem> streams) {
        List<CarlosItem> liveStreams = new ArrayList<>();

        for (CarlosItem stream : streams) {
            if (((Video) stream).isLivestream()) {
                liveStreams.add(stream);
            }
        }

        return liveStreams;
    }

    /**
     * Keeps the items whose runtime class is clazz or a subclass of it, in their original order.
     * Before the load finishes it returns an empty list.
     */
    private List<CarlosItem> filterContentOfClass(Class clazz) {
        List<CarlosItem> filteredItems = new ArrayList<>();

        if (items == null) {
            return filteredItems;
        }

        for (CarlosItem item : items) {
            if (clazz.isInstance(item)) {
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    private void displayRelatedContent(List<CarlosItem> relations) {
        // Each change installs a new adapter instead of updating the existing one.
        list.setAdapter(new MediaEpisodeAdapter(getActivity(), relations));
    }

    public void setFilter(String filter) {
        filterText = filter;
    }
}
