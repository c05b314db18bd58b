/*
 * Shows the detail page for the video that the shared media manager holds as current: its image,
 * series, title, description, date, optional shop buttons and a list of related videos.
 * onActivityCreated binds the views, hides the content behind a spinner, fills every field, and
 * then starts one asynchronous request for related videos. That request's callback ends loading
 * whether it succeeds, returns an error or fails, so the content is revealed once the request
 * completes. On each resume the fragment posts its tab index, taken from its arguments, to the
 * event bus.
 */
package com.galvitor.ui.views.carlos;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.modules.redux.FashionStore;
import com.galvitor.data.api.responses.CarlosVideosResponse;
import com.galvitor.data.api.services.CarlosPlaceService;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.CarlosMedia;
import com.galvitor.data.models.carlos.Video;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.CategoryTabSelectedEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.VideoPlayedEvent;
import com.galvitor.ui.config.Fonts;
import com.galvitor.ui.views.common.MatchesFragment;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
        Video detail page. this shows related videos
        and videos details
 */

public class VideoDetailFragment extends MatchesFragment implements ILoaderInterface {

    // views
    private LinearLayout content;
    /**
     * The content and this loader are both found in onActivityCreated. They must be set before
     * startedLoading or finishedLoading runs, because both methods dereference them.
     */
    private ProgressBar loader;
    // /views

    private void showRelated(List<CarlosMedia> related) {
        // Titles are compared against the video the manager holds at the moment the response is
        // handled.
        CarlosItem currentVideo = FenleRa.carlosPlaceMediaManager.getCurrentVideo();

        ArrayList<CarlosItem> filterList = new ArrayList<>();

        // filter out the episode that is actually being shown
        for (CarlosMedia x : related) {
            // Matching is by exact, case-sensitive title, so every related item whose title equals
            // the current video's is dropped, not just the first.
            if (x.getTitle().equals(currentVideo.getTitle()))
                continue;

            filterList.add(x);
        }

        // The response can arrive after the fragment's view is gone, and a null view skips the
        // list update.
        View view = getView();

        if ( view != null ) {
            RecyclerView relatedList = (RecyclerView) view.findViewById(R.id.related_episodes_list);
            // Each call sets a fresh vertical layout manager and adapter, which replace any
            // earlier list.
            relatedList.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));

            relatedList.setAdapter(new MediaEpisodeAdapter(getActivity(), filterList ));
        }
    }

    private void loadRelated() {
        // Livestreams and videos without a series fetch the general video listing. Other videos
        // fetch videos related by their series slug.
        final Video currentVideo = FenleRa.carlosPlaceMediaManager.getCurrentVideo();

        // Both branches pass the same 1 and 10 arguments and the user's language parameter. Only
        // the related call also passes the series slug, which is why it is chosen only when a
        // series exists.
        Call<CarlosVideosResponse> call  = currentVideo.isLivestream() || currentVideo.getSeries() == null ?
                CarlosPlaceService.getService().getVideoListings(1,10,FashionStore.getState().getUserState().getLanguageParameter())
                :
                CarlosPlaceService.getService().getRelatedVideosListings(1,10,FashionStore.getState().getUserState().getLanguageParameter(),currentVideo.getSeries().getSlug());

        call.enqueue(new Callback<CarlosVideosResponse>() {
            @Override
            public void onFailure(Call<CarlosVideosResponse> call, Throwable t) {
                MLog.log(t);
                finishedLoading();
            }

            @Override
            public void onResponse(Call<CarlosVideosResponse> call, Response<CarlosVideosResponse> response) {
                // Only a successful response with a body shows related videos. Any response
                // reveals the content.
                if ( response.isSuccessful() && response.body() != null ) {
                    // The body's videos are copied into a new list, and getvideos must not return
                    // null because the ArrayList copy constructor throws on null.
                    List<CarlosMedia> related = new ArrayList<CarlosMedia>(response.body().getvideos());

                    showRelated(related);
                }

                // done loading
                finishedLoading();
            }
    });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video_detail, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        View view = this.getView();

        if ( view != null ) {
            content = (LinearLayout) view.findViewById(R.id.video_detail_content);

            loader = (ProgressBar) view.findViewById(R.id.video_detail_loader);
            // SRC_IN tints the indeterminate spinner drawable solid black while keeping its shape.
            loader.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);

            // not loaded yet
            startedLoading();

            // This is final because the click listeners below capture it.
            final Video video = FenleRa.carlosPlaceMediaManager.getCurrentVideo();

            // show the image and make it play the video on click
            ImageView episodeImage = (ImageView) view.findViewById(R.id.video_detail_episode_image);
            // Picasso loads the image asynchronously, and passing null means no success or error
            // callback is run.
            Picasso.get().load(video.getImage()).into(episodeImage, null);
            episodeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click posts a play event carrying this video on the bus, and whatever
                    // subscribes to it acts on it.
                    MatchesBus.getInstance().post(new VideoPlayedEvent(video));
                }
            });

            ImageView pausePlay = (ImageView) view.findViewById(R.id.video_detail_hero_play_pause);

            // if upcoming, disable click and hide play icon
            if ( video.isLivestream() &&  video.getState().equals("upcoming")) {
                pausePlay.setVisibility(View.INVISIBLE);
                episodeImage.setOnClickListener(null);
            }


            //// SERIES
            TextView seriesName = (TextView) view.findViewById(R.id.video_detail_series_name);
            seriesName.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            // Without a series, the text view keeps whatever text its layout gives it.
            if ( video.getSeries() != null )
                seriesName.setText(video.getSeries().getTitle());


            //// EPISODE NAME
            TextView episodeName = (TextView) view.findViewById(R.id.video_detail_episode_name);
            episodeName.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Black.otf"));
            episodeName.setText(video.getTitle().toUpperCase());


            //// EPISODE DESCRIPTION
            TextView episodeDescription = (TextView) view.findViewById(R.id.video_detail_description);
            episodeDescription.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));
            episodeDescription.setText(video.getDescription());

            //// EPISODE DATE
            TextView episodeDate = (TextView) view.findViewById(R.id.video_detail_date);
            episodeDate.setTypeface(Fonts.getFont(getActivity(), "ChronicleDisp-Italic.otf"));
            // A livestream shows its stream date, and any other video shows its display date.
            episodeDate.setText(video.isLivestream() ? video.getLiveStreamDate() : video.getDisplayDate());


            //// EPISODES HEADING
            TextView episodeHeading = (TextView) view.findViewById(R.id.episodes_heading);
            episodeHeading.setTypeface(Fonts.getFont(getActivity(), "chronicle_disp_roman"));

            TextView menButton = (TextView) view.findViewById(R.id.video_shoppable_men);
            menButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            // The men's button appears only when the button object exists and both its URL and its
            // text are non-empty. Otherwise it is GONE and takes no space. The URL is read again
            // from the same video when the button is clicked.
            if ( video.getButtonMen() != null && !video.getButtonMen().getUrl().equals("") && !video.getButtonMen().getText().equals("")) {
                menButton.setVisibility(View.VISIBLE);
                menButton.setText(video.getButtonMen().getText().toUpperCase());
                menButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // navigate to men page
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), video.getButtonMen().getUrl());
                        startActivity(intent);
                    }
                });
            }
            else {
                menButton.setVisibility(View.GONE);
            }

            // video shoppable women : button
            TextView womenButton = (TextView) view.findViewById(R.id.video_shoppable_women);
            womenButton.setTypeface(Fonts.getFont(getActivity(), "Default-Bold"));

            // This follows the same rule as the men's button: it is shown with upper-cased text
            // only when the object exists and both its URL and its text are non-empty.
            if ( video.getButtonWomen() != null && !video.getButtonWomen().getUrl().equals("") && !video.getButtonWomen().getText().equals("")) {
                womenButton.setVisibility(View.VISIBLE);
                womenButton.setText(video.getButtonWomen().getText().toUpperCase());
                womenButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // navigate to women page
                        Intent intent = FenleRa.navigationManager.createNavigationLink(getActivity(), video.getButtonWomen().getUrl());
                        startActivity(intent);
                    }
                });
            }
            else {
                womenButton.setVisibility(View.GONE);
            }

            // The related request starts last, after every field is filled, and its callback
            // reveals the content.
            loadRelated();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // notify listeners
        int tabIndex = this.getArguments().getInt("tab");
        // Bundle.getInt returns 0 when "tab" is absent, and the tab is re-announced on every
        // resume, including a return to this page.
        MatchesBus.getInstance().post(new CategoryTabSelectedEvent(tabIndex));
    }

    @Override
    public void startedLoading() {
        // INVISIBLE keeps the content's layout space while the spinner shows.
        content.setVisibility(View.INVISIBLE);
        loader.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishedLoading() {
        content.setVisibility(View.VISIBLE);
        // GONE takes the spinner out of the layout once the content is shown.
        loader.setVisibility(View.GONE);
    }
}
