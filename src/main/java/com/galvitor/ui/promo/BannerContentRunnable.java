/*
 * Runs deferred banner work in one of two ways, chosen by the constructor used. The list
 * constructor fixes id 1 and, when run, fills a column through access$runPopulateColumn. The
 * container constructor fixes id 0 and runs the showContent end step for one PrivateSaleListing.
 * Because each constructor sets its own id, the Object fields always hold the types that run casts
 * them to.
 */
package com.galvitor.ui.promo;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.galvitor.data.models.PrivateSaleListing;

import java.util.List;

public final class BannerContentRunnable implements Runnable {
   public final int $id;
   /**
    * Holds the List under id 1, or the LinearLayout container under id 0.
    */
   public final Object $items;
   /**
    * Holds the ViewGroup row under id 1, or the PrivateSaleListing under id 0.
    */
   public final Object $row;
   public final PrivateSaleBannerFragment this$0;
   public final float xScale;

   public BannerContentRunnable(List items, ViewGroup row, PrivateSaleBannerFragment fragment, float xScale) {
      this.$id = 1;
      this.$items = items;
      this.$row = row;
      this.this$0 = fragment;
      this.xScale = xScale;
   }

   public BannerContentRunnable(LinearLayout container, PrivateSaleBannerFragment fragment, float xScale, PrivateSaleListing listing) {
      this.$id = 0;
      this.$items = container;
      this.this$0 = fragment;
      this.xScale = xScale;
      this.$row = listing;
   }

   @Override
   public final void run() {
      float xScale = this.xScale;
      PrivateSaleBannerFragment fragment = this.this$0;
      Object row = this.$row;
      Object items = this.$items;
      switch(this.$id) {
      case 0:
         PrivateSaleBannerFragment$showContent$1$1.onAnimationEnd$lambda$7((LinearLayout)items, fragment, xScale, (PrivateSaleListing)row);
         return;
      default:
         // Only instances from the list constructor reach this branch, so both casts match what
         // was stored.
         PrivateSaleBannerFragment.access$runPopulateColumn((List)items, (ViewGroup)row, fragment, xScale);
      }
   }
}
