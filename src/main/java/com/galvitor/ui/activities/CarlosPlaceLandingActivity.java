/*
 * Landing screen for the Carlos Place section. It builds a fixed list of floor rows and starts two
 * Retrofit requests, one for a livestream ticker and one for "making of" videos. Each callback
 * fills its view through a static helper that forwards to a private instance method. Taps open
 * CarlosPlaceActivity with an int under TAB_KEY choosing what it shows. The shop row and the
 * ticker work through MatchesBus instead: they post events that the @Subscribe handlers here and
 * in the superclass receive.
 */
package com.galvitor.ui.activities;

import com.squareup.otto.Subscribe;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.effects.EffectsUtils;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.CarlosVideosResponse;
import com.galvitor.data.api.responses.LivestreamTickerResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.api.services.MFServiceProvider;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.CarlosSection;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.VideoSelectedEvent;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.carlos.CarlosInlineMedia;
import com.galvitor.ui.views.carlos.CarlosLandingAdapter;
import com.galvitor.ui.views.widget.LinearListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CarlosPlaceLandingActivity extends MFAbstractActivity {

    /**
     * Intent extra key. Every launch in this file puts one of the int constants below under it.
     */
    public static final String TAB_KEY = "tab";
    /**
     * Tab and floor values run from 0 to 5. From this screen, WHATSON comes from the heading tap
     * and the four floor values come from the section rows.
     */
    public static final int EXPLORE = 0;
    public static final int WHATSON = 1;
    public static final int EVENTS_FLOOR = 2;
    public static final int LISTEN_FLOOR = 3;
    public static final int WATCH_FLOOR = 4;
    public static final int PRIVATE_SHOP_FLOOR = 5;

    /**
     * Detail values continue from 7 and travel under the same TAB_KEY. This file only sends
     * VIDEO_DETAIL, always paired with a "slug" extra.
     */
    protected static final int VIDEO_DETAIL = 7;
    protected static final int PODCAST_DETAIL = 8;
    protected static final int EVENT_DETAIL = 9;
    protected static final int TOPIC_DETAIL = 10;

    /**
     * Set in onCreate before loadTicker runs, because the ticker callback and the delayed
     * selection both write to this view.
     */
    private TextView ticker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carlos_place_landing);

        // rootView is inherited from MFAbstractActivity and is assigned here from the layout.
        rootView = findViewById(R.id.root_view);

        ticker = (TextView)findViewById(R.id.first_ticker);
        ticker.setTypeface(Fonts.getFont(this,"Default"));
        ticker.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A repeat limit of -1 makes the marquee scroll forever. A marquee also needs a single
        // line, an enabled view and the selected state, which is set later in markTickerSelected.
        ticker.setMarqueeRepeatLimit(-1);
        ticker.setSingleLine(true);
        ticker.setEnabled(true);

        TextView whatOns = (TextView)findViewById(R.id.carlos_landing_whatson);
        whatOns.setTypeface(Fonts.getFont(this,"Default-Bold"));
        whatOns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
                intent.putExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.WHATSON);
                CarlosPlaceLandingActivity.this.startActivity(intent);
            }
        });

        TextView explore = (TextView)findViewById(R.id.carlos_landing_explore);
        explore.setTypeface(Fonts.getFont(this,"Default-Bold"));

        TextView makingOf = (TextView)findViewById(R.id.carlos_landing_making_title);
        makingOf.setTypeface(Fonts.getFont(this,"chronicle_disp_roman"));

        // The sections are built synchronously. The two loads only enqueue requests, and their
        // results arrive later through callbacks.
        configureSections();
        loadTicker();
        loadVideos();
    }

    private void configureSections(){
        // The order of rows here must match the position checks in the click listener below. Row 0
        // is Listen, 1 is Watch, 2 is Private Shopping, 3 is Events and 4 is Shop. Reordering
        // these adds without updating the listener sends taps to the wrong floor.
        ArrayList<CarlosSection> sections = new ArrayList<>();
        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuListen").toUpperCase(), FenleRa.configDataManager.localizeString("CPLandingFloor5Text").toUpperCase()));
        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuWatch").toUpperCase(), FenleRa.configDataManager.localizeString("CPLandingFloor4Text").toUpperCase()));
        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuPrivateShopping").toUpperCase(),  FenleRa.configDataManager.localizeString("CPLandingFloor3Text").toUpperCase()));
        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuEvents").toUpperCase(), FenleRa.configDataManager.localizeString("CPLandingFloor2Text").toUpperCase()));
        sections.add(new CarlosSection(FenleRa.configDataManager.localizeString("CarlosMenuShop").toUpperCase(),  FenleRa.configDataManager.localizeString("CPLandingFloor1Text").toUpperCase()));

        LinearListView sectionsList = (LinearListView) findViewById(R.id.carlos_sections_list);
        sectionsList.setAdapter(new CarlosLandingAdapter(this, sections));
        sectionsList.setOnItemClickListener(new LinearListView.OnItemClickListener() {
            @Override
            public void onItemClick(LinearListView parent, View view, int position, long id){
                // Positions map to tabs: for example, tapping the third row (position 2) launches
                // with PRIVATE_SHOP_FLOOR, which is 5. Positions outside 0 to 4 do nothing.
                if(position == 0){
                    Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
                    intent.putExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.LISTEN_FLOOR);
                    CarlosPlaceLandingActivity.this.startActivity(intent);
                }else if(position == 1){
                    Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
                    intent.putExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.WATCH_FLOOR);
                    CarlosPlaceLandingActivity.this.startActivity(intent);
                }else if(position == 2){
                    Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
                    intent.putExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.PRIVATE_SHOP_FLOOR);
                    CarlosPlaceLandingActivity.this.startActivity(intent);
                }else if(position == 3){
                    Intent intent = new Intent(CarlosPlaceLandingActivity.this, CarlosPlaceActivity.class);
                    intent.putExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.EVENTS_FLOOR);
                    CarlosPlaceLandingActivity.this.startActivity(intent);
                }else if(position == 4){
                    // The shop row opens no activity. It posts a TYPE_SHOP overlay request to
                    // MatchesBus, which onOverlayRequest handles.
                    EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_SHOP, MatchesBus.getInstance());
                }
            }
        });
    }

    /**
     * Receives the VideoSelectedEvent posted by postVideoSelected when the ticker is tapped. It
     * opens the video detail using the slug of the event's video.
     */
    @Subscribe
    public void onVideoSelected(VideoSelectedEvent event){
        Intent intent = new Intent(this, CarlosPlaceActivity.class);
        intent.putExtra(CarlosPlaceLandingActivity.TAB_KEY, CarlosPlaceLandingActivity.VIDEO_DETAIL);
        intent.putExtra("slug", event.getVideo().getSlug());
        CarlosPlaceLandingActivity.this.startActivity(intent);
    }

    @Override
    @Subscribe
    public void onOverlayRequest(OverlayRequestEvent overlayRequestEvent) {
        super.onOverlayRequest(overlayRequestEvent);
    }

    /**
     * Wraps the ticker's livestream in a VideoSelectedEvent. The click listener that reaches this
     * is attached only when the livestream is non-null.
     */
    private static void postVideoSelected(LivestreamTickerResponse ticker, View view){
        MatchesBus.getInstance().post(new VideoSelectedEvent(ticker.getLivestream()));
    }

    private void markTickerSelected(){
        // Selecting the view is what starts the marquee scrolling configured in onCreate.
        this.ticker.setSelected(true);
    }

    private void loadLiveStream(LivestreamTickerResponse ticker){
        String tickerText;

        // All three values must be non-null to show the description and attach the click.
        // Otherwise the localized default text is shown and no listener is set here.
        if(ticker != null && ticker.getLivestream() != null && ticker.getLivestream().getDescription() != null){
            tickerText = ticker.getLivestream().getDescription();
            this.ticker.setText(tickerText);
            this.ticker.setOnClickListener(view -> onTickerClick(ticker, view));
        } else{
            tickerText = FenleRa.configDataManager.localizeString("CarlosDefaultTickerText");
            this.ticker.setText(tickerText);
        }

        // Selecting the ticker starts its marquee scrolling
        this.ticker.postDelayed(() -> selectTicker(this), 2000L);
    }

    private void loadMakingOfCarlos(List<CarlosItem> videos){
        // The inline media view receives the whole list returned by the videos request.
        CarlosInlineMedia make = (CarlosInlineMedia) findViewById(R.id.carlos_inline_media_list);
        make.showMedia(videos);
    }

    private void loadTicker(){
        // The user's language parameter from the FashionStore state is sent with the request, so
        // the ticker text follows that language.
        String languageParameter = FashionStore.getState().getUserState().getLanguageParameter();

        Call<LivestreamTickerResponse> call = MFServiceProvider.getService().getLivestreamTicker(languageParameter);

        call.enqueue(new Callback<LivestreamTickerResponse>() {
            @Override
            public void onResponse(Call<LivestreamTickerResponse> call, Response<LivestreamTickerResponse> response) {
                // The body can be null, for example on an error status. loadLiveStream then falls
                // back to the default ticker text.
                updateLiveStreamTicker(CarlosPlaceLandingActivity.this, response.body());
            }

            @Override
            public void onFailure(Call<LivestreamTickerResponse> call, Throwable t) {
                // On a network failure the error is only logged. The ticker is not updated and is
                // never selected, so it does not scroll.
                MLog.log(t);
            }
        });
    }

    private void loadVideos(){
        String languageParameter = FashionStore.getState().getUserState().getLanguageParameter();

        // The listing is always requested for the fixed slug given here, with the user's language
        // parameter.
        Call<CarlosVideosResponse> call = CarlosPlaceService.getService().getRelatedVideosListings(1, 2, languageParameter, "the-making-of-5-carlos-place");
        call.enqueue(new Callback<CarlosVideosResponse>() {
            @Override
            public void onResponse(Call<CarlosVideosResponse> call, Response<CarlosVideosResponse> response) {
                // A null body is skipped, so the inline media view is left unchanged. The same
                // happens on failure, where the error is only logged.
                if (response.body() != null) {
                    showMakingOfVideos(CarlosPlaceLandingActivity.this, response.body().getvideos());
                }
            }

            @Override
            public void onFailure(Call<CarlosVideosResponse> call, Throwable t) {
                MLog.log(t);
            }
        });
    }

    /**
     * The static methods from here down take their target explicitly and forward to a private
     * member. A tap on the ticker runs onTickerClick, which posts the event.
     */
    public static void  onTickerClick(LivestreamTickerResponse ticker, View view)
    {
        CarlosPlaceLandingActivity.postVideoSelected(ticker, view);
    }

    /**
     * Called 2000 ms after loadLiveStream sets the text, through postDelayed on the ticker view.
     */
    public static void selectTicker(CarlosPlaceLandingActivity instance)
    {
        instance.markTickerSelected();
    }

    /**
     * Called from the ticker callback with the activity and the possibly null body.
     */
    public static void updateLiveStreamTicker(CarlosPlaceLandingActivity instance, LivestreamTickerResponse ticker)
    {
        instance.loadLiveStream(ticker);
    }

    /**
     * The raw List is passed on to a List<CarlosItem> parameter without a type check, so the
     * element type is not verified at this call.
     */
    public static void showMakingOfVideos(CarlosPlaceLandingActivity instance, List videos)
    {
        instance.loadMakingOfCarlos(videos);
    }
}
