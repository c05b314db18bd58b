/*
 * Forwards a view click to a static AcknowledgementFragment handler, picked by the id given at
 * construction, passing the held fragment and the clicked view. Id 0 reaches
 * onCreate$lambda$3$lambda$2 and any other id reaches onCreate$lambda$3$lambda$1, so the suffixes
 * run in reverse order.
 */
package com.galvitor.ui.inappfeedback.fragment;

import android.view.View;

public final class AcknowledgementClickListener implements View.OnClickListener {
   public final int $id;
   public final AcknowledgementFragment this$0;

   public AcknowledgementClickListener(AcknowledgementFragment fragment, int id) {
      this.$id = id;
      this.this$0 = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.$id) {
      case 0:
         AcknowledgementFragment.onCreate$lambda$3$lambda$2(this.this$0, view);
         return;
      default:
         AcknowledgementFragment.onCreate$lambda$3$lambda$1(this.this$0, view);
      }
   }
}
