/*
 * Gives a ViewPager one page per stream, each page being a RecyclerView whose first media list is
 * fetched from OlapicService when the page is instantiated. On a successful reply it attaches a
 * SocialGalleryAdapter and a two-column vertical staggered grid, and that adapter then fetches
 * later pages itself. instantiateItem adds each page's RecyclerView to referenceMap under its
 * position and destroyItem removes it, so getCurrentRecyclerView and clearScrollListeners see only
 * pages the pager currently holds.
 */
package com.galvitor.android.views.social;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.android.R;
import com.galvitor.android.models.social.MediaData;
import com.galvitor.android.models.social.OlapicResponse;
import com.galvitor.android.models.social.StreamData;
import com.galvitor.android.networking.OlapicService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SocialGalleryPagerAdapter extends PagerAdapter {

    private Context context;
    private List<StreamData> streams;
    /**
     * Maps a page position to that page's gallery; an entry lives only between instantiateItem and
     * destroyItem for that position.
     */
    private Map<Integer, RecyclerView> referenceMap = new HashMap<>();
    private int padding;

    public SocialGalleryPagerAdapter(Context context, List<StreamData> streams, int padding) {
        this.context = context;
        this.streams = streams;
        this.padding = padding;
    }

    @Override
    public int getCount() {
        return streams.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.page_social_media, container, false);
        final RecyclerView socialGallery = view.findViewById(R.id.social_gallery);
        // The padding goes on top only; the left, right and bottom padding are zero.
        socialGallery.setPadding(0, padding, 0, 0);

        StreamData streamData = streams.get(position);
        // The request is sent on every instantiateItem, so a page that the pager destroys and
        // recreates fetches its first page again.
        OlapicService.getService().getMediaList(streamData.getId()).enqueue(new Callback<OlapicResponse>() {
            @Override
            public void onResponse(Call<OlapicResponse> call, Response<OlapicResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<MediaData> data = response.body().getMediaList();
                    if (data != null) {
                        // The adapter and layout manager are set only when the reply succeeds with
                        // a list; otherwise the gallery is left with neither.
                        socialGallery.setAdapter(new SocialGalleryAdapter(context, data, response.body().getLink()));
                        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        socialGallery.setLayoutManager(layoutManager);
                    }
                }
            }

            @Override
            public void onFailure(Call<OlapicResponse> call, Throwable t) {
                Timber.e(t);
            }
        });

        referenceMap.put(position, socialGallery);
        container.addView(view);

        // The page view itself is the key object returned to the pager, matched by identity in
        // isViewFromObject and removed by destroyItem.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        referenceMap.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void clearScrollListeners() {
        for (RecyclerView view : referenceMap.values()) {
            view.clearOnScrollListeners();
        }
    }

    /**
     * Returns null when no page is instantiated at that position.
     */
    public RecyclerView getCurrentRecyclerView(int position) {
        return referenceMap.get(position);
    }
}
