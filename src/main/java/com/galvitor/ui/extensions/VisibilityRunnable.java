package com.galvitor.ui.extensions;

import android.view.View;

public final class VisibilityRunnable implements Runnable {
   public final int $id;
   public final View $this_applyWithAnimation;
   public final int $visibility;

   public VisibilityRunnable(View view, int visibility, int id) {
      this.$id = id;
      this.$this_applyWithAnimation = view;
      this.$visibility = visibility;
   }

   @Override
   public final void run() {
      int visibility = this.$visibility;
      View view = this.$this_applyWithAnimation;
      // Id 0 applies the stored visibility through the applyWithAnimation handler, and every other
      // id calls fadeInAfter with the same view and visibility.
      switch(this.$id) {
      case 0:
         VisibilityAnimationExtensionsKt.applyWithAnimation$lambda0(view, visibility);
         return;
      default:
         VisibilityAnimationExtensionsKt.fadeInAfter(view, visibility);
      }
   }
}
