/*
 * Binds the just-in row: a horizontal carousel backed by JustInCarouselAdapter, a header that
 * posts the promo's navigation link, and a loading spinner hidden once data is bound. A scroll
 * listener reports carousel interaction to two analytics paths, using two flags on the holder so
 * the first-scroll and reached-end labels are sent once.
 */
package com.galvitor.android.views.home;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.android.events.MatchesBus;
import com.galvitor.android.events.ShopNowSelectedEvent;
import com.galvitor.android.models.homePage.JustInItem;
import com.galvitor.core.config.Fonts;
import com.galvitor.tracking.trackers.Tracker;

import java.util.HashMap;
import java.util.Map;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.koin.java.KoinJavaComponent;

public class JustInCarouselViewHolder extends RecyclerView.ViewHolder {
    private final Tracker tracker = KoinJavaComponent.<Tracker>get(Tracker.class);
    private View justInTop;
    private RecyclerView justInCarousel;
    private JustInCarouselAdapter justInCarouselAdapter;
    private ProgressBar justInLoading;
    private TextView justInTitle;
    private boolean didScroll = false;
    private boolean didEndScroll = false;

    public JustInCarouselViewHolder(@NonNull View itemView) {
        super(itemView);
        this.justInTop = itemView.findViewById(R.id.just_in_top);
        this.justInCarousel = itemView.findViewById(R.id.just_in_rv);
        this.justInLoading = itemView.findViewById(R.id.just_in_loading);
        // The spinner is tinted black once, at construction, so the tint holds across binds.
        this.justInLoading.getIndeterminateDrawable().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        this.justInTitle = itemView.findViewById(R.id.just_in_tv);
        this.justInTitle.setTypeface(Fonts.getFont(itemView.getContext(), "chronicle_disp_roman"));

    }

    public void setModel(JustInItem justInItem) {
        this.justInCarousel.setLayoutManager(new LinearLayoutManager(this.itemView.getContext(), RecyclerView.HORIZONTAL, false));
        this.justInCarouselAdapter = new JustInCarouselAdapter(this.itemView.getContext(), justInItem);
        this.justInCarousel.setAdapter(this.justInCarouselAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(this.justInCarousel, 1);
        this.justInTop.setOnClickListener(v ->
                MatchesBus.getInstance().post(new ShopNowSelectedEvent(justInItem.getPromoAsset().getValueForKey("navigationUrl"))));
        // The spinner stays visible until the first setModel call.
        this.justInLoading.setVisibility(View.GONE);
        this.justInCarousel.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Map<String, Object> actionProperties = new HashMap<String, Object>();
                // didScroll and didEndScroll live on the holder and are never reset, so each label
                // is sent at most once per holder, even across rebinds.
                if (!didScroll) {
                    actionProperties.put("eventDetail", "User scrolls on carousel");
                    didScroll = true;
                } else if (!recyclerView.canScrollHorizontally(1) && !didEndScroll) {
                    actionProperties.put("eventDetail", "User reached end of carousel");
                    didEndScroll = true;
                }
                // Sent on every scroll state change, with an empty properties map once both labels
                // have been used.
                tracker.trackAction("carouselInteraction", actionProperties);
                FenleRa.analyticsManager.track("carouselInteraction");
            }
        });
    }
}
