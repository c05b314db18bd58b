/*
 * Shows the items of the current topic in a vertical list, with a spinner that narrows them by
 * kind. onActivityCreated fills in the banner, description and spinner from the topic held by
 * carlosPlaceMediaManager, then fetches the topic's items through an async Retrofit call.
 * displayLoadedItems stores the items, shows all of them, and applies any filter name given
 * earlier through setFilter by moving the spinner. Each spinner choice rebuilds the adapter from
 * the stored full list, so a filter never works on an already filtered list.
 */
package com.galvitor.ui.views.carlos;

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
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.TopicDetail;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;

public class TopicDetailFragment extends MatchesFragment {

    /**
     * Each pos is the spinner index of the matching label, so the order of labels added in
     * onActivityCreated must match; index 0 is the prompt label and maps to NONE.
     */
    public enum FILTERS {
        NONE(0),
        ALL(1),
        PODCASTS(2),
        VIDEOS(3),
        LIVESTREAMS(4),
        EVENTS(5);

        int pos;
        FILTERS(int pos) {
            this.pos = pos;
        }

        /**
         * Linear search by pos. An index that matches no constant falls back to NONE.
         */
        public static FILTERS getFilterByPos(int pos) {
            for (FILTERS f : FILTERS.values()) {
                if (f.pos == pos) {
                    return f;
                }
            }

            return NONE;
        }
    }

    private RecyclerView list;
    private Spinner filter;

    /**
     * Full unfiltered list from the last successful load, null until then. Every filter starts
     * from this list rather than from what the adapter shows.
     */
    private List<CarlosItem> items;

    /**
     * Constant name passed to setFilter, applied once the items load.
     */
    private String filterText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_topic_detail, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Relies on the media manager already holding the topic; its banner, description and slug
        // drive the whole screen.
        final Topic topic = FenleRa.carlosPlaceMediaManager.getCurrentTopic();
        View view = getView();

        if (view != null) {
            ImageView imageView = view.findViewById(R.id.topic_detail_image);
            TextView descriptionView = view.findViewById(R.id.topic_detail_description);
            filter = view.findViewById(R.id.topic_detail_filter_spinner);
            list = view.findViewById(R.id.topic_detail_list);

            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            list.setLayoutManager(llm);

            Picasso.get().load(topic.imageBanner).into(imageView, null);

            List<String> filters = new ArrayList<>();
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterByTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterAllTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterPodcastTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterVideoTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterLivestreamTitle"));
            filters.add(FenleRa.configDataManager.localizeString("CarlosTopicFilterEventTitle"));
            filter.setAdapter(new TopicPickerAdapter(getActivity(), filters));
            // The spinner also reports its initial selection. At index 0 that is NONE, which
            // leaves the list unchanged.
            filter.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    filterContentOfType(position);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            descriptionView.setTypeface(Fonts.getFontStyle(getActivity(), "ChronicleDisp-Semibold.otf"));
            descriptionView.setText(topic.getDescription());

            loadTopicLists(topic);
        }
    }

    private void loadTopicLists(Topic topic) {
        CarlosPlaceService.getService()
                .getTopicDetails(topic.getSlug(), FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<TopicDetail>() {
                    @Override
                    public void onResponse(Call<TopicDetail> call, Response<TopicDetail> response) {
                        // Only a response that passes isSuccessful() and has a body is shown. A failure is
                        // only logged and leaves the list as it is.
                        if (response.isSuccessful() && response.body() != null) {
                            List<CarlosItem> items = response.body().getItems();
                            displayLoadedItems(items);
                        }
                    }

                    @Override
                    public void onFailure(Call<TopicDetail> call, Throwable t) {
                        MLog.log(t);
                    }
                });
    }

    private void displayLoadedItems(List<CarlosItem> items) {
        this.items = items;
        displayRelatedContent(items);

        if (filterText != null) {
            // filterText is matched to a constant by name after upper-casing; e.g. "podcasts"
            // selects PODCASTS at index 2. Text that names no constant is ignored.
            try {
                FILTERS filters = FILTERS.valueOf(filterText.toUpperCase(Locale.ROOT));
                // The selection change reaches the spinner's listener, which does the filtering;
                // e.g. PODCASTS at position 2 shows only Podcast items.
                filter.setSelection(filters.pos);
            } catch (IllegalArgumentException e) {
                MLog.log(e);
            }
        }
    }

    private void displayRelatedContent(List<CarlosItem> items) {
        // A new adapter is built on each change rather than updating the existing one.
        MediaEpisodeAdapter adapter = new MediaEpisodeAdapter(getActivity(), items);
        list.setAdapter(adapter);
    }

    private void filterContentOfType(int pos) {
        FILTERS filter = FILTERS.getFilterByPos(pos);
        // NONE has no case, so choosing the prompt entry keeps whatever list is already showing.
        switch (filter) {
            case ALL:
                displayRelatedContent(items);
                break;

            case PODCASTS:
                displayRelatedContent(filterContentOfClass(Podcast.class));
                break;

            case VIDEOS:
                displayRelatedContent(filterContentOfClass(Video.class));
                break;

            case LIVESTREAMS:
                // Livestreams are the Video items whose isLivestream() returns true.
                displayRelatedContent(filterLiveStreams(filterContentOfClass(Video.class)));
                break;

            case EVENTS:
                displayRelatedContent(filterContentOfClass(Event.class));
                break;

        }
    }

    /**
     * Returns a raw List built from items typed as CarlosItem. The cast to Video holds because the
     * only caller passes the result of filterContentOfClass(Video.class).
     */
    private List filterLiveStreams(List<CarlosItem> items) {
        List list = new ArrayList();
        for (CarlosItem item : items) {
            Video video = (Video) item;
            if (video.isLivestream()) {
                list.add(item);
            }
        }

        return list;
    }

    /**
     * Uses isInstance, so subclasses of refClass match too. Before any load it returns an empty
     * list, not null.
     */
    private List<CarlosItem> filterContentOfClass(Class refClass) {
        List<CarlosItem> filtered = new ArrayList<>();

        if (this.items == null) {
            return filtered;
        }

        for (CarlosItem item : this.items) {
            if (refClass.isInstance(item)) {
                filtered.add(item);
            }
        }

        return filtered;
    }

    /**
     * Only records the name. displayLoadedItems applies it, so a call made after the items have
     * loaded has no effect until they load again.
     */
    public void setFilter(String filter) {
        filterText = filter;
    }
}
