/*
 * Takes each ValueAnimator frame for the private sale banner and hands the container, fragment,
 * stored scale and animator to a static handler. Id 0 chooses the handler on
 * PrivateSaleBannerFragment$hideBanner$1, and any other id chooses the one on
 * PrivateSaleBannerFragment$showContent$1$1.
 */
package com.galvitor.ui.promo;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

public final class BannerAnimationListener implements ValueAnimator.AnimatorUpdateListener {
   public final int $id;
   public final LinearLayout $container;
   public final PrivateSaleBannerFragment this$0;
   public final float $scale;

   public BannerAnimationListener(LinearLayout container, PrivateSaleBannerFragment fragment, float scale, int id) {
      this.$id = id;
      this.$container = container;
      this.this$0 = fragment;
      this.$scale = scale;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // The scale is fixed at construction, so each frame of one listener passes the same value;
      // only the animator carries the changing progress.
      float scale = this.$scale;
      switch(this.$id) {
      case 0:
         PrivateSaleBannerFragment$hideBanner$1.onAnimationUpdate$lambda$2$lambda$0(this.$container, this.this$0, scale, animator);
         return;
      default:
         PrivateSaleBannerFragment$showContent$1$1.onAnimationUpdate$lambda$5$lambda$3(this.$container, this.this$0, scale, animator);
      }
   }
}
