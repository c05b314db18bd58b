/*
 * Hosts a section with a horizontal strip of six category tabs above one content container, and
 * swaps fragments into that container. The intent's tab extra picks the first screen, and Otto bus
 * handlers switch screens after that. Detail screens opened from the intent first fetch their item
 * by the intent's "slug" extra through Retrofit, using the user's language parameter. They then
 * store the item on the shared carlosPlaceMediaManager before the detail fragment is committed.
 * Every content change goes through showContent, whose flag decides whether Back returns to the
 * previous content.
 */
package com.galvitor.ui.activities;

import app.effects.EffectsUtils;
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

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.CarlosVideoResponse;
import com.galvitor.data.api.responses.EventResponse;
import com.galvitor.data.api.responses.PodcastResponse;
import com.galvitor.data.api.responses.TopicResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.Category;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.carlos.Podcast;
import com.galvitor.data.models.carlos.Topic;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.EventSelectedEvent;
import com.galvitor.domain.events.HashTagSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.PodcastSelectedEvent;
import com.galvitor.domain.events.TopicSelectedEvent;
import com.galvitor.domain.events.VideoPlayedEvent;
import com.galvitor.domain.events.VideoSelectedEvent;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.carlos.CategoryScrollAdapter;
import com.galvitor.ui.views.carlos.EventBaseFragment;
import com.galvitor.ui.views.carlos.EventDetailFragment;
import com.galvitor.ui.views.carlos.MediaBaseFragment;
import com.galvitor.ui.views.carlos.PodcastDetailFragment;
import com.galvitor.ui.views.carlos.PrivateShoppingFragment;
import com.galvitor.ui.views.carlos.TopicDetailFragment;
import com.galvitor.ui.views.carlos.VideoDetailFragment;
import com.galvitor.ui.views.carlos.WhatsOnBaseFragment;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.koin.java.KoinJavaComponent;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarlosPlaceActivity extends MFAbstractActivity {

    //region VARS
    private ImageView logo;
    /**
     * Horizontal tab strip whose item positions are used directly as tab numbers by
     * showSelectedTab.
     */
    private RecyclerView categoryList;
    /**
     * Created in initCategories; onCategoryTabSelectedEvent relies on it existing, so it must be
     * built in onCreate before any bus event arrives.
     */
    private CategoryScrollAdapter categoriesAdapater;
    /**
     * Scrolls with the content until it reaches the top, then stays pinned there (see the scroll
     * listener).
     */
    private View categoryLayout;
    /**
     * Header button row faded in and out by showStickyButtons and hideStickyButtons.
     */
    private View stickyButtons;
    /**
     * Resolved from Koin when the activity object is constructed, so it is ready before onCreate
     * runs.
     */
    private final Tracker tracker = KoinJavaComponent.get(Tracker.class);
    private List<Video> videoList;
    //endregion VARS

    //region PUBLIC
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlos_place);
        // The scroll view is stored as the inherited rootView as well as being used for the scroll
        // listener below.
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.content_scroll_view);
        rootView = scrollView;
        logo = (ImageView) findViewById(R.id.carlos_place_logo);
        categoryList = (RecyclerView) findViewById(R.id.carlos_category_tabs);
        categoryLayout = findViewById(R.id.category_layout);

        // 25dp converted to pixels for the current screen; at a density of 2.0 this gives 50px.
        final float logoPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        stickyButtons = findViewById(R.id.plp_header_buttons);
        TextView bookBtn = (TextView) findViewById(R.id.carlos_book_button);
        bookBtn.setTypeface(Fonts.getFont(this, "Default-Bold"));
        bookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Neither button navigates directly; each posts an overlay request on the shared
                // bus and lets the overlay handling show the screen.
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_BOOK_APPOINTMENT, MatchesBus.getInstance());
            }
        });

        TextView contactBtn = (TextView) findViewById(R.id.carlos_contact_button);
        contactBtn.setTypeface(Fonts.getFont(this, "Default-Bold"));
        contactBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_CARLOS_CONTACT, MatchesBus.getInstance());
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The logo moves up exactly as far as the content has scrolled, so it appears to
                // scroll with the page.
                getLogo().setTranslationY(0 - scrollY);
                // The category bar follows the scroll until it has risen by the logo height plus
                // the padding, then sticks. With a 200px logo and 50px padding, scrollY 100 gives
                // -100, and scrollY 400 gives max(-400, -250) = -250.
                getCategoryLayout().setTranslationY(Math.max(0 - scrollY, 0 - getLogo().getHeight() - logoPadding));
            }
        });
        // Runs before showSelectedTab so the strip has its adapter and layout manager before it is
        // scrolled to the selected tab.
        initCategories();

        // With no tab extra this defaults to EXPLORE, which launches the landing activity rather
        // than showing a fragment here. Passing true keeps the first screen off the back stack.
        int selectedTab = getIntent().getIntExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.EXPLORE);
        showSelectedTab(selectedTab, true);
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        // Redeclared with @Subscribe because Otto only finds handler methods on the registered
        // object's own class; the body just defers to the parent's handling.
        super.onOverlayRequest(event);
    }

    public void showContent(Fragment fragment, boolean clearBackStack) {
        // Both branches replace the container's fragment, under the same tag. They differ only in the
        // extra addToBackStack(null) call on the false branch. Callers pass their clearBackStack
        // flag here, so deep links from the intent take the first branch and in-app selections
        // take the second.
        if (clearBackStack) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.carlos_content_container, fragment, "carlos-content");
            // commitAllowingStateLoss does not throw if the activity state was already saved. This
            // matters for the intent-driven detail paths, which commit from asynchronous network
            // callbacks.
            transaction.commitAllowingStateLoss();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.carlos_content_container, fragment, "carlos-content");
            // Adding to the back stack lets Back restore the previous content fragment instead of
            // leaving the activity.
            transaction.addToBackStack(null);
            transaction.commit();
        }
    }
    //endregion PUBLIC

    //region EVENTS
    @Subscribe
    public void onCategorySelected(HashTagSelectedEvent event) {
        // Positions from the tag event go through the same tab logic as the intent, but are added
        // to the back stack.
        showSelectedTab(event.getPosition(),false);
    }

    @Subscribe
    public void onEventSelected(final EventSelectedEvent event) {
        Bundle bundle = new Bundle();
        // The "tab" argument tells the detail fragment which parent category it belongs to.
        bundle.putInt("tab", CarlosPlaceLandingActivity.EVENTS_FLOOR);
        openEventDetailsFragment(event.getEvent(), false, bundle);


    }

    @Subscribe
    public void onPodcastSelected(PodcastSelectedEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", CarlosPlaceLandingActivity.LISTEN_FLOOR);
        // Same steps as openPodcastDetailsFragment with clearBackStack false, written out inline.
        PodcastDetailFragment detailFragment = new PodcastDetailFragment();
        detailFragment.setPodcast(event.getPodcast());
        detailFragment.setArguments(bundle);
        showContent(detailFragment, false);

    }

    @Subscribe
    public void onVideoPlayed(VideoPlayedEvent event) {
        // Playback happens in a separate activity that receives only the URL.
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        intent.putExtra("video_url", event.getVideo().getVideoURL());
        startActivity(intent);
        // The play is reported twice under the same action name. The second tracker also gets the
        // video slug under "carlosPlaceMedia".
        FenleRa.analyticsManager.track("event_video_play");
        HashMap<String, String> actionSpecificVars = new HashMap<>();
        actionSpecificVars.put("carlosPlaceMedia", event.getVideo().getSlug());
        tracker.trackAction("event_video_play", actionSpecificVars);
    }

    @Subscribe
    public void onVideoSelected(VideoSelectedEvent event) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", CarlosPlaceLandingActivity.WATCH_FLOOR);
        openVideoDetailsFragment(event.getVideo(), false, bundle);
    }

    @Subscribe
    public void onCategoryTabSelectedEvent(CategoryTabSelectedEvent event) {
        // Only moves the highlighted tab in the adapter; the content container is not changed.
        categoriesAdapater.setCurrent(event.getIndex());
    }

    @Subscribe
    public void onTopicSelectedEvent(TopicSelectedEvent event) {
        // No bundle is passed, so topic details get no "tab" argument.
        openTopicDetailsFragment(event.getTopic(), false);
    }

    //endregion EVENTS

    //region PRIVATE
    private void initCategories() {
        // The order of these six entries must match the tab constants, because showSelectedTab
        // scrolls to the tab value as a list position.
        List<Category> tabs = new ArrayList<>();
        tabs.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuExplore")));
        tabs.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuWhatson")));
        tabs.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuEvents")));
        tabs.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuListen")));
        tabs.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuWatch")));
        tabs.add(new Category(FenleRa.configDataManager.localizeString("CarlosMenuPrivateShopping")));
        categoriesAdapater = new CategoryScrollAdapter(this, tabs);
        categoryList.setAdapter(categoriesAdapater);
        categoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    private void navigateToEventDetail(final Bundle bundle) {
        // Reads the slug from the launching intent, so this only works for screens opened by deep
        // link, not by bus events.
        String slug = getIntent().getStringExtra("slug");
        CarlosPlaceService.getService()
                .getEvent(
                        slug,
                        FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<EventResponse>() {
                    @Override
                    public void onResponse(@NonNull  Call<EventResponse> call, @NonNull Response<EventResponse> response) {
                        // A non-success status or empty body does nothing here, and a failure is
                        // only logged, so the container keeps whatever it held before. Retrofit
                        // delivers these callbacks on the Android main thread, which makes the
                        // fragment transaction possible here.
                        if (response.isSuccessful() && response.body() != null) {
                            openEventDetailsFragment(response.body().getEvent(), true, bundle);
                        }
                    }

                    @Override
                    public void onFailure( @NonNull Call<EventResponse> call, @NonNull Throwable t) {
                        MLog.log(t);
                    }
                });
    }

    /**
     * Unlike the other fetchers, it takes the slug as a parameter, because it is called as a
     * fallback from navigateToVideoDetail.
     */
    private void navigateToLivestreamDetail(String slug, final Bundle bundle) {
        CarlosPlaceService.getService()
                .getLivestream(
                        slug,
                        FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<CarlosVideoResponse>() {
                    @Override
                    public void onResponse( @NonNull  Call<CarlosVideoResponse> call, @NonNull Response<CarlosVideoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // A livestream is shown with the same video detail fragment and the
                            // same bundle as a regular video.
                            openVideoDetailsFragment(response.body().getVideo(), true, bundle);
                        }
                    }

                    @Override
                    public void onFailure( @NonNull Call<CarlosVideoResponse> call, @NonNull Throwable t) {
                        MLog.log(t);
                    }
                });
    }

    private void navigateToPodcastDetail(final Bundle bundle) {
        // Same pattern as navigateToEventDetail: the intent's slug plus the language parameter.
        // The podcast is shown only on a successful response with a body.
        String slug = getIntent().getStringExtra("slug");
        CarlosPlaceService.getService()
                .getpodcast(slug, FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<PodcastResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<PodcastResponse> call, @NonNull Response<PodcastResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            openPodcastDetailsFragment(response.body().getPodcast(), true, bundle);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PodcastResponse> call, @NonNull Throwable t) {
                        MLog.log(t);
                    }
                });
    }

    private void navigateToTopicDetail() {
        // Topic details take no bundle; the filter extra is applied later in
        // openTopicDetailsFragment.
        String slug = getIntent().getStringExtra("slug");
        CarlosPlaceService.getService().getTopic(slug, FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<TopicResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<TopicResponse> call, @NonNull Response<TopicResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            openTopicDetailsFragment(response.body().getTopic(), true);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<TopicResponse> call, @NonNull Throwable t) {
                        MLog.log(t);
                    }
                });
    }

    private void navigateToVideoDetail(final Bundle bundle) {
        // Final because the slug is reused in the anonymous callback for the livestream fallback.
        final String slug = getIntent().getStringExtra("slug");
        CarlosPlaceService.getService()
                .getVideo(
                        slug,
                        FashionStore.getState().getUserState().getLanguageParameter())
                .enqueue(new Callback<CarlosVideoResponse>() {

                    @Override
                    public void onResponse( @NonNull  Call<CarlosVideoResponse> call, @NonNull Response<CarlosVideoResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            openVideoDetailsFragment(response.body().getVideo(), true, bundle);
                        } else {
                            // A non-success status or empty body is treated as "not a regular
                            // video", and the same slug is retried as a livestream.
                            navigateToLivestreamDetail(slug, bundle);
                        }
                    }

                    @Override
                    public void onFailure( @NonNull Call<CarlosVideoResponse> call, @NonNull Throwable t) {
                        // A network failure also falls back to the livestream lookup, and the
                        // error is still logged.
                        navigateToLivestreamDetail(slug, bundle);

                        MLog.log(t);
                    }
                });
    }

    private void hideStickyButtons() {
        // The guard avoids restarting the fade when the row is already gone.
        if (stickyButtons.getVisibility() != View.GONE) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(stickyButtons, "alpha", 1f, 0f);
            anim.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            set.play(anim);
            // Visibility switches to GONE only after the 400ms fade ends, so the row stops taking
            // layout space without popping out.
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    getStickyButtons().setVisibility(View.GONE);
                }
            });
            set.start();
        }
    }

    private void openEventDetailsFragment(Event event, boolean clearBackStack, Bundle bundle) {
        // The event is not handed to the fragment itself. It goes through the shared media
        // manager, which is set before the transaction is committed.
        final EventDetailFragment detailFragment = new EventDetailFragment();
        detailFragment.setArguments(bundle);
        FenleRa.carlosPlaceMediaManager.setCurrentEvent(event);
        showContent(detailFragment, clearBackStack);
    }

    private void openPodcastDetailsFragment(Podcast podcast, boolean clearBackStack, Bundle bundle) {
        final PodcastDetailFragment detailFragment = new PodcastDetailFragment();
        detailFragment.setPodcast(podcast);
        detailFragment.setArguments(bundle);
        showContent(detailFragment, clearBackStack);
    }

    private void openTopicDetailsFragment(Topic topic, boolean clearBackStack) {
        final TopicDetailFragment detailFragment = new TopicDetailFragment();
        // The filter extra is copied only when present and non-empty. For example, "" or a missing
        // key leaves the fragment's filter unset.
        if (!getIntent().getExtras().getString("filter", "").equals("")) {
            detailFragment.setFilter(getIntent().getExtras().getString("filter"));
        }
        FenleRa.carlosPlaceMediaManager.setCurrentTopic(topic);
        showContent(detailFragment, clearBackStack);
    }

    private void openVideoDetailsFragment(Video video, boolean clearBackStack, Bundle bundle) {
        final VideoDetailFragment detailFragment = new VideoDetailFragment();
        detailFragment.setArguments(bundle);
        // As with events, the video is passed through the shared manager before showContent
        // commits the fragment.
        FenleRa.carlosPlaceMediaManager.setCurrentVideo(video);
        showContent(detailFragment, clearBackStack);
    }

    private void organizeLiveStreams(List<Video> filteredVideoList) {
        // Works in place: it reverses the caller's list and marks every entry as a livestream.
        Collections.reverse(filteredVideoList);
        for (Video temp : filteredVideoList) {
            temp.setLivestream(true);
        }
    }

    private void showSelectedTab(int selectedTab, boolean clearBackStack) {
        // Detail tabs scroll the category list to their parent category
        int scrollTo = selectedTab;
        // Values above 5 fall outside the six list positions. The three detail values listed are
        // mapped to their parent category. Any other value is used unchanged as the scroll target.
        if (selectedTab > 5) {
            if (selectedTab == CarlosPlaceLandingActivity.VIDEO_DETAIL) scrollTo = CarlosPlaceLandingActivity.WATCH_FLOOR;
            else if (selectedTab == CarlosPlaceLandingActivity.PODCAST_DETAIL) scrollTo = CarlosPlaceLandingActivity.LISTEN_FLOOR;
            else if (selectedTab == CarlosPlaceLandingActivity.EVENT_DETAIL) scrollTo = CarlosPlaceLandingActivity.EVENTS_FLOOR;
        }

        categoryList.scrollToPosition(scrollTo);

        Bundle bundle = new Bundle();
        // Holds the mapped parent category, so for example VIDEO_DETAIL passes WATCH_FLOOR to the
        // detail fragment.
        bundle.putInt("tab", scrollTo);
        switch (selectedTab) {
            case CarlosPlaceLandingActivity.EXPLORE:
                // Explore is not shown in this container; it opens the landing activity on top
                // instead.
                Intent intent = new Intent(this, CarlosPlaceLandingActivity.class);
                startActivity(intent);
                break;
            case CarlosPlaceLandingActivity.WHATSON:
                final WhatsOnBaseFragment fragment = new WhatsOnBaseFragment();
                fragment.setArguments(bundle);
                showContent(fragment, clearBackStack);
                break;
            case CarlosPlaceLandingActivity.EVENTS_FLOOR:
                EventBaseFragment prf = new EventBaseFragment();
                prf.setArguments(bundle);
                showContent(prf, clearBackStack);
                break;
            case CarlosPlaceLandingActivity.LISTEN_FLOOR:
            // Listen and Watch share one fragment class and are told apart only by the "tab"
            // argument.
            case CarlosPlaceLandingActivity.WATCH_FLOOR:
                MediaBaseFragment mbf = new MediaBaseFragment();
                mbf.setArguments(bundle);
                showContent(mbf, clearBackStack);
                break;
            case CarlosPlaceLandingActivity.PRIVATE_SHOP_FLOOR:
                PrivateShoppingFragment psf = new PrivateShoppingFragment();
                psf.setArguments(bundle);
                showContent(psf, clearBackStack);
                break;
            case CarlosPlaceLandingActivity.VIDEO_DETAIL:
                // The detail cases start asynchronous fetches, so the content changes only when
                // the response arrives.
                navigateToVideoDetail(bundle);
                break;
            case CarlosPlaceLandingActivity.PODCAST_DETAIL:
                navigateToPodcastDetail(bundle);
                break;
            case CarlosPlaceLandingActivity.EVENT_DETAIL:
                navigateToEventDetail(bundle);
                break;
            case CarlosPlaceLandingActivity.TOPIC_DETAIL:
                // A value matching no case only scrolls the strip and leaves the content as it
                // was.
                navigateToTopicDetail();

                break;
        }
    }

    private void showStickyButtons() {
        if (stickyButtons.getVisibility() != View.VISIBLE) {
            // It is made visible before animating, starting from alpha 0. Otherwise a GONE view
            // would fade in without ever being drawn.
            stickyButtons.setVisibility(View.VISIBLE);
            ObjectAnimator anim = ObjectAnimator.ofFloat(stickyButtons, "alpha", 0f, 1f);
            anim.setDuration(400);
            AnimatorSet set = new AnimatorSet();
            set.play(anim);
            set.start();
        }
    }
    //endregion PRIVATE

//region GETTERS

    private ImageView getLogo() {
        return logo;
    }

    private View getCategoryLayout() {
        return categoryLayout;
    }

    private View getStickyButtons() {
        return stickyButtons;
    }

    //endRegion GETTERS

}
