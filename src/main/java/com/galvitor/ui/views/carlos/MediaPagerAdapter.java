/*
 * Builds one MediaFeaturedImage page for each CarlosItem in a ViewPager. Each page view is itself
 * the key object that instantiateItem returns, so isViewFromObject compares by identity and
 * destroyItem removes that view. A tap on an Event item shown inside HomeActivity posts an RSVP
 * overlay request on the shared bus. Any other tap opens the item's URL through the navigation
 * manager.
 */
package com.galvitor.ui.views.carlos;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.android.FenleRa;
import com.galvitor.data.models.carlos.CarlosItem;
import com.galvitor.data.models.carlos.Event;
import com.galvitor.data.models.events.OverlayRequestEvent;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.ui.activities.HomeActivity;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {

    private List<CarlosItem> media;
    private Context context;
    /**
     * Affects only the final page, which is drawn indented when this is true.
     */
    private boolean shouldIndentLast;

    public MediaPagerAdapter(Context context, List<CarlosItem> media, boolean shouldIndent) {

        this.context = context;
        this.media = media;
        this.shouldIndentLast = shouldIndent;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CarlosItem item = media.get(position);
        // With 4 items, only position 3 satisfies 4 - 1 == position.
        boolean isLastPage = media.size() - 1 == position;

        MediaFeaturedImage featuredImage = new MediaFeaturedImage(context);
        featuredImage.setMedia(item, isLastPage && shouldIndentLast);

        container.addView(featuredImage);

        featuredImage.setOnClickListener(view -> {
            // Both checks must hold; an Event shown in any other activity falls through to plain
            // URL navigation.
            if (item instanceof Event && context instanceof HomeActivity) {
                OverlayRequestEvent event = new OverlayRequestEvent(OverlayRequestEvent.TYPE_RSVP);
                event.setEvent((Event) item);

                MatchesBus.getInstance().post(event);
            } else {
                Intent intent = FenleRa.navigationManager.createNavigationLink(context, item.getURL());
                context.startActivity(intent);
            }
        });

        return featuredImage;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
