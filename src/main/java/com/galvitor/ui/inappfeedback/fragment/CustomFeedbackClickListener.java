/*
 * Sends a view click to one of three handlers on CustomFeedbackFragment.Companion, passing the
 * held fragment and the clicked view. The id given at construction picks the handler: 0 gives
 * notNowClick, 1 gives submitClick, and any other value gives contactUsClick.
 */
package com.galvitor.ui.inappfeedback.fragment;

import android.view.View;

public final class CustomFeedbackClickListener implements View.OnClickListener {
   public final int $id;
   public final CustomFeedbackFragment this$0;

   public CustomFeedbackClickListener(CustomFeedbackFragment fragment, int id) {
      this.$id = id;
      this.this$0 = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.$id) {
      case 0:
         CustomFeedbackFragment.Companion.notNowClick(this.this$0, view);
         return;
      case 1:
         CustomFeedbackFragment.Companion.submitClick(this.this$0, view);
         return;
      default:
         CustomFeedbackFragment.Companion.contactUsClick(this.this$0, view);
      }
   }
}
