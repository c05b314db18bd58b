/*
 * Binds the home-page row that hosts the Just In carousel. setModel builds a fresh horizontal
 * layout manager and JustInCarouselAdapter for the given item and adds an overscroll bounce. It
 * also hides the loading spinner and wires the top area to post a shop-now event with the promo's
 * navigation URL. A scroll listener reports carousel interactions through both the injected
 * Tracker and the app's analytics manager.
 */
package com.galvitor.ui.views.home;

import app.effects.EffectsUtils;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvitor.android.FenleRa;
import com.galvitor.android.R;
import com.galvitor.data.models.JustInItem;
import com.galvitor.data.models.trackers.Tracker;
import com.galvitor.domain.events.MatchesBus;
import com.galvitor.domain.events.ShopNowSelectedEvent;

import java.util.HashMap;

import org.koin.java.KoinJavaComponent;
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

public class JustInCarouselViewHolder extends RecyclerView.ViewHolder {

  private RecyclerView justInCarousel;
  private ProgressBar justInLoading;
  private TextView justInTitle;
  private View justInTop;
  private JustInCarouselAdapter justInCarouselAdapter;
  /**
   * These flags live on the holder and are not reset by setModel, so each holder reports the first
   * scroll and reaching the end at most once.
   */
  private boolean didScroll;
  private boolean didEndScroll;

  /**
   * Resolved from the Koin container each time a holder is created.
   */
  private final Tracker tracker = (Tracker) KoinJavaComponent.get(Tracker.class);

  public JustInCarouselViewHolder(View view) {
    super(view);
    justInTop = view.findViewById(R.id.just_in_top);
    justInCarousel = (RecyclerView) view.findViewById(R.id.just_in_rv);
    justInLoading = (ProgressBar) view.findViewById(R.id.just_in_loading);
    // Tints the spinner black until setModel hides it.
    justInLoading
        .getIndeterminateDrawable()
        .setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    justInTitle = (TextView) view.findViewById(R.id.just_in_tv);
    EffectsUtils.applyFont(view, "chronicle_disp_roman", justInTitle);
  }

  public void setModel(JustInItem model) {
    justInCarousel.setLayoutManager(
        new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    justInCarouselAdapter = new JustInCarouselAdapter(itemView.getContext(), model);
    justInCarousel.setAdapter(justInCarouselAdapter);
    // constructed only for its effect on the carousel
    new HorizontalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(justInCarousel));

    // The promo asset is read when the top area is tapped, not when it is bound.
    justInTop.setOnClickListener(
        view ->
            MatchesBus.getInstance()
                .post(new ShopNowSelectedEvent(model.getPromoAsset().getValueForKey("navigationUrl"))));

    justInLoading.setVisibility(View.GONE);

    justInCarousel.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Both tracking calls below run on every scroll-state change. Once both flags are set, the
        // attribute map is sent empty.
        HashMap attrs = new HashMap<>();
        if (!didScroll) {
          attrs.put("eventDetail", "User scrolls on carousel");
          didScroll = true;
        } else if (!recyclerView.canScrollHorizontally(1) && !didEndScroll) {
          attrs.put("eventDetail", "User reached end of carousel");
          didEndScroll = true;
        }

        tracker.trackAction("carouselInteraction", attrs);
        FenleRa.analyticsManager.track("carouselInteraction");
      }
    });
  }
}
