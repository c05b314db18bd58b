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
      // Either id sets the stored visibility on the view, as both end actions of
      // setVisibilityWithFade do.
      switch(this.$id) {
      case 0:
         view.setVisibility(visibility);
         return;
      default:
         view.setVisibility(visibility);
      }
   }
}
