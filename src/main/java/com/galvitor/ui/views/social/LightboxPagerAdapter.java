/*
 * Pager adapter that builds a new LightboxPage for each position, fills it with that media item,
 * adds it to the container and returns the page itself as the key object. isViewFromObject is
 * therefore a plain identity check, and destroyItem removes that same view. Pages are never
 * reused.
 */
package com.galvitor.ui.views.social;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.data.models.social.MediaData;

import java.util.List;

public class LightboxPagerAdapter extends PagerAdapter {
    
    private Context context;
    private List<MediaData> media;
    
    public LightboxPagerAdapter(Context context, List<MediaData> media) {
        this.context = context;
        this.media = media;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LightboxPage view = new LightboxPage(context);
        view.setItem(media.get(position));
        container.addView(view);
        return view;
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
    
    @Override
    public int getCount() {
        return media.size();
    }
}
