/*
 * Gathers the podcast detail layout's RelativeLayout root and twenty-one named children into one
 * holder object. The children are text labels, playback images, a loader, a seek bar, a content
 * column and a related-episodes RecyclerView. Callers obtain an instance either by handing an
 * inflated view to bind, or through an inflate overload that inflates the layout and then calls
 * bind. The bind method is the only place that constructs the holder, and it does so only after
 * all twenty-one children have been found. Any code reading the public fields therefore never sees
 * a null reference.
 */
package com.galvitor.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galvitor.android.R;

public final class FragmentPodcastDetailBinding implements ViewBinding {
    /**
     * The root is stored privately and returned by getRoot typed as RelativeLayout, so callers get
     * the concrete root type without casting.
     */
    private final RelativeLayout rootView;
    public final TextView episodesHeading;
    public final TextView itunesButton;
    public final LinearLayout podcastDetailContent;
    public final TextView podcastDetailDate;
    public final TextView podcastDetailDescription;
    public final ImageView podcastDetailEpisodeImage;
    public final TextView podcastDetailEpisodeName;
    public final ImageView podcastDetailHeroPlayPause;
    public final ImageView podcastDetailJumpBack;
    public final ImageView podcastDetailJumpForward;
    /**
     * The loader, seek bar and list fields hold concrete widget types, so bind rejects a layout
     * that uses another class under these ids.
     */
    public final ProgressBar podcastDetailLoader;
    public final ImageView podcastDetailPlayPause;
    public final SeekBar podcastDetailSeekBar;
    public final TextView podcastDetailSeriesName;
    public final ImageView podcastDetailShare;
    public final TextView podcastDuration;
    public final TextView podcastShoppableMen;
    public final TextView podcastShoppableWomen;
    public final RecyclerView relatedEpisodesList;
    public final TextView soundcloudButton;
    public final TextView spotifyButton;

    /**
     * The constructor is private, and its parameter order must match the argument order in bind's
     * single constructor call, because many neighbouring parameters share the same type and a swap
     * would still compile.
     */
    private FragmentPodcastDetailBinding(
            RelativeLayout rootView,
            TextView episodesHeading,
            TextView itunesButton,
            LinearLayout podcastDetailContent,
            TextView podcastDetailDate,
            TextView podcastDetailDescription,
            ImageView podcastDetailEpisodeImage,
            TextView podcastDetailEpisodeName,
            ImageView podcastDetailHeroPlayPause,
            ImageView podcastDetailJumpBack,
            ImageView podcastDetailJumpForward,
            ProgressBar podcastDetailLoader,
            ImageView podcastDetailPlayPause,
            SeekBar podcastDetailSeekBar,
            TextView podcastDetailSeriesName,
            ImageView podcastDetailShare,
            TextView podcastDuration,
            TextView podcastShoppableMen,
            TextView podcastShoppableWomen,
            RecyclerView relatedEpisodesList,
            TextView soundcloudButton,
            TextView spotifyButton
    ) {
        this.rootView = rootView;
        this.episodesHeading = episodesHeading;
        this.itunesButton = itunesButton;
        this.podcastDetailContent = podcastDetailContent;
        this.podcastDetailDate = podcastDetailDate;
        this.podcastDetailDescription = podcastDetailDescription;
        this.podcastDetailEpisodeImage = podcastDetailEpisodeImage;
        this.podcastDetailEpisodeName = podcastDetailEpisodeName;
        this.podcastDetailHeroPlayPause = podcastDetailHeroPlayPause;
        this.podcastDetailJumpBack = podcastDetailJumpBack;
        this.podcastDetailJumpForward = podcastDetailJumpForward;
        this.podcastDetailLoader = podcastDetailLoader;
        this.podcastDetailPlayPause = podcastDetailPlayPause;
        this.podcastDetailSeekBar = podcastDetailSeekBar;
        this.podcastDetailSeriesName = podcastDetailSeriesName;
        this.podcastDetailShare = podcastDetailShare;
        this.podcastDuration = podcastDuration;
        this.podcastShoppableMen = podcastShoppableMen;
        this.podcastShoppableWomen = podcastShoppableWomen;
        this.relatedEpisodesList = relatedEpisodesList;
        this.soundcloudButton = soundcloudButton;
        this.spotifyButton = spotifyButton;
    }

    /**
     * The lookups are nested twenty-one deep, so each runs only after all earlier ones returned
     * non-null. The shared id variable is reassigned before every lookup, which is what lets the
     * single throw at the end report the view that was actually missing. Each lookup searches
     * under the given view through ViewBindings.findChildViewById, and its result is cast to the
     * field's declared class.
     */
    public static FragmentPodcastDetailBinding bind(View view) {
        int id = R.id.episodes_heading;
        TextView episodesHeading = (TextView) ViewBindings.findChildViewById(view, id);
        if (episodesHeading != null) {
            id = R.id.itunes_button;
            TextView itunesButton = (TextView) ViewBindings.findChildViewById(view, id);
            if (itunesButton != null) {
                id = R.id.podcast_detail_content;
                // The content column is a LinearLayout here; any other class under this id fails
                // the cast.
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (content != null) {
                    id = R.id.podcast_detail_date;
                    TextView date = (TextView) ViewBindings.findChildViewById(view, id);
                    if (date != null) {
                        id = R.id.podcast_detail_description;
                        TextView description = (TextView) ViewBindings.findChildViewById(view, id);
                        if (description != null) {
                            id = R.id.podcast_detail_episode_image;
                            ImageView episodeImage = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (episodeImage != null) {
                                id = R.id.podcast_detail_episode_name;
                                TextView episodeName = (TextView) ViewBindings.findChildViewById(view, id);
                                if (episodeName != null) {
                                    id = R.id.podcast_detail_hero_play_pause;
                                    ImageView heroPlayPause = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (heroPlayPause != null) {
                                        id = R.id.podcast_detail_jump_back;
                                        ImageView jumpBack = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (jumpBack != null) {
                                            id = R.id.podcast_detail_jump_forward;
                                            ImageView jumpForward = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (jumpForward != null) {
                                                id = R.id.podcast_detail_loader;
                                                // A ProgressBar is required under this id; finding a
                                                // view of another type throws ClassCastException,
                                                // not the missing-view error.
                                                ProgressBar loader = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                if (loader != null) {
                                                    id = R.id.podcast_detail_play_pause;
                                                    ImageView playPause = (ImageView) ViewBindings.findChildViewById(view, id);
                                                    if (playPause != null) {
                                                        id = R.id.podcast_detail_seek_bar;
                                                        // The seek bar is cast to SeekBar, so the layout
                                                        // must declare that class, or a subclass of it,
                                                        // under this id.
                                                        SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, id);
                                                        if (seekBar != null) {
                                                            id = R.id.podcast_detail_series_name;
                                                            TextView seriesName = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (seriesName != null) {
                                                                id = R.id.podcast_detail_share;
                                                                ImageView share = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                if (share != null) {
                                                                    id = R.id.podcast_duration;
                                                                    TextView duration = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (duration != null) {
                                                                        id = R.id.podcast_shoppable_men;
                                                                        TextView shoppableMen = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (shoppableMen != null) {
                                                                            id = R.id.podcast_shoppable_women;
                                                                            TextView shoppableWomen = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (shoppableWomen != null) {
                                                                                id = R.id.related_episodes_list;
                                                                                // The related-episodes list must be a RecyclerView.
                                                                                // Its adapter and layout manager are not set here,
                                                                                // so code that uses this binding has to supply them.
                                                                                RecyclerView relatedEpisodes = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                if (relatedEpisodes != null) {
                                                                                    id = R.id.soundcloud_button;
                                                                                    TextView soundcloudButton = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (soundcloudButton != null) {
                                                                                        id = R.id.spotify_button;
                                                                                        // This is the last lookup; only when it succeeds
                                                                                        // does control reach the constructor, so no
                                                                                        // partially filled instance is ever created.
                                                                                        TextView spotifyButton = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (spotifyButton != null) {
                                                                                            // The root is cast to RelativeLayout, and the
                                                                                            // twenty-one children are passed in the same order
                                                                                            // as the constructor's parameters.
                                                                                            return new FragmentPodcastDetailBinding((RelativeLayout) view, episodesHeading, itunesButton, content, date, description, episodeImage, episodeName, heroPlayPause, jumpBack, jumpForward, loader, playPause, seekBar, seriesName, share, duration, shoppableMen, shoppableWomen, relatedEpisodes, soundcloudButton, spotifyButton);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every lookup up to podcast_detail_seek_bar succeeds but
        // podcast_detail_series_name returns null, id still holds the series-name id, and the
        // message ends with its full resource name. Because the exception is a
        // NullPointerException, callers that catch that type would also catch this missing-view
        // case.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentPodcastDetailBinding inflate(LayoutInflater layoutInflater) {
        // The short overload passes a null parent and no attachment. The inflater then has no
        // parent from which to build layout params for the root.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentPodcastDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflation is always done without attaching, so the returned view is the RelativeLayout
        // root itself. This is what bind expects, since it casts that view to RelativeLayout.
        View inflate = layoutInflater.inflate(R.layout.fragment_podcast_detail, viewGroup, false);
        if (attachToParent) {
            // When attaching is requested, viewGroup must be non-null, or this addView call fails.
            // The view is added at the end of the parent's children.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        // This returns the same instance on every call, typed as RelativeLayout through a
        // covariant override of the interface method.
        return this.rootView;
    }
}
