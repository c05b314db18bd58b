/*
 * Builds the browsing screen for one section of the place. Its header holds a logo and a
 * horizontal category strip that move up with the scroll until the strip pins. A single content
 * container below shows one fragment at a time. onCreate reads a tab code from the launching
 * intent and routes it through showSelectedTab. Codes 1–5 show a section fragment, code 0 opens
 * the landing screen, and the detail codes fetch an item by the intent's "slug" extra before
 * showing it. Bus events then swap the content, and every swap goes through showContent.
 */
package com.galvitor.android.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.CategoryTabSelectedEvent;
import com.galvitor.android.events.EventSelectedEvent;
import com.galvitor.android.events.HashTagSelectedEvent;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.PodcastSelectedEvent;
import com.galvitor.android.events.TopicSelectedEvent;
import com.galvitor.android.events.VideoPlayedEvent;
import com.galvitor.android.events.VideoSelectedEvent;
import com.galvitor.android.models.carlos.Category;
import com.galvitor.android.models.carlos.EventResponse;
import com.galvitor.android.models.carlos.Podcast;
import com.galvitor.android.models.carlos.PodcastResponse;
import com.galvitor.android.models.carlos.Topic;
import com.galvitor.android.models.carlos.TopicResponse;
import com.galvitor.android.models.carlos.Video;
import com.galvitor.android.models.carlos.VideoResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.views.carlos.CategoryScrollAdapter;
import com.galvitor.android.views.carlos.EventBaseFragment;
import com.galvitor.android.views.carlos.EventDetailFragment;
import com.galvitor.android.views.carlos.MediaBaseFragment;
import com.galvitor.android.views.carlos.PodcastDetailFragment;
import com.galvitor.android.views.carlos.PrivateShoppingFragment;
import com.galvitor.android.views.carlos.TopicDetailFragment;
import com.galvitor.android.views.carlos.VideoDetailFragment;
import com.galvitor.android.views.carlos.WhatsOnBaseFragment;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.galvitor.tracking.trackers.Tracker;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class CarlosPlaceActivity extends MFAbstractActivity {

    /**
     * Resolved from the Koin container when the activity is constructed, and used only to record
     * video plays.
     */
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);

    /**
     * Header button bar that the two fade helpers below show and hide.
     */
    private View stickyButtons;

    /**
     * Adapter of the horizontal tab strip; CategoryTabSelectedEvent moves its highlighted index.
     */
    private CategoryScrollAdapter categoriesAdapater;

    private RecyclerView categoryList;

    private List<Video> videoList;

    private View categoryLayout;

    private ImageView logo;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_carlos_place);

        // The scroll view is also stored in the inherited rootView field.
        final NestedScrollView scrollView = findViewById(R.id.content_scroll_view);
        rootView = scrollView;

        logo = findViewById(R.id.carlos_place_logo);

        categoryList = findViewById(R.id.carlos_category_tabs);

        categoryLayout = findViewById(R.id.category_layout);

        // 25dp converted to pixels for the current screen density, for example 50px at density
        // 2.0. It is the extra distance the category bar may travel past the logo before it pins.
        final float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        stickyButtons = findViewById(R.id.plp_header_buttons);

        // The two header buttons post overlay requests on the bus with different codes (30 and
        // 31); the base class's onOverlayRequest receives them.
        final TextView carlosbook = findViewById(R.id.carlos_book_button);
        carlosbook.setTypeface(Fonts.getFont(this, "Default-Bold"));
        carlosbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(30));
            }
        });

        final TextView contactNumber = findViewById(R.id.carlos_contact_button);
        contactNumber.setTypeface(Fonts.getFont(this, "Default-Bold"));
        contactNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MatchesBus.getInstance().post(new OverlayRequestEvent(31));
            }
        });


        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(final NestedScrollView v, final int scrollX, final int scrollY, final int oldScrollX, final int oldScrollY) {
                // The logo moves up exactly as far as the content scrolls. The category bar
                // follows it, but its offset is clamped at minus the logo height minus the margin.
                // With a 300px logo and a 50px margin, scrollY 200 gives -200, and scrollY 500
                // gives max(-500, -350) = -350, so the bar stays pinned from scrollY 350 on.
                logo.setTranslationY(0 - scrollY);

                // Stop scrolling once we get to top of category bar
                categoryLayout.setTranslationY(Math.max(0 - scrollY, 0 - logo.getHeight() - margin));
            }
        });

        // Runs before showSelectedTab so the strip already has its adapter and layout manager when
        // it is scrolled to the selected tab.
        initCategories();

        // A missing extra gives 0 (EXPLORE), which opens the landing activity instead of showing
        // content here.
        final int tab = getIntent().getIntExtra(CarlosPlaceLandingActivity.TAB_KEY, 0);

        // reset is true, so the first fragment is not put on the back stack and back never pops to
        // an empty container.
        showSelectedTab(tab, true);
    }

    /**
     * Fades alpha from 1 to 0 over 400ms, then sets GONE so the bar stops taking layout space;
     * does nothing if the bar is already GONE.
     */
    private void hideStickyButtons() {
        if (stickyButtons.getVisibility() != View.GONE) {
            final ObjectAnimator opacityHide = ObjectAnimator.ofFloat(stickyButtons, "alpha", 1, 0);
            final long duration = 400;
            opacityHide.setDuration(duration);
            final AnimatorSet setHide = new AnimatorSet();
            setHide.play(opacityHide);

            setHide.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    stickyButtons.setVisibility(View.GONE);
                }
            });
            setHide.start();
        }
    }

    /**
     * Sets VISIBLE before fading alpha from 0 to 1, otherwise the fade would not be seen; skipped
     * when already visible.
     */
    private void showStickyButtons() {
        if (stickyButtons.getVisibility() != View.VISIBLE) {
            stickyButtons.setVisibility(View.VISIBLE);
            final ObjectAnimator opacityHide = ObjectAnimator.ofFloat(stickyButtons, "alpha", 0, 1);
            final long duration = 400;
            opacityHide.setDuration(duration);
            final AnimatorSet setHide = new AnimatorSet();
            setHide.play(opacityHide);
            setHide.start();
        }
    }

    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    /**
     * Adapter positions 0–5 match the tab constants in CarlosPlaceLandingActivity, so a tab code
     * can be used directly as a strip position.
     */
    private void initCategories() {
        final List<Category> categories = new ArrayList<>();
        categories.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuExplore")));
        categories.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuWhatson")));
        categories.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuEvents")));

        categories.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuListen")));
        categories.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuWatch")));
        categories.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuPrivateShopping")));

        categoriesAdapater = new CategoryScrollAdapter(this, categories);
        categoryList.setAdapter(categoriesAdapater);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * The event's position is treated as a tab code. reset is false, so the new content goes on
     * the back stack.
     */
    @Subscribe
    public void onCategorySelected(HashTagSelectedEvent event) {
        showSelectedTab(event.getPosition(), false);
    }

    /**
     * Only moves the strip highlight; the content is left unchanged.
     */
    @Subscribe
    public void onCategoryTabSelectedEvent(CategoryTabSelectedEvent event) {
        categoriesAdapater.setCurrent(event.getIndex());
    }

    /**
     * Maps a tab code to the strip index to highlight. Detail codes above 5 map to their section,
     * for example VIDEO_DETAIL 7 → 4, PODCAST_DETAIL 8 → 3 and EVENT_DETAIL 9 → 2. TOPIC_DETAIL 10
     * has no mapping and stays 10. The mapped index is also passed to the fragment under TAB_KEY.
     */
    private void showSelectedTab(int tab, boolean reset){
        int selectedTab = tab;
        //If we select the detail view, select the section to remove confusion from the rest of the tabs
        if(tab > 5){
            if (tab == CarlosPlaceLandingActivity.VIDEO_DETAIL) selectedTab = 4;
            if (tab == CarlosPlaceLandingActivity.PODCAST_DETAIL) selectedTab = 3;
            if (tab == CarlosPlaceLandingActivity.EVENT_DETAIL) selectedTab = 2;
        }

        categoryList.scrollToPosition(selectedTab);

        final Bundle args = new Bundle();
        args.putInt(CarlosPlaceLandingActivity.TAB_KEY, selectedTab);
        // The switch uses the original code, not the mapped one, so the detail codes reach their
        // loaders. A code with no case, such as 6, only scrolls the strip.
        switch (tab) {
            case CarlosPlaceLandingActivity.EXPLORE:
                startActivity(new Intent(this, CarlosPlaceLandingActivity.class));
                break;

            // Listen and watch use the same fragment class; only the TAB_KEY argument (3 or 4)
            // tells them apart.
            case CarlosPlaceLandingActivity.LISTEN_FLOOR:
                final Fragment media = new MediaBaseFragment();
                media.setArguments(args);
                showContent(media, reset);
                break;

            case CarlosPlaceLandingActivity.WATCH_FLOOR:
                final Fragment watch = new MediaBaseFragment();
                watch.setArguments(args);
                showContent(watch, reset);
                break;

            case CarlosPlaceLandingActivity.PRIVATE_SHOP_FLOOR:
                final Fragment privateShop = new PrivateShoppingFragment();
                privateShop.setArguments(args);
                showContent(privateShop, reset);
                break;

            case CarlosPlaceLandingActivity.EVENTS_FLOOR:
                final Fragment event  = new EventBaseFragment();
                event.setArguments(args);
                showContent(event, reset);
                break;

            case CarlosPlaceLandingActivity.WHATSON:
                final Fragment whatSon  = new WhatsOnBaseFragment();
                whatSon.setArguments(args);
                showContent(whatSon, reset);
                break;

            // The three detail codes below, and topic detail, load their item asynchronously from
            // the "slug" extra; nothing is shown until the response arrives.
            case CarlosPlaceLandingActivity.VIDEO_DETAIL:
                navigateToVideoDetail(args);
                break;

            case CarlosPlaceLandingActivity.PODCAST_DETAIL:
                navigateToPodcastDetail(args);
                break;

            case CarlosPlaceLandingActivity.EVENT_DETAIL:
                navigateToEventDetail(args);
                break;

            case CarlosPlaceLandingActivity.TOPIC_DETAIL:
                navigateToTopicDetail();
                break;
        }
    }

    /**
     * The topic reaches the fragment through the shared media manager, with no arguments bundle.
     * The fragment is added to the back stack.
     */
    @Subscribe
    public void onTopicSelectedEvent(TopicSelectedEvent event) {
        openTopicDetailsFragment(event.getTopic(), false);
    }

    /**
     * 3 is the listen section index. The podcast is handed straight to the fragment, as in
     * openPodcastDetailsFragment, and added to the back stack.
     */
    @Subscribe
    public void onPodcastSelected(PodcastSelectedEvent event) {

        final Bundle args = new Bundle();
        args.putInt(CarlosPlaceLandingActivity.TAB_KEY, 3);

        final PodcastDetailFragment podcastDetailFragment = new PodcastDetailFragment();
        podcastDetailFragment.setPodcast(event.getPodcast());
        podcastDetailFragment.setArguments(args);
        showContent(podcastDetailFragment, false);

    }

    /**
     * 4 is the watch section index passed to the detail fragment.
     */
    @Subscribe
    public void onVideoSelected(VideoSelectedEvent event) {

        final Bundle args = new Bundle();
        args.putInt(CarlosPlaceLandingActivity.TAB_KEY, 4);

        openVideoDetailsFragment(event.getVideo(), false, args);
    }

    /**
     * 2 is the events section index passed to the detail fragment.
     */
    @Subscribe
    public void onEventSelected(EventSelectedEvent event) {
        final Bundle args = new Bundle();
        args.putInt(CarlosPlaceLandingActivity.TAB_KEY, 2);

        openEventDetailsFragment(event.getEvent(), false, args);
    }

    /**
     * Tries the video endpoint first. An unsuccessful response, a null body or a network failure
     * all retry the same slug on the livestream endpoint, so a livestream slug still opens. A
     * successful load replaces the content without a back stack entry.
     */
    private void navigateToVideoDetail(final Bundle args) {
        final String slug = getIntent().getStringExtra("slug");

        CarlosPlaceService.getService().getVideo(slug, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new retrofit2.Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    openVideoDetailsFragment(response.body().getVideo(), true, args);
                } else {
                    navigateToLivestreamDetail(slug, args);
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                navigateToLivestreamDetail(slug, args);
                Timber.e(t);
            }
        });

    }

    /**
     * Last step of the video lookup: only a successful response with a body opens the detail;
     * otherwise the content stays as it was and failures are logged.
     */
    private void navigateToLivestreamDetail(final String slug, final Bundle args) {
        CarlosPlaceService.getService().getLivestream(slug, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new retrofit2.Callback<VideoResponse>() {
            @Override
            public void onResponse(Call<VideoResponse> call, Response<VideoResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    openVideoDetailsFragment(response.body().getVideo(), true, args);
                }
            }

            @Override
            public void onFailure(Call<VideoResponse> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Works in place: it reverses the caller's list and flags every video as a livestream.
     */
    private void organizeLiveStreams(final List<Video> videos) {
        Collections.reverse(videos);

        for (Video video : videos) {
            video.setLivestream(true);
        }

    }

    /**
     * Same pattern as the video lookup, but with no fallback endpoint; failures are only logged.
     */
    private void navigateToPodcastDetail(final Bundle args) {
        final String slug = getIntent().getStringExtra("slug");

        CarlosPlaceService.getService().getpodcast(slug, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new retrofit2.Callback<PodcastResponse>() {
            @Override
            public void onResponse(Call<PodcastResponse> call, Response<PodcastResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    openPodcastDetailsFragment(response.body().getPodcast(), true, args);
                }
            }

            @Override
            public void onFailure(Call<PodcastResponse> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    private void navigateToEventDetail(final Bundle args) {
        final String slug = getIntent().getStringExtra("slug");

        CarlosPlaceService.getService().getEvent(slug, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new retrofit2.Callback<EventResponse>() {
            @Override
            public void onResponse(Call<EventResponse> call, Response<EventResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    openEventDetailsFragment(response.body().getEvent(), true, args);
                }
            }

            @Override
            public void onFailure(Call<EventResponse> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * Topic lookup by slug; on success the topic detail is shown without a back stack entry.
     */
    private void navigateToTopicDetail() {
        final String slug = getIntent().getStringExtra("slug");

        CarlosPlaceService.getService().getTopic(slug, FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new retrofit2.Callback<TopicResponse>() {
            @Override
            public void onResponse(Call<TopicResponse> call, Response<TopicResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    openTopicDetailsFragment(response.body().getTopic(), true);
                }
            }

            @Override
            public void onFailure(Call<TopicResponse> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * The event is stored in the shared media manager rather than given to the fragment, and it is
     * set before the fragment is shown.
     */
    private void openEventDetailsFragment(final Event event, final boolean reset, final Bundle args) {
        final EventDetailFragment eventDetail = new EventDetailFragment();
        eventDetail.setArguments(args);

        FenleRa.carlosPlaceMediaManager.setCurrentEvent(event);
        showContent(eventDetail, reset);
    }

    /**
     * The video is stored in the shared media manager before the fragment is shown, as for events.
     */
    private void openVideoDetailsFragment(final Video video, final boolean reset, final Bundle args) {
        final VideoDetailFragment videoDetail = new VideoDetailFragment();
        videoDetail.setArguments(args);

        FenleRa.carlosPlaceMediaManager.setCurrentVideo(video);
        showContent(videoDetail, reset);
    }

    private void openPodcastDetailsFragment(final Podcast podcast, final boolean reset, final Bundle args) {

        final PodcastDetailFragment podcastDetailFragment = new PodcastDetailFragment();
        podcastDetailFragment.setPodcast(podcast);
        podcastDetailFragment.setArguments(args);

        showContent(podcastDetailFragment, reset);

    }

    /**
     * The "filter" extra is read with a default of "", so the fragment gets a filter only when the
     * extra is present and non-empty.
     */
    private void openTopicDetailsFragment(final Topic topic, final boolean reset) {
        final TopicDetailFragment topicDetailFragment = new TopicDetailFragment();
        final String filter = getIntent().getExtras().getString("filter", "");
        if (!filter.equals("")) {
            topicDetailFragment.setFilter(getIntent().getExtras().getString("filter"));
        }
        FenleRa.carlosPlaceMediaManager.setCurrentTopic(topic);
        showContent(topicDetailFragment, reset);
    }

    /**
     * Starts the player with the video URL, then records the play under the same action name in
     * both the analytics manager and the tracker, keyed by the video slug.
     */
    @Subscribe
    public void onVideoPlayed(VideoPlayedEvent event) {

        final Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("video_url", event.getVideo().getVideoURL());
        startActivity(intent);

        FenleRa.analyticsManager.track("event_video_play");
        Map<String, String> values = new HashMap<>();
        values.put("carlosPlaceMedia", event.getVideo().getSlug());
        tracker.trackAction("event_video_play", values);
    }

    /**
     * Each path replaces the same container under the "carlos-content" tag, so only one content
     * fragment is ever present. Reset loads, which come from network callbacks, use
     * commitAllowingStateLoss because a plain commit throws if state was already saved.
     * User-driven swaps are added to the back stack so back returns to the previous content.
     */
    public void showContent(final Fragment fragment, boolean reset) {
        if (reset) {
            getSupportFragmentManager().beginTransaction().replace(R.id.carlos_content_container, fragment, "carlos-content").commitAllowingStateLoss();

        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.carlos_content_container, fragment, "carlos-content").addToBackStack(null).commit();
        }
    }
}
