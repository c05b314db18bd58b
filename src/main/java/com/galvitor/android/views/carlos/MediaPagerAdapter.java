/*
 * Supplies ViewPager pages: one MediaFeaturedImage per CarlosItem, built fresh in instantiateItem
 * and removed in destroyItem. Tapping a page posts an overlay request on MatchesBus for an Event
 * shown inside HomeActivity, or else opens the item's URL through FenleRa's navigation manager.
 */
package com.galvitor.android.views.carlos;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galvitor.android.FenleRa;
import com.galvitor.android.activities.HomeActivity;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.core.models.carlos.CarlosItem;
import com.galvitor.core.models.carlos.Event;
import com.galvitor.core.models.events.OverlayRequestEvent;

import java.util.List;

public class MediaPagerAdapter extends PagerAdapter {
    private Context context;
    private List<CarlosItem> media;
    private boolean shouldIndentLast;

    public MediaPagerAdapter(Context context, List<CarlosItem> media, boolean shouldIndentLast) {
        this.context = context;
        this.media = media;
        this.shouldIndentLast = shouldIndentLast;
    }

    @Override
    public int getCount() {
        return media.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final CarlosItem item = media.get(position);
        boolean shouldLinkToEvent = false;

        // Only the last page can pass true as setMedia's second argument, and only when
        // shouldIndentLast is set; with three items, position 2 qualifies and positions 0 and 1 do
        // not.
        if (media.size() - 1 == position) {
            shouldLinkToEvent = true;
        }

        MediaFeaturedImage mediaView = new MediaFeaturedImage(context);
        mediaView.setMedia(item, (shouldLinkToEvent && shouldIndentLast));
        container.addView(mediaView);

        mediaView.setOnClickListener(view -> {
            if (item instanceof Event && context instanceof HomeActivity) {
                OverlayRequestEvent event = new OverlayRequestEvent(28);
                event.setEvent((Event) item);
                MatchesBus.getInstance().post(event);
            } else {
                // Any non-Event item, or an Event outside HomeActivity, takes this path and starts
                // the Intent the navigation manager builds from the item's URL.
                Intent intent = FenleRa.navigationManager.createNavigationLink(context, item.getURL());
                context.startActivity(intent);
            }
        });

        return mediaView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object item) {
        // instantiateItem returns the page view itself as its key, so identity comparison matches
        // each view to its page.
        return view == item;
    }
}
