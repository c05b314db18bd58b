/*
 * Builds the entry screen for the place. It shows a scrolling ticker, a list of floor sections and
 * an inline strip of related videos. Taps on the ticker, the section list or the what's-on button
 * start CarlosPlaceActivity with a tab code from the constants declared here. The ticker and the
 * video strip come from two independent network requests started at the end of onCreate. A video
 * selection posted on the bus is turned into a VIDEO_DETAIL launch carrying the video's slug.
 */
package com.galvitor.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.VideoSelectedEvent;
import com.galvitor.android.models.carlos.CarlosSection;
import com.galvitor.android.models.carlos.LivestreamTickerResponse;
import com.galvitor.android.models.carlos.VideosResponse;
import com.galvitor.android.networking.CarlosPlaceService;
import com.galvitor.android.networking.MFService;
import com.galvitor.android.views.carlos.CarlosInlineMedia;
import com.galvitor.android.views.carlos.CarlosLandingAdapter;
import com.galvitor.android.views.widget.LinearListView;
import com.galvitor.core.config.Fonts;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.galvitor.redux.FashionStore;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class CarlosPlaceLandingActivity extends MFAbstractActivity {

    /**
     * Codes 0–5 are tab positions and must match the category order built in
     * CarlosPlaceActivity.initCategories.
     */
    public static final int EXPLORE = 0;
    public static final int WHATSON = 1;
    public static final int EVENTS_FLOOR = 2;
    public static final int LISTEN_FLOOR = 3;
    public static final int WATCH_FLOOR = 4;
    public static final int PRIVATE_SHOP_FLOOR = 5;

    /**
     * Detail codes are kept above 5 so that showSelectedTab's "tab > 5" test can tell them apart
     * from section tabs.
     */
    protected static final int VIDEO_DETAIL = 7;
    protected static final int PODCAST_DETAIL = 8;
    protected static final int EVENT_DETAIL = 9;
    protected static final int TOPIC_DETAIL = 10;

    /**
     * Used both as the intent extra for the tab code and as the fragment argument key for the
     * highlighted section.
     */
    public static final String TAB_KEY = "tab";

    private TextView ticker;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_carlos_place_landing);

        rootView = findViewById(R.id.root_view);

        // A marquee repeat limit of -1 repeats forever. A single-line marquee only scrolls while
        // the view is selected, which loadLiveStream sets later.
        ticker = findViewById(R.id.first_ticker);
        ticker.setTypeface(Fonts.getFont(this, "Default"));
        ticker.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        ticker.setMarqueeRepeatLimit(-1);
        ticker.setSingleLine(true);
        ticker.setEnabled(true);

        // Opens the browsing screen directly on the what's-on tab.
        final TextView whatSon = findViewById(R.id.carlos_landing_whatson);
        whatSon.setTypeface(Fonts.getFont(this, "Default-Bold"));
        whatSon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
                intent.putExtra(TAB_KEY, WHATSON);
                startActivity(intent);
            }
        });

        // The explore label is only styled here; no click listener is attached.
        final TextView explore = findViewById(R.id.carlos_landing_explore);
        explore.setTypeface(Fonts.getFont(this, "Default-Bold"));

        final TextView makingOf = findViewById(R.id.carlos_landing_making_title);
        makingOf.setTypeface(Fonts.getFont(this, "chronicle_disp_roman"));

        configureSections();

        // Both requests run in parallel and neither depends on the other.
        loadTicker();
        loadVideos();
    }

    /**
     * The body is null for an unsuccessful response; loadLiveStream then falls back to the default
     * text.
     */
    private void loadTicker() {
        MFService.getService().getLivestreamTicker(FashionStore.getState().getUserState().getLanguageParameter()).enqueue(new retrofit2.Callback<LivestreamTickerResponse>() {
            @Override
            public void onResponse(Call<LivestreamTickerResponse> call, Response<LivestreamTickerResponse> response) {
                loadLiveStream(response.body());
            }

            @Override
            public void onFailure(Call<LivestreamTickerResponse> call, Throwable t) {
                Timber.e(t);
            }
        });
    }

    /**
     * The ticker shows the livestream description only when the response, its livestream and the
     * description are all non-null. A tap then posts the livestream as a VideoSelectedEvent, which
     * onVideoSelected turns into a detail launch. Otherwise it shows the localized default text
     * and has no click action.
     */
    private void loadLiveStream(LivestreamTickerResponse livestreamTickerResponse) {

        if (livestreamTickerResponse != null && livestreamTickerResponse.getLivestream() != null && livestreamTickerResponse.getLivestream().getDescription() != null) {
            ticker.setText(livestreamTickerResponse.getLivestream().getDescription());
            ticker.setOnClickListener(view -> {
                MatchesBus.getInstance().post(new VideoSelectedEvent(livestreamTickerResponse.getLivestream()));
            });
        } else {
            String defaultTickerText = FenleRa.configDataManager.localizeString("CarlosDefaultTickerText");
            ticker.setText(defaultTickerText);
        }
        // Runs in both branches: after 2000ms the ticker is selected, which starts the marquee.
        ticker.postDelayed(() -> ticker.setSelected(true), 2000);
    }

    private void loadMakingOfCarlos(final List<CarlosItem> videos) {
        final CarlosInlineMedia media = findViewById(R.id.carlos_inline_media_list);
        media.showMedia(videos);
    }


    /**
     * Fetches related videos for a fixed slug. Only a non-null body is shown in the inline media
     * list; failures are only logged.
     */
    private void loadVideos() {
        CarlosPlaceService.getService()
                .getRelatedVideosListings(1, 2, FashionStore.getState().getUserState().getLanguageParameter(), "the-making-of-5-carlos-place")
                .enqueue(new retrofit2.Callback<VideosResponse>() {
                    @Override
                    public void onResponse(Call<VideosResponse> call, Response<VideosResponse> response) {
                        if (response.body() != null) {
                            loadMakingOfCarlos((List) response.body().getvideos());
                        }
                    }

                    @Override
                    public void onFailure(Call<VideosResponse> call, Throwable t) {
                        Timber.e(t);
                    }
                });
    }


    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent event) {
        super.onOverlayRequest(event);
    }

    /**
     * The receiving activity looks up the slug on the video endpoint and then the livestream
     * endpoint, so the ticker's livestream opens as well.
     */
    @Subscribe
    public void onVideoSelected(VideoSelectedEvent event) {
        final Intent intent = new Intent(this, CarlosPlaceActivity.class);
        intent.putExtra(TAB_KEY, VIDEO_DETAIL);
        intent.putExtra("slug", event.getVideo().getSlug());
        startActivity(intent);
    }

    /**
     * Section order sets the click positions, and it differs from the tab constants: listen,
     * watch, private shopping, events, shop. Headings and texts are upper-cased localized strings.
     */
    private void configureSections() {
        final List<CarlosSection> sections = new ArrayList<>();
        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuListen").toUpperCase(),
                FenleRa.configDataManager.localizeString("CPLandingFloor5Text").toUpperCase()));

        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuWatch").toUpperCase(),
                FenleRa.configDataManager.localizeString("CPLandingFloor4Text").toUpperCase()));

        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuPrivateShopping").toUpperCase(),
                FenleRa.configDataManager.localizeString("CPLandingFloor3Text").toUpperCase()));

        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuEvents").toUpperCase(),
                FenleRa.configDataManager.localizeString("CPLandingFloor2Text").toUpperCase()));

        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuShop").toUpperCase(),
                FenleRa.configDataManager.localizeString("CPLandingFloor1Text").toUpperCase()));

        final LinearListView linearlist = findViewById(R.id.carlos_sections_list);
        linearlist.setAdapter(new CarlosLandingAdapter(this, sections));
		// Maps list positions to tab codes: 0 → LISTEN_FLOOR, 1 → WATCH_FLOOR, 2 →
		// PRIVATE_SHOP_FLOOR and 3 → EVENTS_FLOOR. Position 4 (shop) posts an overlay request with
		// code 29 instead of starting an activity.
		linearlist.setOnItemClickListener(new LinearListView.OnItemClickListener() {
			@Override
			public void onItemClick(LinearListView parent, View view, int position, long id) {
				if(position == 0) {
					//LISTEN
					Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
					intent.putExtra(TAB_KEY, LISTEN_FLOOR);
					startActivity(intent);
				} else if(position == 1) {
					//WATCH
					Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
					intent.putExtra(TAB_KEY, WATCH_FLOOR);
					startActivity(intent);
				} else if(position == 2) {
					//PRIVATE SHOPPING
					Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
					intent.putExtra(TAB_KEY, PRIVATE_SHOP_FLOOR);
					startActivity(intent);
					
				} else if(position == 3) {
					//EVENTS
					Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
					intent.putExtra(TAB_KEY, EVENTS_FLOOR);
					startActivity(intent);
					
				} else if(position == 4) {
					//SHOP FLOOR
                    MatchesBus.getInstance().post(new OverlayRequestEvent(29));
                    
				}
				
			}
		});
    }
}
