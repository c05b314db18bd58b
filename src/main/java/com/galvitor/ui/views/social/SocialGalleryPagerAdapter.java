/*
 * Pager adapter with one page per stream, where each page holds a RecyclerView gallery.
 * instantiateItem inflates the page and starts an asynchronous request for that stream's media. A
 * SocialGalleryAdapter and a two-column staggered layout are attached only when a successful,
 * non-null media list arrives. Live galleries are kept in referenceMap by position, added on
 * instantiate and removed on destroy, so callers can reach a page's gallery or clear the scroll
 * listeners on all of them.
 */
package com.galvitor.ui.views.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.android.R;
import com.galvitor.data.api.responses.OlapicResponse;
import com.galvitor.data.api.services.OlapicService;
import com.galvitor.data.models.social.MediaData;
import com.galvitor.data.models.social.StreamData;
import com.galvitor.data.utilities.logging.MLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SocialGalleryPagerAdapter extends PagerAdapter {
    
    /**
     * Holds only the pages the pager currently has instantiated; for a position with no page,
     * getCurrentRecyclerView returns null.
     */
    private Map<Integer, RecyclerView> referenceMap = new HashMap<>();
    
    private Context context;
    private List<StreamData> streams;
    /**
     * Top padding in pixels, applied to each gallery.
     */
    private int padding;
    
    public SocialGalleryPagerAdapter(Context context, final List<StreamData> streams, int padding) {
        this.context = context;
        this.streams = streams;
        this.padding = padding;
    }
    
    public void clearScrollListeners() {
        for (RecyclerView view : referenceMap.values()) {
            view.clearOnScrollListeners();
        }
    }
    
    public RecyclerView getCurrentRecyclerView(int position) {
        return referenceMap.get(position);
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.page_social_media, container, false);
        
        final RecyclerView socialGallery = (RecyclerView) root.findViewById(R.id.social_gallery);
        // Only the top padding is set; left, right and bottom become zero.
        socialGallery.setPadding(0, padding, 0, 0);
        final StreamData stream = streams.get(position);
        
        OlapicService.getService().getMediaList(stream.getId()).enqueue(new Callback<OlapicResponse>() {
            @Override
            public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<MediaData> mediaData = response.body().getMediaList();
                    if (mediaData != null) {
                        SocialGalleryAdapter adapter = new SocialGalleryAdapter(
                                SocialGalleryPagerAdapter.this.context,
                                mediaData, response.body().getLink());
    
                        socialGallery.setAdapter(adapter);
                        // Until this response arrives the gallery has no adapter and no layout
                        // manager, so it shows nothing. After a failure or an unusable body it
                        // stays that way.
                        socialGallery.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                    }
                }
            }

            @Override
            public void onFailure(Call<OlapicResponse> call, Throwable t) {
                MLog.log(t);
            }
        });
        
        // Registered at once, before the media request finishes, so the map holds the gallery even
        // while it is still empty.
        referenceMap.put(position, socialGallery);
        container.addView(root);
        return root;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        referenceMap.remove(position);
    }
    
    @Override
    public int getCount() {
        return streams.size();
    }
}
