/*
 * Sends a view click to one of three static EnjoyingTheAppFragment handlers, passing the held
 * fragment and the clicked view. The id given at construction picks the handler: 0 gives
 * onCreate$lambda$9$lambda$6, 1 gives lambda$7, and any other value gives lambda$8.
 */
package com.galvitor.ui.inappfeedback.fragment;

import android.view.View;

public final class EnjoyingTheAppClickListener implements View.OnClickListener {
   public final int $id;
   public final EnjoyingTheAppFragment this$0;

   public EnjoyingTheAppClickListener(EnjoyingTheAppFragment fragment, int id) {
      this.$id = id;
      this.this$0 = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.$id) {
      case 0:
         EnjoyingTheAppFragment.onCreate$lambda$9$lambda$6(this.this$0, view);
         return;
      case 1:
         EnjoyingTheAppFragment.onCreate$lambda$9$lambda$7(this.this$0, view);
         return;
      default:
         EnjoyingTheAppFragment.onCreate$lambda$9$lambda$8(this.this$0, view);
      }
   }
}
