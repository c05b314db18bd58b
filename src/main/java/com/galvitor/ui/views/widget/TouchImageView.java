/*
 * Keeps zoom and pan offsets as state and rebuilds one image matrix from them in updateMatrix
 * whenever zoom, pan, drawable or size changes. Pinches drive setZoom through the scale detector,
 * and drags add to the pan through the gesture detector.
 */
package com.galvitor.ui.views.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms: pinch to scale between getMinZoom and getMaxZoom, drag to pan when
 * zoomed; taps go to the listener given with setOnDoubleTapListener. Zoom 1 shows the whole
 * image fitted and centred.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_ZOOM = 1f;
    private static final float MAX_ZOOM = 3f;

    private final Matrix drawMatrix = new Matrix();
    private float zoom = MIN_ZOOM;
    private float panX;
    private float panY;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setImageMatrix only takes effect with the MATRIX scale type.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Scale factors multiply, so zoom 2 with a factor of 1.2 becomes 2.4 before
                // clamping.
                setZoom(zoom * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous position minus the new one, so subtracting it moves
                // the image with the finger.
                panX -= distanceX;
                panY -= distanceY;
                updateMatrix();
                return true;
            }
        });
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
        gestureDetector.setOnDoubleTapListener(listener);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public float getMinZoom() {
        return MIN_ZOOM;
    }

    public float getMaxZoom() {
        return MAX_ZOOM;
    }

    public void setZoom(float zoom) {
        // Clamped to 1..3, so setZoom(5) gives 3 and setZoom(0.5) gives 1. Back at 1 the pan is
        // cleared and the image recentres.
        this.zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        if (this.zoom == MIN_ZOOM) {
            panX = 0;
            panY = 0;
        }
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Every event goes to both detectors, and returning true keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Without a drawable, a laid-out size or intrinsic dimensions there is nothing to fit.
        // onSizeChanged and setImageDrawable call again once these exist.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, getWidth(), getHeight());
        drawMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        // Zoom is applied around the view centre, on top of the fitted image.
        drawMatrix.postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        // Panning stops at the image's edges.
        drawMatrix.mapRect(dst, src);
        // The limit is half of how far the shown image overflows the view. A 1000-pixel view with
        // the image fitted to 1000 at zoom 2 shows 2000 pixels, so panX stays within 500 either
        // way. An image no wider than the view cannot move sideways.
        float maxPanX = Math.max(0f, (dst.width() - getWidth()) / 2f);
        float maxPanY = Math.max(0f, (dst.height() - getHeight()) / 2f);
        // The clamped values are stored back, so dragging past an edge builds up no extra pan.
        panX = Math.max(-maxPanX, Math.min(maxPanX, panX));
        panY = Math.max(-maxPanY, Math.min(maxPanY, panY));
        drawMatrix.postTranslate(panX, panY);
        setImageMatrix(drawMatrix);
    }
}
