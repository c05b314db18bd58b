/*
 * Finds where an ImageView's drawable appears on screen and returns it as {left, top, width,
 * height} in pixels. A null view, or a view with no drawable, yields an all-zero array.
 */
package com.galvitor.ui.utilities;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewUtil {
  public static int[] getDisplayedImageLocation(ImageView imgView) {
    int[] imageLocation = new int[4];
    if (imgView != null && imgView.getDrawable() != null) {
      float[] f = new float[9];
      imgView.getImageMatrix().getValues(f);
      final float scaleX = f[Matrix.MSCALE_X];
      final float scaleY = f[Matrix.MSCALE_Y];
      final Drawable d = imgView.getDrawable();
      final int origW = d.getIntrinsicWidth();
      final int origH = d.getIntrinsicHeight();
      final int actW = Math.round(origW * scaleX);
      final int actH = Math.round(origH * scaleY);
      imageLocation[2] = actW;
      imageLocation[3] = actH;
      int imgViewW = imgView.getWidth();
      int imgViewH = imgView.getHeight();
      int[] viewLocation = new int[2];
      imgView.getLocationOnScreen(viewLocation);
      // The image is placed centred in the view. For example, a view at screen x 100 and 500 wide,
      // showing a 200-wide drawable at scale 1.5, gives width 300 and left 100 + (500 - 300) / 2 =
      // 200.
      int top = viewLocation[1] + (imgViewH - actH)/2;
      int left = viewLocation[0] + (imgViewW - actW)/2;
      imageLocation[0] = left;
      imageLocation[1] = top;
    }
    return imageLocation;
  }
}
