/*
 * Forwards a view click to a static SetFiltersFragment handler, picked by the id given at
 * construction, passing the held fragment and the clicked view. Id 0 reaches
 * onCreate$lambda$3$lambda$1 and any other id reaches onCreate$lambda$3$lambda$2.
 */
package com.galvitor.ui.filters.fragment;

import android.view.View;

public final class SetFiltersClickListener implements View.OnClickListener {
   public final int $id;
   public final SetFiltersFragment this$0;

   public SetFiltersClickListener(SetFiltersFragment fragment, int id) {
      this.$id = id;
      this.this$0 = fragment;
   }

   @Override
   public final void onClick(View view) {
      switch(this.$id) {
      case 0:
         SetFiltersFragment.onCreate$lambda$3$lambda$1(this.this$0, view);
         return;
      default:
         SetFiltersFragment.onCreate$lambda$3$lambda$2(this.this$0, view);
      }
   }
}
