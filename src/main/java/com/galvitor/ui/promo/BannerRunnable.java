package com.galvitor.ui.promo;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.functions.Function1;

public final class BannerRunnable implements Runnable {
   public final int $id;
   public final Object $this_postApply;
   public final Object $view;

   /**
    * Both fields are typed Object because each id carries a different pair. Id 0 needs a
    * LinearLayout and a fragment, other ids a Function1 and a View.
    */
   public BannerRunnable(int id, Object target, Object view) {
      this.$id = id;
      this.$this_postApply = target;
      this.$view = view;
   }

   @Override
   public final void run() {
      // A pair that does not match its id fails with ClassCastException here.
      switch(this.$id) {
      case 0:
         PrivateSaleBannerFragment$hideBanner$1.onAnimationRepeat$lambda$8((LinearLayout)this.$this_postApply, (PrivateSaleBannerFragment)this.$view);
         return;
      default:
         ((Function1)this.$this_postApply).invoke((View)this.$view);
      }
   }
}
