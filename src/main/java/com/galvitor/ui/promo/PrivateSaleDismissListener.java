/*
 * Stateless dialog click listener that passes every click, with its dialog and button, to
 * PrivateSaleBannerFragment.access$showTerms$lambda$7$lambda$5.
 */
package com.galvitor.ui.promo;

import android.content.DialogInterface;

public final class PrivateSaleDismissListener implements DialogInterface.OnClickListener {
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      PrivateSaleBannerFragment.access$showTerms$lambda$7$lambda$5(dialog, which);
   }
}
