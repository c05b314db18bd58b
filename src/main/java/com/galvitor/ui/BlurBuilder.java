package com.galvitor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;

public class BlurBuilder {
    /**
     * Blurring at 40% size costs less and spreads the blur further. The result stays small: a
     * 1080x1920 view gives a 432x768 bitmap.
     */
    private static final float BITMAP_SCALE = 0.4f;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25.
     */
    private static final float BLUR_RADIUS = 7.5f;

    public static Bitmap blur(View view) {
        return blur(view.getContext(), getScreenshot(view));
    }

    private static Bitmap getScreenshot(View view) {
        // The view must be laid out; a width or height of 0 makes createBitmap throw.
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        view.draw(canvas);
        return screenshot;
    }

    public static Bitmap blur(Context context, Bitmap image) {
        // No filtering is applied when scaling, because the blur hides the aliasing.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * BITMAP_SCALE), Math.round(image.getHeight() * BITMAP_SCALE), false);

        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        //Intialize the renderscript object.
        RenderScript renderScript = RenderScript.create(context);

        //Create an intrinsic blur script object
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //Create an Allocation, which acts both as input and output to the renderscript program
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        // set the blur radius
        theIntrinsic.setRadius(BLUR_RADIUS);
        //Set the input to renderscript allocation
        theIntrinsic.setInput(tmpIn);
        //Run the script for every pixel in the input Allocation and write the result to output Allocation.
        theIntrinsic.forEach(tmpOut);
        //Copy the data from the Allocation to the provided Bitmap.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();

        // The returned bitmap has the reduced size, so callers must stretch it to cover the view.
        return outputBitmap;
    }

}
