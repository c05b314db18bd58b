/*
 * Staggered two-column gallery of media images, with one extra footer cell after the last item
 * that drives paging. Binding the footer while a next link is held makes the footer full width and
 * tall and starts loadNext. loadNext appends the next page to the list passed in and stores that
 * response's link for the following page. Tapping an image stores the list and the tapped index on
 * FenleRa.socialHubManager and posts a lightbox request on MatchesBus.
 */
package com.galvitor.ui.views.social;

import app.effects.EffectsUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.api.responses.OlapicResponse;
import com.galvitor.data.api.services.OlapicService;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.data.models.social.MediaData;
import com.galvitor.data.utilities.logging.MLog;
import com.galvitor.domain.events.MatchesBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.squareup.picasso.Picasso;

public class SocialGalleryAdapter extends RecyclerView.Adapter<SocialMediaViewHolder> {
    
    private Context context;
    private List<MediaData> media;
    /**
     * Link to the next page of results. It is null while a load is in flight, and also when there
     * is no further page.
     */
    private String nextLink;
    private int footerHeight;
    
    public SocialGalleryAdapter(Context context, List<MediaData> media, String nextLink) {
        this.context = context;
        this.media = media;
        this.nextLink = nextLink;
        
        // 450 dp converted to pixels: at density 2.0 this is 900 px.
        footerHeight = (int) (450 * context.getResources().getDisplayMetrics().density);
    }
    
    private void loadNext() {
        // Drops the first 29 characters of the stored link and requests the remainder.
        String url = this.nextLink.substring(29);
        // Clearing the link before the request means that rebinding the footer while the call is
        // pending does not start a second load. If the call fails, the link stays null and the
        // footer stops loading.
        this.nextLink = null;
        
        OlapicService.getService().getUrl(url).enqueue(new Callback<OlapicResponse>() {
            @Override
            public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<MediaData> mediaData = response.body().getMediaList();
                    if (mediaData != null) {
                        media.addAll(mediaData);
                        // The new link replaces the old one, so a response whose link is null ends
                        // paging.
                        nextLink = response.body().getLink();
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Call<OlapicResponse> call, Throwable t) {
                MLog.log(t);
            }
        });
    }
    
    @Override
    public int getItemCount() {
        // One more than the data size to make room for the footer, so an empty list still shows a
        // footer.
        return media.size() + 1;
    }
    
    @Override
    public void onBindViewHolder(SocialMediaViewHolder holder, final int position) {
        // Both the minimum height and the full span are reset because holders are recycled between
        // image cells and the footer, and the footer sets both.
        holder.itemView.setMinimumHeight(0);
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        layoutParams.setFullSpan(false);
    
        // the extra last item is a full-width footer that triggers loading the next page
        if (position == media.size()) {
            // The footer is always cleared. Without a next link, it binds as an ordinary-width
            // cell with no minimum height.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
            holder.itemView.setOnClickListener(null);
            if (nextLink != null) {
                holder.itemView.setMinimumHeight(footerHeight);
                layoutParams.setFullSpan(true);
            
                loadNext();
            }
            
            return;
        }
        
        final MediaData item = media.get(position);
        holder.imageView.setScale(item.getAspectRatio());
        Picasso.get().load(item.getImageUrl()).into(holder.imageView, null);
    
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                
                FenleRa.socialHubManager.setSelectedItems(media);
                // The position is fixed at bind time. Items are only appended after it, so the
                // index still points at the same item.
                FenleRa.socialHubManager.setSelectedIndex(position);
                EffectsUtils.postOverlayRequest(OverlayRequestEvent.TYPE_LIGHTBOX, MatchesBus.getInstance());
            }
        });
    }
    
    @Override
    public SocialMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return new SocialMediaViewHolder(inflater.inflate(R.layout.item_social_media, parent, false));
    }
}
