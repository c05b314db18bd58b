/*
 * Forwards a view click to a static handler on ForcedUpgradeDialog$onCreateView$1, passing the
 * held dialog and the view. Id 0 reaches onCreateView$lambda$2$lambda$0 and any other id reaches
 * lambda$1.
 */
package com.galvitor.ui.upgrade;

import android.view.View;

public final class ForcedUpgradeClickListener implements View.OnClickListener {
   public final int $id;
   public final ForcedUpgradeDialog this$0;

   public ForcedUpgradeClickListener(ForcedUpgradeDialog dialog, int id) {
      this.$id = id;
      this.this$0 = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(this.$id) {
      case 0:
         ForcedUpgradeDialog$onCreateView$1.onCreateView$lambda$2$lambda$0(this.this$0, view);
         return;
      default:
         ForcedUpgradeDialog$onCreateView$1.onCreateView$lambda$2$lambda$1(this.this$0, view);
      }
   }
}
