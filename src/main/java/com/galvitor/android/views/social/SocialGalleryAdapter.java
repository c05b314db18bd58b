/*
 * Feeds a staggered grid of social media pictures and fetches more of them when the extra slot
 * after the last item is bound. getItemCount reports one slot beyond the media. While a next link
 * is known, binding that slot turns it into a tall full-width footer and calls loadNext, which
 * appends the next page to the same list and stores the new link. A tap on a picture stores the
 * list and its index in FenleRa.socialHubManager and posts an OverlayRequestEvent.
 */
package com.galvitor.android.views.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.models.social.MediaData;
import com.galvitor.android.models.social.OlapicResponse;
import com.galvitor.android.networking.OlapicService;
import com.galvitor.core.models.events.OverlayRequestEvent;
import com.squareup.picasso.Picasso;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SocialGalleryAdapter extends RecyclerView.Adapter<SocialMediaViewHolder> {

    private Context context;
    /**
     * Refers to the caller's list, which loadNext grows in place; the same list is handed to
     * socialHubManager on a tap.
     */
    private List<MediaData> media;
    /**
     * Null when there is no further page or while a request is in flight; either way, binding the
     * footer then starts no load.
     */
    private String nextLink;
    private int footerHeight;

    public SocialGalleryAdapter(Context context, List<MediaData> media, String nextLink) {
        this.context = context;
        this.media = media;
        this.nextLink = nextLink;
        final float scale = context.getResources().getDisplayMetrics().density;
        // 450 dp converted to pixels; for example, a density of 2.0 gives a 900 px footer.
        footerHeight = (int) (450.0F * scale);
    }

    @Override
    public SocialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new SocialMediaViewHolder(inflater.inflate(R.layout.item_social_media, parent, false));
    }

    @Override
    public void onBindViewHolder(SocialMediaViewHolder holder, final int position) {

        // Views are recycled, so every bind first resets the minimum height and the full span;
        // otherwise a former footer reused for a picture would stay tall and full width.
        holder.itemView.setMinimumHeight(0);
        final StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.setFullSpan(false);

        // The position one past the last media item is the footer. It is always cleared; only when
        // another page exists is it made tall and full width, and used to start loading.
        if (position == media.size()) {
            Picasso.with(context).cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            if (nextLink != null) {
                holder.itemView.setMinimumHeight(footerHeight);
                params.setFullSpan(true);
                loadNext();
            }
        } else {
            MediaData data = media.get(position);
            holder.imageView.setScale(data.getAspectRatio());
            Picasso.with(context).load(data.getImageUrl()).into(holder.imageView);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FenleRa.socialHubManager.setSelectedItems(media);
                    FenleRa.socialHubManager.setSelectedIndex(position);
                    MatchesBus.getInstance().post(new OverlayRequestEvent(22));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra slot is the footer; with an empty media list the count is 1, and the only slot
        // is the footer.
        return media.size() + 1;
    }

    private void loadNext() {
        // the request path is the next link without its first 29 characters
        String url = nextLink.substring(29);
        nextLink = null; // Invalidate nextLink so we don't infinitely load again, then, if we receive a new link in onResponse() it will be reassigned
        // On success with a list, the new items are appended and nextLink takes the returned link,
        // which may be null and so end paging. notifyDataSetChanged then rebinds the footer, which
        // starts the next load only if a link came back. On failure or a missing list, nextLink
        // stays null, so the footer stays short and no further page is requested.
        OlapicService.getService().getUrl(url).enqueue(new Callback<OlapicResponse>() {
            @Override
            public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<MediaData> newMedia = response.body().getMediaList();
                    if (newMedia != null) {
                        media.addAll(newMedia);
                        nextLink = response.body().getLink();
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<OlapicResponse> call, Throwable t) {
                Timber.e(t);
            }
        });
    }
}
